/*
 * Log filter that accepts every record unconditionally, whatever its level or content.
 */
package app.logging.encrypted;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public class AcceptAllFilter implements Filter
{
    @Override
    public boolean isLoggable(LogRecord record)
    {
        return true;
    }
}
