package com.obvovik.core.util

import android.os.Build

/** From Android 13 (API 33) on, a download needs no storage permission. */
fun isAndroid13OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
