package com.obvovik.core

import android.content.Intent
import android.net.Uri

/**
 * An activity addressed by its class name, so a module can open a screen of another module without
 * depending on its class (see [Activities]).
 */
interface AddressableActivity {
    val className: String
}

/**
 * The function form of [AddressableActivity.intentTo]: `intentTo(Activities.MainActivity, uri)`.
 */
fun intentTo(addressableActivity: AddressableActivity, uri: Uri? = null): Intent =
    addressableActivity.intentTo(uri)
