/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.document.providers;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataProvider that reads its bytes from a stream, opened anew for each read.
 */
public abstract class InputStreamDataProvider implements DataProvider {

    public abstract InputStream openInputStream() throws IOException;

    @Override
    public byte[] read(long size, long offset) {
        try (InputStream in = openInputStream()) {
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    if (in.read() < 0) {
                        return new byte[0];
                    }
                    n = 1;
                }
                skipped += n;
            }
            byte[] buffer = new byte[(int) size];
            int total = 0;
            while (total < buffer.length) {
                int n = in.read(buffer, total, buffer.length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            if (total == buffer.length) {
                return buffer;
            }
            byte[] result = new byte[total];
            System.arraycopy(buffer, 0, result, 0, total);
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the document.", e);
        }
    }
}
