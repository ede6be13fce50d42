/*
 * Encrypts and decrypts strings with an Android keystore key under the MASTER_KEY alias, hashes
 * strings, and builds random code verifiers with their SHA-256 challenges. Construction creates
 * KeyStorage and makes the master key if keyStoreWrapper reports none, so encrypt and decrypt can
 * use it afterwards. Each encrypt or decrypt call fetches the key again and passes it to a new
 * CipherWrapper with the symmetric transformation.
 */
package com.obvovik.core.security.authentication

import timber.log.Timber
import android.content.Context
import android.util.Base64
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.security.encryption.CipherWrapper
import com.obvovik.core.security.encryption.KeyStoreWrapper
import com.obvovik.core.security.storage.KeyStorage
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom

class EncryptionServices(
    @ForApplication context: Context
) {
    private val keyStorage: KeyStorage
    private val ENCODING_TYPE = 11

    /**
     * The wrapper is built lazily, on its first use in init through hasMasterKey.
     */
    private val keyStoreWrapper: KeyStoreWrapper by lazy { KeyStoreWrapper() }

    init {
        // Initialize the keyStorage
        keyStorage = KeyStorage(context)
        // Runs during construction, so the key exists before any encrypt or decrypt call.
        createMasterKeyIfNotExists()
    }

    private fun createAndroidSymmetricKey() {
        Timber.d("createAndroidSymmetricKey")
        keyStoreWrapper.createAndroidKeyStoreSymmetricKey(MASTER_KEY)
    }

    /**
     * Generates a default symmetric key and wraps it with the public half of an asymmetric
     * keystore pair under the same alias. Only the wrapped form is saved to keyStorage.
     */
    private fun createDefaultSymmetricKey() {
        val symmetricKey = keyStoreWrapper.generateDefaultSymmetricKey()
        val asymmetricKeyPair = keyStoreWrapper.createAndroidKeyStoreAsymmetricKey(MASTER_KEY)
        val encryptionKey = CipherWrapper(CipherWrapper.TRANSFORMATION_ASYMMETRIC).wrapKey(
            symmetricKey,
            asymmetricKeyPair.public
        )
        keyStorage.saveEncryptionKey(encryptionKey)
    }

    private fun decryptWithAndroidSymmetricKey(data: String): String {
        Timber.d("decryptWithAndroidSymmetricKey()")
        val androidKeyStoreSymmetricKey = keyStoreWrapper.getAndroidKeyStoreSymmetricKey(
            MASTER_KEY
        )
        // Decrypt passes the same transformation, alias and flag as encrypt, so it accepts
        // encrypt's output.
        return CipherWrapper(CipherWrapper.TRANSFORMATION_SYMMETRIC).decrypt(
            data,
            androidKeyStoreSymmetricKey,
            true
        )
    }

    private fun encryptWithAndroidSymmetricKey(data: String): String {
        Timber.d("encryptWithAndroidSymmetricKey()")
        val androidKeyStoreSymmetricKey = keyStoreWrapper.getAndroidKeyStoreSymmetricKey(
            MASTER_KEY
        )
        return CipherWrapper(CipherWrapper.TRANSFORMATION_SYMMETRIC).encrypt(
            data,
            androidKeyStoreSymmetricKey,
            true
        )
    }

    fun createMasterKey() {
        Timber.d("Generating master key")
        createAndroidSymmetricKey()
    }

    fun createMasterKeyIfNotExists() {
        Timber.d("createMasterKeyIfNotExists")
        if (!hasMasterKey()) {
            createMasterKey()
        }
    }

    fun decrypt(data: String): String {
        Timber.d("decrypt()")
        return decryptWithAndroidSymmetricKey(data)
    }

    fun encrypt(data: String): String {
        Timber.d("encrypt()")
        return encryptWithAndroidSymmetricKey(data)
    }

    /**
     * Turns the verifier into UTF-8 bytes and takes their 32-byte SHA-256 digest. The digest is
     * then Base64-encoded with the same flags used for the verifier.
     */
    fun generateCodeChalleange(codeVerifier: String): String {
        val bytesOfBody = codeVerifier.toByteArray(charset("UTF-8"))
        val md = MessageDigest.getInstance("SHA-256")
        md.update(bytesOfBody)
        val digest = md.digest()
        return Base64.encodeToString(digest, ENCODING_TYPE)
    }

    fun generateCodeVerifier(): String {
        val RNG = SecureRandom()
        // 64 random bytes from SecureRandom become the verifier after Base64 encoding.
        val randomBytes = ByteArray(64)
        RNG.nextBytes(randomBytes)
        return Base64.encodeToString(randomBytes, ENCODING_TYPE)
    }

    fun hasMasterKey(): Boolean {
        return keyStoreWrapper.isKeyExists(MASTER_KEY)
    }

    /**
     * The default MD5 digest is 16 bytes. It is decoded as text with the platform default charset
     * rather than hex-encoded. EncryptedStorage calls this with the default algorithm to make its
     * key names.
     */
    fun hash(value: String, algorithm: String = "MD5"): String {
        Timber.d("hash(value=$value, algorithm=$algorithm)")
        return MessageDigest.getInstance(algorithm).digest(value.toByteArray(charset("UTF-8"))).let {
            String(it, charset = Charset.defaultCharset())
        }
    }

    fun removeMasterKey() {
        keyStoreWrapper.removeAndroidKeyStoreKey(MASTER_KEY)
    }

    companion object {

        /**
         * Alias shared by every keystore call here, including the asymmetric pair.
         */
        const val MASTER_KEY = "MASTER_KEY"
    }
}
