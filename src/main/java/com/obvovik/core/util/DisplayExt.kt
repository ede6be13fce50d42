/*
 * Converts between dp and px with the display density, rounding to the nearest pixel, and draws
 * drawable resources into bitmaps.
 */
package com.obvovik.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels, rounded.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

/**
 * JvmName is needed because the extension above compiles to the same static dpToPx(int, Context)
 * signature; at density 2.625, 16 dp gives 42 px.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

/**
 * Pixels to density-independent pixels, rounded.
 */
fun Int.pxToDp(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()

@JvmName("pxToDpOf")
fun pxToDp(px: Int, context: Context): Int = px.pxToDp(context)

/**
 * Draws a drawable resource (bitmap or vector) into a bitmap of its intrinsic size (1x1 at
 * least).
 */
fun Context.getBitmapFromResource(@DrawableRes drawableRes: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(this, drawableRes)
        ?: throw IllegalArgumentException("No drawable for resource $drawableRes")
    // createBitmap rejects a width or height of 0 or less, and drawables such as plain colours
    // report -1, hence the 1x1 floor.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Without bounds the drawable has an empty area and draws nothing.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

@JvmName("getBitmapFromResourceOf")
fun getBitmapFromResource(context: Context, @DrawableRes drawableRes: Int): Bitmap =
    context.getBitmapFromResource(drawableRes)
