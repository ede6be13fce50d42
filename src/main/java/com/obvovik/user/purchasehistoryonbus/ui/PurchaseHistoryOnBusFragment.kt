/*
 * Help screen about bus purchases, built on HelpViewModel. It needs no common updates or
 * subscriptions, so those overrides are empty. Once the view exists, styleDescriptionText builds
 * the caption text. Once the view model is injected, two URL streams show or hide the image and
 * the caption and make each open its URL. The caption therefore carries the styled text but is
 * visible only while the contents URL is non-blank.
 */
package com.obvovik.user.purchasehistoryonbus.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.databinding.ImageFrameBinding
import app.help.HelpViewModel
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import com.obvovik.core.util.openUrl
import resources.R
import onbusdi.PurchaseHistoryOnBusComponent

class PurchaseHistoryOnBusFragment : InjectableBaseFragment<HelpViewModel, ImageFrameBinding>() {

    override fun inject() = PurchaseHistoryOnBusComponent.inject(this)

    override fun provideViewModelClass() = HelpViewModel::class

    override fun screenName() = "Purchase history - On bus"

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?) = ImageFrameBinding.inflate(inflater, parent, false)

    override fun initCommonUpdates() { }
    override fun setSubscriptions(savedInstanceState: Bundle?) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleDescriptionText()
    }

    override fun onViewModelInjected() {
        with(viewModel) {
            getHelpData().observe(this@PurchaseHistoryOnBusFragment, Observer { url ->
                binding.imageView.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.imageView.setOnClickListener {
                    if (url != null) openUrl(url)
                }
            })
            getContentsData().observe(this@PurchaseHistoryOnBusFragment, Observer { url ->
                binding.captionView.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.captionView.setOnClickListener {
                    if (url != null) openUrl(url)
                }
            })
        }
    }

    private fun styleDescriptionText() {
        // The cast needs the resource to contain markup. A plain string comes back as String, and
        // the cast throws ClassCastException.
        val text = getText(R.string.descriptionText) as SpannedString
        // SpannedString cannot be changed, so spans are added to this mutable copy over the same
        // characters.
        val builder = SpannableStringBuilder(text)
        // Throws NullPointerException if the bold font resource cannot be loaded.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.bold)!!
        val accentColor = ContextCompat.getColor(requireContext(), R.color.accent)

        // Each range annotated font="bold" gets three spans over the same start and end: the bold
        // typeface, the accent color and an underline. For example, an annotation over characters
        // 10 to 18 styles exactly those eight characters.
        text.iterateAnnotations("font", "bold") { startIndex, endIndex ->
            builder.setSpan(CustomTypefaceSpan(null, typeface), startIndex, endIndex, 0)
            builder.setSpan(ForegroundColorSpan(accentColor), startIndex, endIndex, 0)
            builder.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        }
        // The caption gets the styled copy. The original text stays unchanged.
        binding.captionView.text = builder
    }
}
