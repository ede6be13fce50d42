package com.obvovik.core.security.encryption

import android.util.Base64
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts and decrypts text with one [transformation], as Base64. With an initialisation vector
 * the output is `<iv>]<data>`, both Base64.
 */
class CipherWrapper(private val transformation: String) {

    private val cipher: Cipher = try {
        Cipher.getInstance(transformation)
    } catch (e: NoSuchAlgorithmException) {
        // PKCS7 and PKCS5 padding are the same for AES; JVM providers know only the latter name.
        Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"))
    }

    fun encrypt(data: String, key: Key?, useInitializationVector: Boolean = false): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        var result = ""
        if (useInitializationVector) {
            result = Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + IV_SEPARATOR
        }
        return result + Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(data: String, key: Key?, useInitializationVector: Boolean = false): String {
        var encodedString = data
        if (useInitializationVector) {
            val parts = data.split(IV_SEPARATOR, limit = 2)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)))
            encodedString = parts.getOrElse(1) { "" }
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key)
        }
        return String(cipher.doFinal(Base64.decode(encodedString, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    /**
     * [keyToBeWrapped] encrypted with [keyToWrapWith], as Base64.
     */
    fun wrapKey(keyToBeWrapped: Key, keyToWrapWith: Key?): String {
        cipher.init(Cipher.WRAP_MODE, keyToWrapWith)
        return Base64.encodeToString(cipher.wrap(keyToBeWrapped), Base64.NO_WRAP)
    }

    companion object {
        const val TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding"
        const val TRANSFORMATION_SYMMETRIC = "AES/CBC/PKCS7Padding"
        const val IV_SEPARATOR = "]"
    }
}
