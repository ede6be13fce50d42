package com.obvovik.core.qr.data

import java.io.Serializable

/**
 * The key the QR codes are signed with, kept in the encrypted storage: its value, its version and
 * when it expires (ISO text). Missing parts are empty strings.
 */
data class ClientKey(
    val expiryAt: String,
    val value: String,
    val version: String
) : Serializable {

    companion object {
        fun empty(): ClientKey = ClientKey("", "", "")
    }
}
