/*
 * Shows a review of the user's details. Help data from the view model toggles and wires a footer
 * link. Details data fills four panel labels from string resource templates, and text marked with
 * "font"/"bold" annotations in those templates gets a bold typeface. One label and one row
 * navigate to detail actions and pop the back stack if navigation throws, while the title asks the
 * view model for a deactivate alert. The view model loads on every onStart and clears on every
 * onStop, so the data is fetched again each time the screen becomes visible.
 */
package com.obvovik.user.mydetailsflow.reviewdetails.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.databinding.ConstraintFormBinding
import app.location.factory.MyDetailsViewModel
import app.reviewdetails.di.ReviewMyDetailsInjector
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import com.obvovik.core.util.openUrl
import com.obvovik.user.mydetailsflow.common.ui.BaseDeleteAccountFragment
import resources.FontResources
import resources.StringResources
import resources.ViewIds
import kotlin.reflect.KClass

internal class ReviewMyDetailsFragment :
    BaseDeleteAccountFragment<MyDetailsViewModel, ConstraintFormBinding>() {

    override fun screenName(): String = "My Details"

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): ConstraintFormBinding = ConstraintFormBinding.inflate(inflater, container, false)

    override fun provideViewModelClass(): KClass<MyDetailsViewModel> = MyDetailsViewModel::class

    override fun inject() {
        ReviewMyDetailsInjector.inject(this)
    }

    override fun onViewModelInjected() {
        // A null or blank URL hides the link. The listener is replaced on each emission, so a
        // click always opens the latest URL.
        viewModel.helpData.observe(this) { url ->
            binding.includedFooter.linkView!!.apply {
                visibility =
                    if (url.isNullOrBlank()) View.GONE else View.VISIBLE
                setOnClickListener { if (url != null) openUrl(url) }
            }
        }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        viewModel.detailsData.observe(this) { reviewDetails ->
            binding.includedPanel.apply {
                // Labels and fields are paired by this mapping, not by their names: labelTwo shows
                // the first field, labelThree the second, labelFour the third and labelFive the
                // fourth.
                labelThree.formatAnnotatedText(
                    resId = StringResources.secondFieldTemplate,
                    template = reviewDetails.secondField
                )
                labelTwo.formatAnnotatedText(
                    resId = StringResources.firstFieldTemplate,
                    template = reviewDetails.firstField
                )
                labelFive.formatAnnotatedText(
                    resId = StringResources.fourthFieldTemplate,
                    template = reviewDetails.fourthField
                )
                labelFour.formatAnnotatedText(
                    resId = StringResources.thirdFieldTemplate,
                    template = reviewDetails.thirdField
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination, viewModel.userAlert)
    }

    // Sets the bold font on the "font" annotations of the string resource, then fills in the template.
    private fun android.widget.TextView.formatAnnotatedText(resId: Int, template: String) {
        // The cast needs the resource to be styled text; a string without markup comes back as a
        // plain String, and the cast then throws ClassCastException.
        val annotatedText = getText(resId) as SpannedString
        // Spans are set on the copy before expansion, so they cover the original character ranges.
        // For "Name: ^1" with "Name:" annotated, bold covers indices 0 to 5, and ^1 is then
        // replaced by the template value.
        text = TextUtils.expandTemplate(
            SpannableStringBuilder(annotatedText).apply {
                // Index ranges are read from the unmodified annotatedText and applied to the
                // builder. Both share the same indices because the builder was copied before any
                // change.
                annotatedText.iterateAnnotations(
                    "font",
                    "bold",
                    TypefaceSpanSetter(
                        typeface = ResourcesCompat.getFont(requireContext(), FontResources.bold)!!,
                        builder = this
                    )
                )
            },
            template
        )!!
    }

    /**
     * Used as the (start, end) callback. Each call adds a new CustomTypefaceSpan over that range
     * with no span flags.
     */
    private inner class TypefaceSpanSetter(
        private val typeface: Typeface,
        private val builder: SpannableStringBuilder,
    ) : (Int, Int) -> Unit {

        override fun invoke(startIndex: Int, endIndex: Int) {
            builder.setSpan(
                CustomTypefaceSpan(null, typeface),
                startIndex,
                endIndex,
                0
            )
        }
    }

    private fun setClickListeners() {
        binding.apply {
            // Any exception from navigate falls back to popping the back stack instead of crashing
            // the click.
            includedPanel.labelOne.setOnClickListener {
                try {
                    navController.navigate(ViewIds.firstDetailAction)
                } catch (e: Exception) {
                    navController.popBackStack()
                }
            }
            includedRow.rowView.setOnClickListener {
                try {
                    navController.navigate(ViewIds.secondDetailAction)
                } catch (e: Exception) {
                    navController.popBackStack()
                }
            }
            titleView.setOnClickListener {
                viewModel.showDeactivateAlert()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.load()
    }

    override fun onStop() {
        // Clearing happens before super.onStop, while the fragment is still in its
        // stopped-transition state.
        viewModel.clear()
        super.onStop()
    }
}
