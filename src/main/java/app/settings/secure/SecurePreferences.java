/*
 * Wraps one named SharedPreferences file and encrypts the values of the keys listed in
 * encryptedKeys. For those keys, SecureEditor turns the value into text, pads it with addPadding,
 * encrypts it with a cipher that cipherFactory creates for this file's name, and stores the result
 * as Base64 text. Reads reverse the steps with decrypt and extractValue and then parse the text
 * back to the requested type. Keys outside the set are read and written unchanged, and the scalar
 * getters fall back to the caller's default when decryption yields nothing.
 */
package app.settings.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.logging.AppLogger;
import app.platform.CipherFactory;
import app.util.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class SecurePreferences
{
    public final CipherFactory cipherFactory;
    public final String name;
    public final android.content.SharedPreferences prefs;
    /**
     * Static and shared by every instance, so the listed keys are encrypted in every preference
     * file; getEncryptedKeys returns this same mutable set.
     */
    public static final HashSet<String> encryptedKeys = new HashSet<>();

    static
    {
        // add encrypted pref keys here
        encryptedKeys.add("localKey");
        encryptedKeys.add("accessToken");
    }

    public SecurePreferences(Context context, CipherFactory cipherFactory, String name)
    {
        this.cipherFactory = cipherFactory;
        this.name = name;
        // MODE_PRIVATE limits the file to this app, and name also selects the cipher in
        // encryptValue and decrypt.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key)
    {
        return prefs.contains(key);
    }

    public static HashSet getEncryptedKeys()
    {
        return encryptedKeys;
    }

    /**
     * Reverses encryptValue: Base64-decode, decrypt with a cipher created for this file's name,
     * then strip the padding with extractValue. Null or empty input is returned unchanged, and any
     * failure, including a malformed length prefix, is logged at WARNING and yields null.
     */
    public final String decrypt(String encrypted)
    {
        if (TextUtils.isEmpty(encrypted))
        {
            return encrypted;
        }

        try
        {
            byte[] bytes = Base64.decode(encrypted, Base64.NO_WRAP);

            Cipher cipher = cipherFactory.createCipher(Cipher.DECRYPT_MODE, name);
            byte[] rawBytes = cipher.doFinal(bytes);

            // At this point the decrypted text still carries the length prefix and the padding.
            String value = new String(rawBytes, StandardCharsets.UTF_8);
            return extractValue(value);
        }
        catch (Exception e)
        {
            AppLogger.warn("Cannot decrypt settings value");
            AppLogger.logException(e);
        }

        return null;
    }

    /**
     * Pads, encrypts and Base64-encodes the value; empty values are returned unchanged.
     */
    public final String encryptValue(String value)
    {
        if (TextUtils.isEmpty(value))
        {
            return value;
        }

        try
        {
            // add padding before encryption.
            value = addPadding(value);
            byte[] unencrypted = value.getBytes(StandardCharsets.UTF_8);

            // A new cipher is created for each value; on failure a warning and the exception are
            // logged and null is returned.
            Cipher cipher = cipherFactory.createCipher(Cipher.ENCRYPT_MODE, name);
            byte[] encrypted = cipher.doFinal(unencrypted);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            AppLogger.warn("Cannot encrypt settings value");
            AppLogger.logException(e);
        }

        return null;
    }

    /**
     * Reverses {@link SecurePreferences#addPadding}: reads the length prefix before '|' and
     * returns that many characters after it.
     */
    public final String extractValue(String escaped)
    {
        // Example: "4|true" followed by padding splits into "4", separatorIndex is 1, and
        // substring(2, 6) yields "true"; everything after that, including any "a" and the random
        // hex, is dropped.
        String length = escaped.split(Pattern.quote("|"))[0];
        int unescapedLength = Integer.parseInt(length);
        int separatorIndex = escaped.indexOf('|');
        return escaped.substring(separatorIndex + 1,
                separatorIndex + 1 + unescapedLength);
    }


    /**
     * Encrypted keys are stored as strings, so they are read with getString, decrypted and parsed,
     * and a null or empty decryption result returns defValue. A key missing from the file skips to
     * the plain lookup, which also returns defValue.
     */
    public boolean getBoolean(String key,
                              boolean defValue)
    {
        if (getEncryptedKeys().contains(key) && contains(key))
        {
            String stored = prefs.getString(key, null);
            String value = decrypt(stored);
            if (TextUtils.isEmpty(value))
            {
                return defValue;
            }
            else
            {
                // Boolean.parseBoolean gives false for any text other than "true", ignoring case.
                return Boolean.parseBoolean(value);
            }
        }

        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key,
                      int defValue)
    {
        if (getEncryptedKeys().contains(key) && contains(key))
        {
            String stored = prefs.getString(key, null);
            String value = decrypt(stored);
            if (TextUtils.isEmpty(value))
            {
                return defValue;
            }
            else
            {
                // Decrypted text that is not a valid int makes parseInt throw
                // NumberFormatException to the caller.
                return Integer.parseInt(value);
            }
        }

        return prefs.getInt(key, defValue);
    }

    public long getLong(String key,
                        long defValue)
    {
        if (getEncryptedKeys().contains(key) && contains(key))
        {
            String stored = prefs.getString(key, null);
            String value = decrypt(stored);
            if (TextUtils.isEmpty(value))
            {
                return defValue;
            }
            else
            {
                return Long.parseLong(value);
            }
        }

        return prefs.getLong(key, defValue);
    }

    public String getString(String key,
                            String defValue)
    {
        if (getEncryptedKeys().contains(key) && contains(key))
        {
            String stored = prefs.getString(key, null);
            String value = decrypt(stored);
            if (TextUtils.isEmpty(value))
            {
                return defValue;
            }
            else
            {
                return value;
            }
        }

        return prefs.getString(key, defValue);
    }

    /**
     * Each member of the stored set is decrypted on its own. A member that fails to decrypt is
     * added as null, and members that decrypt to the same text collapse into one entry.
     */
    public java.util.Set<String> getStringSet(String key,
                                              java.util.Set<String> defValues)
    {
        if (getEncryptedKeys().contains(key) && contains(key))
        {
            // An encrypted set is written with putStringSet, so it is read back as a set and not
            // as a string.
            java.util.Set<String> encryptedSet = prefs.getStringSet(key, null);
            java.util.Set<String> stored = new HashSet<>();
            if (encryptedSet == null)
            {
                return defValues;
            }

            for (String encryptedValue : encryptedSet)
            {
                stored.add(decrypt(encryptedValue));
            }
            return stored;
        }

        return prefs.getStringSet(key, defValues);
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // Prefixes the length and '|', then appends random padding ("a" first when the total is odd).
    public final String addPadding(String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return str;
        }

        // Example: "true" gives len "4" and totalLen 6, which is even, so the result is "4|true"
        // plus random hex; "abc" gives totalLen 5, which is odd, so the result is "3|abca" plus
        // random hex, and extractValue still reads back only 3 characters.
        String len = String.valueOf(str.length());
        String random = CryptoUtils.generateRandomHex();

        // totalLen counts the length digits, the '|' and the value, and the extra "a" makes that
        // prefix even before the random hex is appended.
        int totalLen = len.length() + 1 + str.length();
        if (totalLen % 2 == 0)
        {
            // even
            return String.format("%s|%s%s", len, str, random);
        }
        // odd
        return String.format("%s|%sa%s", len, str, random);
    }

    public SecureEditor edit()
    {
        return new SecureEditor();
    }

    /**
     * Editor bound to the enclosing instance. It writes through that instance's
     * SharedPreferences.Editor, so nothing is persisted until apply() or commit() is called.
     */
    public class SecureEditor
    {
        public android.content.SharedPreferences.Editor editor;

        public SecureEditor()
        {
            // Each SecureEditor gets its own underlying editor, so separate SecureEditors batch
            // their changes independently.
            editor = getPrefs(SecurePreferences.this).edit();
        }

        public void apply()
        {
            editor.apply();
        }

        /**
         * clear() and remove() return the raw editor, so any calls chained from them skip
         * encryption.
         */
        public android.content.SharedPreferences.Editor clear()
        {
            return editor.clear();
        }

        public boolean commit()
        {
            return editor.commit();
        }

        /**
         * The putEncrypted* methods encrypt whatever the key, and they store the value as text;
         * the getters decrypt only keys that are in encryptedKeys.
         */
        public final void putEncryptedBoolean(String key,
                                              boolean value)
        {
            editor.putString(key, encryptFor(SecurePreferences.this, String.valueOf(value)));
        }

        public final void putEncryptedInt(String key,
                                          int value)
        {
            editor.putString(key, encryptFor(SecurePreferences.this, String.valueOf(value)));
        }

        public final void putEncryptedLong(String key,
                                           long value)
        {
            editor.putString(key, encryptFor(SecurePreferences.this, String.valueOf(value)));
        }

        /**
         * Each member is encrypted separately with its own padding, so the stored set holds one
         * Base64 entry per member.
         */
        public final void putEncryptedStringSet(String key,
                                                java.util.Set<String> values)
        {
            java.util.Set<String> encryptedSet = new HashSet<>();
            for (String value : values)
            {
                encryptedSet.add(encryptFor(SecurePreferences.this, value));
            }
            editor.putStringSet(key, encryptedSet);
        }

        public final void putEncryptedString(String key,
                                             String value)
        {
            editor.putString(key, encryptFor(SecurePreferences.this, value));
        }

        /**
         * The put methods choose encryption by whether the key is in encryptedKeys, and they
         * return this so calls can be chained.
         */
        public SecureEditor putString(String key,
                                      String value)
        {
            if (getEncryptedKeys().contains(key))
            {
                putEncryptedString(key, value);
            }
            else
            {
                editor.putString(key, value);
            }
            return this;
        }

        public SecureEditor putBoolean(String key,
                                       boolean value)
        {
            if (getEncryptedKeys().contains(key))
            {
                putEncryptedBoolean(key, value);
            }
            else
            {
                editor.putBoolean(key, value);
            }
            return this;
        }

        public SecureEditor putInt(String key,
                                   int value)
        {
            if (getEncryptedKeys().contains(key))
            {
                putEncryptedInt(key, value);
            }
            else
            {
                editor.putInt(key, value);
            }
            return this;
        }

        public SecureEditor putLong(String key,
                                    long value)
        {
            if (getEncryptedKeys().contains(key))
            {
                putEncryptedLong(key, value);
            }
            else
            {
                editor.putLong(key, value);
            }
            return this;
        }

        public SecureEditor putStringSet(String key,
                                         java.util.Set<String> values)
        {
            if (getEncryptedKeys().contains(key))
            {
                putEncryptedStringSet(key, values);
            }
            else
            {
                editor.putStringSet(key, values);
            }
            return this;
        }

        public android.content.SharedPreferences.Editor remove(String key)
        {
            return editor.remove(key);
        }
    }

    /**
     * getPrefs and encryptFor give SecureEditor access to the enclosing instance's prefs and
     * encryptValue.
     */
    public static SharedPreferences getPrefs(SecurePreferences securePreferences)
    {
        return securePreferences.prefs;
    }


    public static String encryptFor(SecurePreferences securePreferences, String value)
    {
        return securePreferences.encryptValue(value);
    }
}
