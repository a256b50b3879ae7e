/*
 * Static helpers for AES encryption and decryption of byte arrays, random keys and hex strings,
 * hex conversion, stream copying and MD5 hashing. encrypt and decrypt both get a cipher from
 * createCipher and then pipe the whole input through a cipher stream into memory with copyStream.
 * A failed cipher setup comes back as null from createCipher and is thrown as an IOException by
 * encrypt and decrypt.
 */
package app.util;

import android.text.TextUtils;

import app.logging.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class CryptoUtils {

  /**
   * Returns an AES cipher set up for the requested direction, or null if the lookup or init fails,
   * for example when the key has an unsupported length.
   */
  public static Cipher createCipher(Key key, boolean isEncrypt) {
    try {
      Cipher cipher = Cipher.getInstance("AES");
      int opMode = isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
      cipher.init(opMode, key);
      return cipher;
    } catch (Exception ignore) {
      // Not logged: the encrypted log file handler formats through encrypt(), so logging this
      // failure would call back into createCipher without end.
    }
    return null;
  }

  public static byte[] decrypt(Key key, byte[] encryptedData) throws IOException {
    Cipher cipher = createCipher(key, false);
    if (cipher == null) {
      throw new IOException("Unable to initialise cipher");
    }
    ByteArrayInputStream inputStream = new ByteArrayInputStream(encryptedData);
    CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    try {
      copyStream(cipherInputStream, outputStream);
    } finally {
      cipherInputStream.close();
      outputStream.close();
    }
    return outputStream.toByteArray();
  }

  public static byte[] encrypt(Key key, byte[] inputData) throws IOException {
    Cipher cipher = createCipher(key, true);
    if (cipher == null) {
      throw new IOException("Unable to initialise cipher");
    }
    ByteArrayInputStream inputStream = new ByteArrayInputStream(inputData);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
    try {
      copyStream(inputStream, cipherOutputStream);
    } finally {
      // Closing cipherOutputStream runs the final cipher step and writes the last block.
      // toByteArray is read only after this, or the result would lack its final block.
      cipherOutputStream.close();
      outputStream.close();
    }
    return outputStream.toByteArray();
  }

  /**
   * Returns 32 random bytes, which is the size of a 256-bit AES key.
   */
  public static byte[] generateKey() {
    byte[] key = new byte[32];
    new SecureRandom().nextBytes(key);
    return key;
  }

  /**
   * Returns 64 lowercase hex characters built from 32 random bytes.
   */
  public static String generateRandomHex() {
    SecureRandom secureRandom = new SecureRandom();
    byte[] buf = new byte[32];
    secureRandom.nextBytes(buf);
    return bytesToHex(buf);
  }

  /**
   * Each pair of hex digits gives one byte, high digit first, so "1f" gives 0x1f. Input of odd
   * length throws StringIndexOutOfBoundsException at the last charAt(i + 1).
   */
  public static byte[] hexToBytes(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
          .digit(s.charAt(i + 1), 16));
    }
    return data;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte aByte : bytes) {
      // aByte & 0xff maps the signed byte to 0–255, so -1 becomes 255 and prints as "ff". %02x
      // pads a single digit, so 10 prints as "0a".
      sb.append(String.format("%02x", aByte & 0xff));
    }
    return sb.toString();
  }

  /**
   * Reads until read returns -1, using a 100 KiB buffer, then flushes out and returns the byte
   * count. It closes neither stream.
   */
  public static long copyStream(InputStream in, OutputStream out)
      throws IOException {
    long totalBytes = 0;
    int len;
    byte[] buf = new byte[100 * 1024];
    while (true) {
      len = in.read(buf);
      if (len == -1) {
        break;
      }
      out.write(buf, 0, len);
      totalBytes += len;
    }
    out.flush();
    return totalBytes;
  }

  /**
   * Returns the MD5 digest of the UTF-8 bytes as 32 hex characters. Returns null for null or empty
   * input, or when the digest fails.
   */
  public static String md5(String s) {
    if (TextUtils.isEmpty(s)) {
      return null;
    }
    try {
      byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
      MessageDigest digest = MessageDigest.getInstance("MD5");
      return bytesToHex(digest.digest(bytes));
    } catch (Exception e) {
      AppLogger.logException(e);
      return null;
    }
  }
}
