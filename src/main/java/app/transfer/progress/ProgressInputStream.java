/*
 * Wraps an InputStream to count the bytes read and to stop reading on cancellation. Each read
 * first checks the CancelFlag and throws CanceledException if it is set; otherwise it delegates to
 * the source and adds the returned count to bytesRead. The array reads report the running total to
 * the ProgressListener, while the single-byte read only counts.
 */
package app.transfer.progress;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.exception.CanceledException;

import app.util.CancelFlag;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read from the wrapped stream and fails with a
 * {@link CanceledException} once the cancel flag is set.
 */
public class ProgressInputStream extends InputStream {
    public final ProgressListener listener;
    public final InputStream source;
    public final CancelFlag canceler;
    /**
     * Running total of the bytes returned by the source; the end-of-stream value -1 is never
     * added.
     */
    public long bytesRead;

    public ProgressInputStream(@NonNull InputStream source, @NonNull ProgressListener listener, @NonNull CancelFlag canceler) {
        this.source = source;
        this.listener = listener;
        this.canceler = canceler;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            int r = source.read();
            if (r != -1) {
                bytesRead++;
            }

            return r;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            int r = source.read(buffer);
            if (r != -1) {
                bytesRead += r;
            }

            // Called even when the source returned -1, so the listener sees the last total again;
            // for example, reads of 8192 and 100 bytes followed by end of stream report 8192,
            // 8292, 8292.
            listener.onProgress(bytesRead);

            return r;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            int r = source.read(buffer, offset, count);
            if (r != -1) {
                bytesRead += r;
            }

            listener.onProgress(bytesRead);

            return r;
        }
    }
}
