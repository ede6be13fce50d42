package crypto.random;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import crypto.base.KeySize;
import crypto.cipher.CipherKeyProvider;

/**
 * Keeps one persisted random key per KeySize in private SharedPreferences. IVs come from the same
 * random source.
 */
public class CipherKeyStore implements CipherKeyProvider {

    private final SharedPreferences preferences;
    private final PatchedSecureRandom secureRandom;
    private final KeySize keySize;

    protected byte[] cipherKey;
    protected boolean cipherKeyLoaded;

    /**
     * @param context the context used to open the SharedPreferences file
     * @param keySize to differentiate the SharedPreferences file in the same application context
     */
    public CipherKeyStore(Context context, KeySize keySize) {
        this.preferences = context.getSharedPreferences(preferencesName(keySize), Context.MODE_PRIVATE);
        this.secureRandom = new PatchedSecureRandom();
        this.keySize = keySize;
    }

    @Override
    public byte[] generateRandomBytes() {
        // The length comes from ivLength, not keyLength, and each call returns a new random array.
        byte[] randomBytes = new byte[keySize.ivLength];
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }

    @Override
    public synchronized byte[] getCipherKey() {
        // The first call loads or creates the key. Later calls return the same cached array, so
        // callers must not modify it, and later changes to the stored value are not seen.
        if (!cipherKeyLoaded) {
            cipherKey = loadOrCreateKey("cipher_key", keySize.keyLength);
        }

        cipherKeyLoaded = true;

        return cipherKey;
    }

    /**
     * Generates a random key and stores it Base64-encoded under the given preference name
     */
    private byte[] generateAndStoreKey(String preferenceName, int keyLength) {
        byte[] key = new byte[keyLength];
        secureRandom.nextBytes(key);

        //store
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceName, encodeBase64(key));
        // commit() writes synchronously, so the key is stored before it is returned and used.
        editor.commit();

        return key;
    }

    /**
     * Returns the stored key, creating and storing a new one if none exists yet
     */
    private byte[] loadOrCreateKey(String keyPreferenceName, int keyLength) {
        String value = preferences.getString(keyPreferenceName, null);

        // A missing value means no key has been stored yet. An existing value is decoded as it is.
        if (value == null) {
            return generateAndStoreKey(keyPreferenceName, keyLength);
        }

        return decodeBase64(value);
    }

    /**
     * Uses a distinct file to store a ciphering key for each key size. KEY_128 uses the plain
     * "crypto" file.
     */
    private static String preferencesName(KeySize keySize) {
        // Renaming these files would strand keys already stored and cause new keys to be
        // generated.
        return keySize == KeySize.KEY_128 ? "crypto" : "crypto." + keySize;
    }

    byte[] decodeBase64(String value) {
        if (value == null) {
            return null;
        }

        return Base64.decode(value, Base64.DEFAULT);
    }

    String encodeBase64(byte[] value) {
        if (value == null) {
            return null;
        }

        return Base64.encodeToString(value, Base64.DEFAULT);
    }
}
