/*
 * A tab header whose background, initial selection and label come from XML attributes. The arrow
 * is shown only while the header is selected. Clicks forward to tabSelectInteractor. Assigning an
 * interactor immediately calls its selectTab. redraw later syncs the selection and the arrow from
 * a ViewState.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvovik.core.R
import com.obvovik.core.databinding.CustomTabItemBinding
import com.obvovik.core.util.invisible
import com.obvovik.core.util.show

class CustomTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CustomTabItemBinding =

        CustomTabItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {

        context.obtainStyledAttributes(attrs, R.styleable.CustomTabItem).run {
            val placeValue = getInt(R.styleable.CustomTabItem_tabPlace, 0)
            // 0 picks the left-hand background and 1 the right-hand one; any other value leaves
            // the layout's background.
            when (placeValue) {
                0 -> {
                    binding.tabHeader.setBackgroundResource(R.drawable.left_tab_item_selected)
                }
                1 -> {
                    binding.tabHeader.setBackgroundResource(R.drawable.right_tab_item_selected)
                }
            }

            binding.tabHeader.isSelected = getBoolean(R.styleable.CustomTabItem_selected, false)
            if (binding.tabHeader.isSelected) binding.arrow.show() else binding.arrow.invisible()
            binding.tabHeader.text = getString(R.styleable.CustomTabItem_text) ?: ""
            // Does nothing while no interactor is set.
            rootView.setOnClickListener {
                tabSelectInteractor?.selectTab()
            }

            recycle()
        }
    }

    var tabSelectInteractor: HandleTabSelectionInteractor? = null
        set(value) {
            field = value
            value?.selectTab()
        }


    /**
     * Selection and arrow are driven by the same flag, so they stay in step.
     */
    fun redraw(viewState: ViewState) {
        with(binding) {
            tabHeader.isSelected = viewState.isTabSelected()
            if (viewState.isTabSelected()) arrow.show() else arrow.invisible()

        }
    }

    interface ViewState {

        fun isTabSelected(): Boolean
    }

    interface HandleTabSelectionInteractor {

        fun selectTab()
    }
}
