/*
 * Resolves a color resource id to a packed color int through ContextCompat.
 */
package com.obvovik.core.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
