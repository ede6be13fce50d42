/*
 * A list row that names its layout and inherits Swipible's swipe defaults.
 */
package com.obvovik.core.common.list

import androidx.annotation.LayoutRes

interface ListItem : Swipible {

    @get:LayoutRes
    val layoutRes: Int
}
