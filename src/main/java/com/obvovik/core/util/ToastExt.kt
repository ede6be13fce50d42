/*
 * Shows error, info and success toasts at the top of the screen. Each resource overload resolves
 * its string and delegates to the matching CharSequence overload. The Fragment versions go through
 * the optional context. Each Context version passes its own background colour and icon to
 * showCustomToast, which builds the toast, applies the styling and shows it.
 */
package com.obvovik.core.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.obvovik.core.AppResourceIds

/**
 * When the fragment is not attached, context is null and no toast is shown; the call then
 * evaluates to null.
 */
fun Fragment.showErrorToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    context?.showErrorToast(getString(stringRes), length)

fun Fragment.showInfoToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    context?.showInfoToast(getString(stringRes), length)

fun Fragment.showSuccessToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    context?.showSuccessToast(getString(stringRes), length)

fun Context.showErrorToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    showErrorToast(getString(stringRes), length)

fun Context.showInfoToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    showInfoToast(getString(stringRes), length)

fun Context.showSuccessToast(@StringRes stringRes: Int, length: Int = Toast.LENGTH_SHORT) =
    showSuccessToast(getString(stringRes), length)

fun Fragment.showErrorToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    context?.showErrorToast(message, length)

fun Fragment.showInfoToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    context?.showInfoToast(message, length)

fun Fragment.showSuccessToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    context?.showSuccessToast(message, length)

/**
 * Error, info and success differ only in the background colour and start icon passed along, so a
 * new kind needs just another pair of resources.
 */
fun Context.showErrorToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    showCustomToast(message, length, AppResourceIds.color.toast_error_background, AppResourceIds.drawable.ic_cross)

fun Context.showInfoToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    showCustomToast(message, length, AppResourceIds.color.toast_info_background, AppResourceIds.drawable.ic_info_outline_black_24dp)

fun Context.showSuccessToast(message: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    showCustomToast(message, length, AppResourceIds.color.toast_success_background, AppResourceIds.drawable.ic_check)

fun Context.showCustomToast(
    message: CharSequence,
    length: Int,
    @ColorRes backgroundColor: Int,
    @DrawableRes iconDrawable: Int
) {
    Toast.makeText(this, message, length).apply {
        // The dimension is in pixels and truncated by toInt, so for example 16.7 becomes 16;
        // FILL_HORIZONTAL stretches the toast across the width at that distance from the top.
        val offset =
            resources.getDimension(AppResourceIds.dimen.large_medium_margin).toInt()
        setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, offset)

        // Custom toast views can only be styled below API 30
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Assumes the default view from makeText has a LinearLayout as its root; if the
            // platform used another root type, this cast would throw.
            val toastLayout = view as LinearLayout

            toastLayout.background = ColorDrawable(ContextCompat.getColor(this@showCustomToast, backgroundColor))

            // The platform message TextView gets the icon at its start edge, the padding between
            // the icon and the text, and the bold font; if it cannot be found, only the background
            // is changed.
            toastLayout.findViewById<TextView>(android.R.id.message)?.apply {
                val drawableStartPadding =
                    this@showCustomToast.resources.getDimension(AppResourceIds.dimen.medium_small_margin).toInt()
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, 0, 0, 0)
                compoundDrawablePadding = drawableStartPadding
                typeface = ResourcesCompat.getFont(this@showCustomToast, AppResourceIds.font.markpro_bold)
            }
        }

        // Shown only after the gravity and any styling are applied.
        show()
    }
}
