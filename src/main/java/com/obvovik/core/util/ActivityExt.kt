/*
 * Puts the activity into NFC reader mode with a callback that ignores every tag, so scanned tags
 * of any listed type are swallowed silently.
 */
package com.obvovik.core.util

import android.app.Activity
import android.nfc.NfcAdapter

fun Activity.disableNfc() {
    // Null on devices without NFC, and then nothing happens.
    val mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
    mNfcAdapter?.enableReaderMode(this, {}, NfcAdapter.FLAG_READER_NFC_A
            or NfcAdapter.FLAG_READER_NFC_B
            or NfcAdapter.FLAG_READER_NFC_F
            or NfcAdapter.FLAG_READER_NFC_V
            or NfcAdapter.FLAG_READER_NFC_BARCODE
            or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
            or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null)
}
