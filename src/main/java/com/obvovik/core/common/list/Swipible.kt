package com.obvovik.core.common.list

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.obvovik.core.R

/**
 * Text, colours and text size for a row's swipe action, plus whether swiping is allowed.
 * Defaults: every item is swipable and shows the delete string in white on red.
 */
interface Swipible {

    val isSwipable: Boolean get() = true

    @StringRes
    fun text(): Int? = R.string.delete

    @ColorRes
    fun textColor(): Int = R.color.white

    @ColorRes
    fun backgroundColor(): Int = R.color.red

    @DimenRes
    fun textSize(): Int = R.dimen.primary_text_caption1
}
