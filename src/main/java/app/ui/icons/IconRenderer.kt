/*
 * Renders marker icons to bitmaps. Each method inflates a marker layout with no parent and shows
 * or hides its child views. It then tints the visible ones with a single color, measures and lays
 * out the root, and draws it. renderIcon shows only the directional arrow, rotated by the bearing,
 * and hides every other child. renderLabeledIcon hides the arrow, tints the pin head, and shows an
 * optional text label. It picks the normal or reversed layout from the cosine of the bearing.
 * Every child lookup is force-unwrapped, so both layouts must contain all of the view ids used.
 */
package app.ui.icons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import app.ids.LayoutIds2 as LayoutIds
import app.ids.ResourceIds.ViewIds
import com.obvovik.core.util.pxToDp
import kotlin.math.cos

class IconRenderer(
    private val context: Context,
) {
    /**
     * With a null bearing the arrow is hidden as well, so every looked-up child is gone, yet a
     * bitmap is still drawn at the measured size.
     */
    fun renderIcon(
        bearing: Float?,
        iconColor: Int,
    ): Bitmap {
        val inflater = LayoutInflater.from(context)
        val contentView =
            inflater.inflate(
                LayoutIds.markerIcon,
                null,
            )

        val colorStateList = ColorStateList.valueOf(iconColor)

        val directionalIconView: ImageView = contentView.findViewById(ViewIds.directionalIcon)!!

        // The bearing is treated as radians; rotateIcon converts it to degrees before setting the
        // rotation.
        bearing?.let {
            directionalIconView.imageTintList = colorStateList
            directionalIconView.rotateIcon(bearing)
        } ?: run {
            directionalIconView.visibility = View.GONE
        }

        val labeledIndicatorContainer: FrameLayout = contentView.findViewById(ViewIds.labeledIndicatorContainer)!!
        labeledIndicatorContainer.visibility = View.GONE

        val sideNumber: ImageView = contentView.findViewById(ViewIds.sideNumber)!!
        sideNumber.visibility = View.GONE

        val labeledIcon: ImageView = contentView.findViewById(ViewIds.labeledIndicatorIcon)!!
        labeledIcon.visibility = View.GONE

        val pinHead: ImageView = contentView.findViewById(ViewIds.pinHead)!!
        pinHead.visibility = View.GONE

        val iconWidth = 24.pxToDp(context)
        val iconHeight = 28.pxToDp(context)
        val layoutParams = LinearLayout.LayoutParams(iconWidth, iconHeight)

        contentView.layoutParams = layoutParams

        // The view has no parent to lay it out, so measuring with UNSPECIFIED specs and calling
        // layout at the measured size must come before drawToBitmap, which requires a laid-out
        // view.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)

        return contentView.drawToBitmap()
    }

    fun renderLabeledIcon(
        labelText: String,
        bearing: Float?,
        iconColor: Int,
    ): Bitmap {
        val inflater = LayoutInflater.from(context)

        // Example: bearing 0 gives cos 1 > 0, so isLabelInverted is true and markerIcon is used;
        // bearing 3.14 gives cos about -1, which selects markerIconReversed. A null bearing yields
        // false here but still falls to markerIcon.
        val isLabelInverted = bearing?.let { cos(it) > 0 } ?: false

        // A bearing whose cosine is not positive uses the reversed layout
        val rootView =
            if (bearing != null && !isLabelInverted) {
                inflater.inflate(LayoutIds.markerIconReversed, null)
            } else {
                inflater.inflate(LayoutIds.markerIcon, null)
            }

        // Throws ClassCastException if the root of either inflated layout is not a LinearLayout.
        val contentView = rootView as LinearLayout

        val colorStateList = ColorStateList.valueOf(iconColor)

        val directionalIcon: ImageView = contentView.findViewById(ViewIds.directionalIcon)!!
        directionalIcon.visibility = View.GONE

        val labeledIndicatorContainer: FrameLayout = contentView.findViewById(ViewIds.labeledIndicatorContainer)!!
        val labeledIndicatorIcon: ImageView = contentView.findViewById(ViewIds.labeledIndicatorIcon)!!

        // A blank label, including only whitespace, hides the whole indicator container; otherwise
        // the indicator icon is tinted and the text is set, and the container keeps its visibility
        // from the layout.
        if (labelText.isBlank()) {
            labeledIndicatorContainer.visibility = View.GONE
        } else {
            labeledIndicatorIcon.imageTintList = colorStateList

            val labeledIcon: TextView = contentView.findViewById(ViewIds.labeledIndicatorText)!!
            labeledIcon.text = labelText
        }

        // Unlike renderIcon, which hides the pin head, this path always shows it in the given
        // color.
        val pinHeadIcon: ImageView = contentView.findViewById(ViewIds.pinHead)!!
        pinHeadIcon.imageTintList = colorStateList

        val iconWidth = 24.pxToDp(context)
        val iconHeight = 28.pxToDp(context)
        val layoutParams = LinearLayout.LayoutParams(iconWidth, iconHeight)

        contentView.layoutParams = layoutParams

        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)

        return contentView.drawToBitmap()
    }

    /**
     * Example: a bearing of 1.5708 radians becomes a rotation of about 90 degrees.
     */
    private fun ImageView.rotateIcon(bearing: Float) {
        val angle = Math.toDegrees(bearing.toDouble()).toFloat()
        this.rotation = angle
        this.rotationX = this.width.times(0.5f)
        this.rotationY = this.height.times(0.5f)
    }

    companion object
}
