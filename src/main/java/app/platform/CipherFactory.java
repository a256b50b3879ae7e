/*
 * Abstracts creating a javax.crypto Cipher for a mode and named key.
 */
package app.platform;

import javax.crypto.Cipher;

public interface CipherFactory {

    Cipher createCipher(int mode, String keyName) throws Exception;

}
