/*
 * Registers a JCA provider named "AndroidKeyStore" with two services: a KeyStore that keeps keys
 * in one static map, and an AES KeyGenerator that files each key it makes in the same map under
 * the alias read from its spec. Because the two share KEYS, a key the app generates can then be
 * fetched with KeyStore.getKey by that alias. Certificates are not supported, and store and load
 * do nothing, so the keys live only in the map.
 */
package com.garrito.kiteworks.start;


import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for Android's "AndroidKeyStore" (which Robolectric does not have): an in-memory key
 * store and an AES key generator that files each key under its KeyGenParameterSpec alias, the two
 * services the app's KeyStoreCipher uses. It is installed by AppTestRunner before the app is
 * created, outside Robolectric's sandbox, so the spec's alias is read by reflection.
 */
public final class TestKeyStore extends Provider {

    /**
     * ConcurrentHashMap lets app threads and the test thread share the keys, but it rejects null,
     * so a null alias throws NullPointerException in get, put or remove.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private TestKeyStore() {
        // The name must be exactly "AndroidKeyStore" so that getInstance calls naming that
        // provider resolve here.
        super("AndroidKeyStore", "1.0", "in-memory key store for tests");
        // JCA creates these classes reflectively from their names, which is why they are public
        // static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider once per JVM. */
    public static synchronized void install() {
        // The check-then-add runs under the class lock, so concurrent callers cannot race between
        // the lookup and the registration.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestKeyStore());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No creation time is stored; each call reports the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and both load overloads are no-ops, so keyStore.load(null) succeeds and nothing is
         * written anywhere.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private final SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { }
        /**
         * Any spec without a public getKeystoreAlias method fails here with
         * IllegalArgumentException instead of a checked exception.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        /**
         * The requested key size is ignored; every key is 256 bits.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { }

        @Override protected SecretKey engineGenerateKey() {
            // 32 random bytes give a 256-bit AES key.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A generator initialised without a spec keeps a null alias, so its key is returned
            // but not filed. A second key made under the same alias replaces the first one in
            // KEYS.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }
}
