/*
 * Builds a settings store over encrypted preferences. Its cipher factory returns AES in ECB mode
 * with PKCS5 padding, using a 16-byte key that differs between stores only in its first byte. A
 * token saved with one key must leave a raw preference string that is non-empty and does not
 * contain the plain value. A second store with the same key must read the token back whole, and a
 * store with a different key must read an empty access token.
 */
package app.prefs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garrito.kiteworks.domain.entity.TokenEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.platform.CipherFactory;
import app.settings.secure.SecurePreferences;

/**
 * The settings store over encrypted preferences: the token is kept encrypted on disk, comes back
 * whole (length prefix and padding undone, '|' in the value kept), and a key that doesn't match
 * reads the defaults instead of garbage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureSettingsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Each call builds a new store on the same "settings" file, so stores made with the same key
     * byte read what another one wrote.
     */
    private SettingsStore store(int keyByte) {
        byte[] key = new byte[16];
        key[0] = (byte) keyByte;
        // Builds a new Cipher on each request, initialised for whichever mode the caller passes.
        CipherFactory cipher = (mode, name) -> {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"));
            return c;
        };
        return new SettingsStore(context, new SecurePreferences(context, cipher, "settings"));
    }

    @Test
    public void theTokenIsKeptEncryptedAndReadBackWhole() {
        TokenEntity token = new TokenEntity();
        token.setAccessToken("tok|en-0123456789abcdef");
        token.setServer("127.0.0.1:8443");
        token.setApiVersion("18");
        token.setTokenExpirationTime(86400L);
        store(1).setToken(token);

        String onDisk = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("accessToken", "");
        assertFalse(onDisk.isEmpty() || onDisk.contains("tok|en"));
        TokenEntity back = store(1).getToken();
        assertEquals("tok|en-0123456789abcdef", back.getAccessToken());
        assertEquals("127.0.0.1:8443", back.getServer());
        assertEquals("18", back.getApiVersion());
        assertEquals(86400L, back.getTokenExpirationTime());

        // A different key does not throw here; the store falls back to the empty default for the
        // access token.
        assertEquals("", store(2).getToken().getAccessToken());
    }
}
