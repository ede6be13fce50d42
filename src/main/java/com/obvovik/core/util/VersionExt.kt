package com.obvovik.core.util

import android.os.Build

/**
 * Whether the device runs Android 13 (API 33) or later.
 */
fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
