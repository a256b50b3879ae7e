/*
 * Base for multipart form bodies that hold form fields and expose the encoded body as one
 * InputStream. CTRL is the CRLF line break and CONTENT_DISPOSITION the header prefix for parts.
 * ChainedInputStream reads two streams back to back as one, moving to the second when the first
 * reports end of stream, and closes both together.
 */
package app.api.client.multipart;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MultipartBody {

    public static final String CTRL = "\r\n";
    public static final String CONTENT_DISPOSITION = "Content-Disposition: form-data; ";

    public Map<String, String> fieldMap;

    public abstract InputStream getInputStream();

    public MultipartBody(Map<String, String> fieldMap) {
        this.fieldMap = fieldMap;
    }

    /**
     * The index field is the position of the stream being read; it only grows, so a finished
     * stream is never read again.
     */
    public static class ChainedInputStream extends InputStream {

        public int index = 0;

        public final List<InputStream> streams;
        public ChainedInputStream(InputStream first, InputStream second) {
            streams = new ArrayList<>();
            streams.add(first);
            streams.add(second);
        }

        /**
         * Reads from the current stream, and on end of stream advances and retries with the same
         * arguments. So -1 comes back only after both streams are used up, or at once when the
         * current stream is null. With 3 bytes in the first stream, reads return those bytes, then
         * a call hits -1, advances, and returns bytes from the second.
         */
        @Override
        public int read(byte[] b, int off, int len)
                throws IOException {
            if (index >= streams.size()) {
                return -1;
            }

            InputStream in = streams.get(index);
            if(in == null) {
                return -1;
            }

            int ret = in.read(b, off, len);
            if (ret == -1) {
                index++;
                return read(b, off, len);
            }
            return ret;
        }

        /**
         * Same advance-and-retry rule as the ranged read, filling the whole array from whichever
         * stream is current.
         */
        @Override
        public int read(byte[] b) throws IOException {
            if (index >= streams.size()) {
                return -1;
            }

            InputStream in = streams.get(index);
            if(in == null) {
                return -1;
            }

            int ret = in.read(b);
            if (ret == -1) {
                index++;
                return read(b);
            }
            return ret;
        }

        /**
         * Single-byte form of the same rule: end of the first stream moves straight on to the
         * first byte of the second.
         */
        @Override
        public int read() throws IOException {
            if (index >= streams.size()) {
                return -1;
            }

            InputStream in = streams.get(index);
            if(in == null) {
                return -1;
            }

            int ret = in.read();
            if (ret == -1) {
                index++;
                return read();
            }
            return ret;
        }

        /**
         * Closes every non-null stream even if an earlier close fails, then rethrows the first
         * failure, so the second stream is still released.
         */
        @Override
        public void close() throws IOException {
            IOException first = null;
            for (InputStream in : streams) {
                if (in == null) {
                    continue;
                }
                try {
                    in.close();
                } catch (IOException e) {
                    if (first == null) {
                        first = e;
                    }
                }
            }
            if (first != null) {
                throw first;
            }
        }
    }
}
