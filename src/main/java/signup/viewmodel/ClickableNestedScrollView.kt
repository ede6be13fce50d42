package signup.viewmodel

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.databinding.BannerBinding

/**
 * [NestedScrollView] hosting the banner layout.
 *
 * @param clickListener callback when the banner's action button is clicked
 */
class ClickableNestedScrollView(
    context: Context,
    clickListener: () -> Unit
) : NestedScrollView(context) {

    init {

        // Inflated without a parent, so the root's XML layout params are dropped. NestedScrollView
        // allows one direct child, so adding another throws.
        val banner = BannerBinding.inflate(LayoutInflater.from(context))

        // add view to the scroll view
        addView(banner.root)

        banner.actionButton.setOnClickListener {
            clickListener.invoke()
        }
    }
}
