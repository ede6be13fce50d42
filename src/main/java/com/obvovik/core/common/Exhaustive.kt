package com.obvovik.core.common

/** Makes a `when` over a sealed class or enum an expression, so the compiler checks every case. */
val <T> T.exhaustive: T
    get() = this
