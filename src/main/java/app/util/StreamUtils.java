/*
 * Stream helpers: a copy loop that a CancelFlag can stop, a bounded read that retries short reads,
 * and reads to the end of a stream into bytes or a string.
 */
package app.util;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StreamUtils {

  public static long copyStreamCancellable(InputStream inputStream, OutputStream outputStream,
      @Nullable CancelFlag cancelFlag)
      throws IOException {
    long totalRead = 0;
    byte[] buffer = new byte[4096];
    int n;
    while ((n = inputStream.read(buffer)) != -1) {
      outputStream.write(buffer, 0, n);
      totalRead += n;
      // The flag is checked after each chunk is written, so on cancel up to 4096 more bytes may
      // already be in outputStream. The method then returns -1 instead of the count and skips the
      // final flush.
      if (cancelFlag != null && cancelFlag.isCancelled()) {
        return -1;
      }
    }
    outputStream.flush();
    return totalRead;
  }

  /**
   * Loops because one read may return fewer bytes than asked for. Returns length when the buffer
   * is full, the partial count if the stream ends early, and -1 only if the stream ends before any
   * byte. A length of 0 returns 0.
   */
  public static int readFully(InputStream inputStream, byte[] buffer, int length)
      throws IOException {
    int totalRead = 0;
    while (totalRead < length) {
      int read = inputStream.read(buffer, totalRead, length - totalRead);
      if (read == -1) {
        return totalRead == 0 ? -1 : totalRead;
      }
      totalRead += read;
    }
    return totalRead;
  }

  public static byte[] readAllBytes(InputStream inputStream) throws IOException {
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    int n;
    while ((n = inputStream.read(b, 0, b.length)) != -1) {
      bytesOut.write(b, 0, n);
    }
    bytesOut.flush();
    return bytesOut.toByteArray();
  }

  /**
   * Decodes everything left in the stream at once with the given charset.
   */
  public static String readString(InputStream inputStream, Charset charset) throws IOException {
    return new String(readAllBytes(inputStream), charset);
  }
}
