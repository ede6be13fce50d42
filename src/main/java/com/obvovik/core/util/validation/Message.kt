/*
 * Holds a string resource id plus format arguments for a validation error.
 */
package com.obvovik.core.util.validation

import androidx.annotation.StringRes

class Message(
    @StringRes val errorResId: Int,
    vararg val args: Any = arrayOf()
)
