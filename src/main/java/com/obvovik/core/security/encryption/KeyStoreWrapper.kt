package com.obvovik.core.security.encryption

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Keys kept in the Android Keystore under an alias. Where the platform has no Android Keystore
 * (a JVM, or below API 23 for symmetric keys) the keys are made in software and kept for the life of
 * the process.
 */
class KeyStoreWrapper {

    private val keyStore: KeyStore? = try {
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    } catch (e: Exception) {
        null
    }

    private val useKeyStore: Boolean
        get() = keyStore != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isKeyExists(alias: String): Boolean =
        if (useKeyStore) keyStore!!.containsAlias(alias) else softwareKeys.containsKey(alias) || softwareKeyPairs.containsKey(alias)

    /**
     * An AES key for CBC with PKCS7 padding under [alias].
     */
    fun createAndroidKeyStoreSymmetricKey(alias: String): SecretKey {
        if (!useKeyStore) {
            return generateDefaultSymmetricKey().also { softwareKeys[alias] = it }
        }
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        return keyGenerator.generateKey()
    }

    fun getAndroidKeyStoreSymmetricKey(alias: String): SecretKey? =
        if (useKeyStore) keyStore!!.getKey(alias, null) as SecretKey? else softwareKeys[alias]

    /**
     * An RSA key pair under [alias], for wrapping symmetric keys.
     */
    fun createAndroidKeyStoreAsymmetricKey(alias: String): KeyPair {
        if (!useKeyStore) {
            return KeyPairGenerator.getInstance(RSA).apply { initialize(RSA_KEY_SIZE) }.generateKeyPair()
                .also { softwareKeyPairs[alias] = it }
        }
        val generator = KeyPairGenerator.getInstance(RSA, ANDROID_KEY_STORE)
        generator.initialize(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setKeySize(RSA_KEY_SIZE)
                .build()
        )
        return generator.generateKeyPair()
    }

    /**
     * A software AES key, not kept anywhere.
     */
    fun generateDefaultSymmetricKey(): SecretKey =
        KeyGenerator.getInstance(AES).apply { init(AES_KEY_SIZE) }.generateKey()

    fun removeAndroidKeyStoreKey(alias: String) {
        if (useKeyStore) {
            keyStore!!.deleteEntry(alias)
        } else {
            softwareKeys.remove(alias)
            softwareKeyPairs.remove(alias)
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val AES = "AES"
        private const val RSA = "RSA"
        private const val AES_KEY_SIZE = 256
        private const val RSA_KEY_SIZE = 2048

        private val softwareKeys = ConcurrentHashMap<String, SecretKey>()
        private val softwareKeyPairs = ConcurrentHashMap<String, KeyPair>()
    }
}
