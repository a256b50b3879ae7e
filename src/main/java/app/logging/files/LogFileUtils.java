/*
 * Writes and reads back encrypted log files. createFileHandler opens a rotating FileHandler whose
 * file names KitelogFilenameFilter matches. mergeEncryptedLogs later decrypts every matching file
 * in a folder, line by line, into one plain-text output that starts with the optional header
 * lines.
 */
package app.logging.files;

import android.text.TextUtils;
import android.util.Base64;

import app.util.CryptoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.Key;
import java.util.logging.FileHandler;

public class LogFileUtils
{
    public static boolean mergeEncryptedLogs(File logFolder, File outputFile, Key key,
            String... headers) throws Exception

    {
        // append to the output file, starting with the headers
        FileWriter fw = new FileWriter(outputFile, true);
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);
        try
        {

        for (String header : headers)
        {
            pw.println(header);
        }

        // list log files
        File[] logFiles = logFolder.listFiles(new KitelogFilenameFilter());
        // listFiles returns null when the folder is missing, is not a directory or cannot be read;
        // that case counts as no logs, so the output gets only the headers.
        if (logFiles == null)
        {
            logFiles = new File[0];
        }

        // merge files into output
        for (File logFile : logFiles)
        {
            // Files are merged in whatever order listFiles returns, which is not guaranteed to be
            // chronological. The finally block closes each reader even if a line fails to decode
            // or decrypt.
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            try
            {
            String line;

            while ((line = br.readLine()) != null)
            {
                // skip empty
                if (TextUtils.isEmpty(line))
                {
                    continue;
                }

                // base64 to bytes
                byte[] rawBytes = Base64.decode(line, Base64.NO_WRAP);

                // decrypt bytes
                byte[] bytes = CryptoUtils.decrypt(key, rawBytes);

                // encode as String
                String text = new String(bytes, "UTF-8");

                // write log
                pw.println(text);
            }

            }
            finally
            {
                br.close();
            }
        }

        // Any read, decode or decrypt failure propagates as an exception, so true is returned only
        // after every file has been merged; the outer finally closes the writer either way.
        pw.flush();
        }
        finally
        {
            pw.close();
        }
        return true;
    }

    public static FileHandler createFileHandler(File folder) throws
            IOException
    {
        folder.mkdirs();
        // %u and %g are FileHandler's unique-number and rotation-generation placeholders in the
        // file name.
        String path = new File(folder.getAbsolutePath(), "Kiteworks-%u-%g.kitelog").getAbsolutePath();

        // create file handler
        FileHandler fileHandler = new FileHandler(path, 1048576, 5, true);
        // The handler rotates across 5 files of at most 1048576 bytes (1 MiB) each and appends to
        // files left from earlier runs.
        fileHandler.setEncoding("UTF-8");
        return fileHandler;
    }
}
