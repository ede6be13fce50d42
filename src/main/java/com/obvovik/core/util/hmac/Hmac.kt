package com.obvovik.core.util.hmac

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val HMAC_SHA1 = "HmacSHA1"

/**
 * The HMAC-SHA1 of [data] (UTF-8) under [key] (UTF-8), as lower-case hex; empty when there is no
 * key to sign with.
 */
fun generateHashWithHmacSHA1(data: String, key: String?): String {
    if (key.isNullOrEmpty()) {
        return ""
    }
    val mac = Mac.getInstance(HMAC_SHA1)
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), HMAC_SHA1))
    return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
