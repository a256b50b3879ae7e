/*
 * Wraps an OutputStream to count the bytes written and to refuse writes once the CancelFlag is
 * set. Every write path checks the flag, adds to bytesWritten, gives the ProgressListener the new
 * total and then writes to the target. Close and flush pass straight through without a cancel
 * check.
 */
package app.transfer.progress;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.exception.CanceledException;

import app.util.CancelFlag;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written to the wrapped stream and fails with a
 * {@link CanceledException} once the cancel flag is set.
 */
public class ProgressOutputStream extends OutputStream {
    public final ProgressListener listener;
    public final OutputStream target;
    public final CancelFlag canceler;
    public long bytesWritten;

    public ProgressOutputStream(@NonNull OutputStream target, @NonNull ProgressListener listener,
                                @NonNull CancelFlag canceler) {
        this.target = target;
        this.listener = listener;
        this.canceler = canceler;
    }

    @Override
    public void close() throws IOException {
        target.close();
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    @Override
    public void write(int i) throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            // The count and the callback come before the target write, so if the target throws,
            // the reported total already includes that byte.
            listener.onProgress(++bytesWritten);
            target.write(i);
        }
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            bytesWritten += buffer.length;
            listener.onProgress(bytesWritten);
            // Each overload writes to the target directly rather than through another overload, so
            // no bytes are counted twice; writing 512 and then 256 bytes reports 512 and then 768.
            target.write(buffer);
        }
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
        if (canceler.isCancelled()) {
            throw new CanceledException("Canceled");
        } else {
            bytesWritten += count;
            listener.onProgress(bytesWritten);
            target.write(buffer, offset, count);
        }
    }
}
