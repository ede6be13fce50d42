/*
 * Fragment shorthand that creates an AutoClearedValue tied to that fragment's lifecycle.
 */
@file:JvmName("AutoClearedValueKt")

package com.obvovik.core.util

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
