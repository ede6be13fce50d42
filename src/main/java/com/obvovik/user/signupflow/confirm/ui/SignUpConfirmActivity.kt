/*
 * Shows the sign-up confirmation dialog in one of two layouts, picked by the confirmed flag that
 * onCreate copies from the intent into SignUpViewModel. After the views are built, clicks and the
 * checkbox go back to the view model. setSubscriptions then observes its destination, close and
 * toast streams, and a destination or close event finishes the activity.
 */
package com.obvovik.user.signupflow.confirm.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.showSuccessToast
import app.databinding.DialogBinding
import app.injection.injectSignUpConfirm
import resources.ColorResources
import resources.FontResources
import resources.StringResources
import app.signup.viewmodel.SignUpViewModel

class SignUpConfirmActivity : BaseAppCompatActivity<DialogBinding>() {

    /**
     * lateinit, so any read before assignment throws UninitializedPropertyAccessException;
     * onCreate reads it right after super.onCreate.
     */
    lateinit var viewModel: SignUpViewModel

    override fun getViewBinding(): DialogBinding {
        return DialogBinding.inflate(layoutInflater)
    }

    override fun initializeViewModel() {
        injectSignUpConfirm()
    }

    private fun updateViews() {
        binding.apply {
            // isConfirmed mirrors the IS_SOCIAL extra: true shows the social group, subtitle and
            // button text, and false shows the email ones.
            groupSocial.isVisible = viewModel.isConfirmed()
            groupEmail.isVisible = !viewModel.isConfirmed()
            subtitleText.text = when {
                viewModel.isConfirmed() -> getString(StringResources.socialSubtitle)
                else -> getString(StringResources.emailSubtitle)
            }
            applyBoldSpans()
            primaryButton.text = when {
                viewModel.isConfirmed() -> getString(StringResources.socialButton)
                else -> getString(StringResources.emailButton)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Makes the same continueSignUp call as the primary button, after the default back
        // handling.
        viewModel.continueSignUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to a null string for EMAIL, false for IS_SOCIAL and true for
        // redirect.
        viewModel.setOrderId(intent.getStringExtra("EMAIL"))
        viewModel.setConfirmed(intent.getBooleanExtra("IS_SOCIAL", false))
        viewModel.setHasDestination(intent.getBooleanExtra("redirect", true))

        updateViews()
        setupListeners()
    }

    private fun setupListeners() {
        binding.apply {
            primaryButton.setOnClickListener { viewModel.continueSignUp() }
            agreeCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setCanSubmit(isChecked) }
            secondaryButton.setOnClickListener { viewModel.signUpWithSocial() }
        }
    }

    private fun applyBoldSpans() {
        // The resource must contain markup such as annotations, since only then does getText
        // return a SpannedString that this cast accepts.
        val text = getText(StringResources.annotatedTitle) as SpannedString
        val ssb = SpannableStringBuilder(text)

        // The !! throws if the font cannot be loaded.
        val font = ResourcesCompat.getFont(this, FontResources.boldFont)!!
        val color = ContextCompat.getColor(this, ColorResources.boldColor)
        // Each annotation with key font and value bold gets a typeface span and a colour span over
        // the same range, and text outside annotations keeps its default look.
        text.iterateAnnotations("font", "bold") { start, end ->
            val typefaceSpan = CustomTypefaceSpan(null, font)
            ssb.setSpan(
                typefaceSpan,
                start,
                end,
                0
            )
            val colorSpan = ForegroundColorSpan(color)
            ssb.setSpan(
                colorSpan,
                start,
                end,
                0
            )
        }

        binding.titleText.text = ssb
    }

    override fun screenName(): String {
        return "Sign Up Confirm"
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // The next screen's intent is built from this activity, and finishing afterwards removes
        // this screen from the back stack.
        viewModel.destination.observe(this) {
            startActivity(it.from(this))
            finish()
        }

        viewModel.close.observe(this@SignUpConfirmActivity, EventObserver {
            finish()
        })

        // Only true shows the success toast, and false is ignored.
        viewModel.toasts.observe(this@SignUpConfirmActivity) {
            if (it) {
                showSuccessToast(StringResources.successToast)
            }
        }
    }

    override fun initCommonUpdates() {
        // Not implemented
    }
}
