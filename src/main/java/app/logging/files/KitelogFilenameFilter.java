/*
 * Matches file names ending in the suffix that createFileHandler gives its rotating log files.
 */
package app.logging.files;

import java.io.File;
import java.io.FilenameFilter;

public class KitelogFilenameFilter implements FilenameFilter
{
    @Override
    public boolean accept(File dir, String name)
    {
        return name.endsWith("kitelog");
    }

}
