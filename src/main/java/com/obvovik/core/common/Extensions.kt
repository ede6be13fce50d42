/*
 * Extension helpers for fragment navigation and map markers: navigation acts only from an expected
 * destination or through a shared global-actions node, and logs failures instead of throwing.
 * Bitmap.toMarker runs through toDescriptor and coloredBitmap, tinting the bitmap first when a
 * color is given, then wraps the descriptor in MarkerOptions at the position.
 */
package com.obvovik.core.common

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.obvovik.core.R
import com.google.android.gms.maps.model.LatLng

/**
 * Returns the receiver unchanged; applied to a when, it makes that when an expression, so the
 * compiler demands a branch for every case.
 */
inline fun <T> T.getExhaustive() = this

fun Fragment.isOfNavGraph(@IdRes vararg graphId: Int) = graphId.contains(this.findNavController().graph.id)

fun Fragment.navigate(directions: NavDirections, @IdRes  destinationId: Int) = navigate(directions.actionId, destinationId, directions.arguments)

fun Fragment.navigate(
    @IdRes actionId: Int,
    @IdRes currentDestinationId: Int,
    extras: Bundle = bundleOf()
) {
    try {
        val navController = findNavController()
        navController.apply {
            // Navigates only while the controller still sits on currentDestinationId, so a
            // repeated call after the first one has already moved away is skipped.
            if (currentDestination?.id == currentDestinationId) {
                navigate(actionId, extras)
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
@Suppress("UNCHECKED_CAST")
fun Fragment.navigateWithGlobalAction(
    @IdRes actionId: Int,
    vararg  extras: Pair<String, Any?>
) = try {
    val navController = findNavController()
    val graph =  navController.graph
    val navigationGraphNode = graph.findNode(R.id.global_navigation_actions)
    // Copies the action from the global-actions node onto the root graph so it can be navigated
    // from here; if either is missing, !! throws and the catch below logs it.
    val action = navigationGraphNode?.getAction(actionId)!!
    graph.putAction(actionId, action)
    navController.navigate(actionId, bundleOf(*extras))
}catch (e: Exception) {
    Timber.e(e)
}

fun Bitmap.coloredBitmap(@ColorInt color: Int? = null): Bitmap {
    val paint = Paint()
    color?.let { colorInt ->
        val filter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = filter
        // Draws the bitmap onto itself with SRC_IN, so every non-transparent pixel takes the color
        // while alpha is kept; this changes the receiver in place and needs a mutable bitmap.
        Canvas(this).drawBitmap(this, 0f, 0f, paint)
    } ?: return this
    return this
}

fun Bitmap.toDescriptor(@ColorInt color: Int? = null): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(coloredBitmap(color))

fun BitmapDescriptor.toMarker(position : LatLng): MarkerOptions =  MarkerOptions().position(position).icon(this)

fun Bitmap.toMarker(position : LatLng,@ColorInt color: Int? = null): MarkerOptions = toDescriptor(color).toMarker(position)
