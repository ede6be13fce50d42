/*
 * Builds explicit ACTION_VIEW intents from PACKAGE_NAME_APP and className, optionally attaching a
 * data Uri.
 */
package com.obvovik.core

import android.content.Intent
import android.net.Uri

var PACKAGE_NAME_APP = "com.obvovik"

private const val PACKAGE_NAME_MODULES = "com.obvovik"

fun AddressableActivity.intentTo(uri: Uri? = null): Intent =
    Intent(Intent.ACTION_VIEW).setClassName(PACKAGE_NAME_APP, className).apply {
        uri?.let { data = uri }
    }
