/*
 * Shows a scrollable email form that checks two email fields and passes the accepted address, with
 * the checkbox state, to emailReceiver. Submit clears old errors, then stops at the first failing
 * check and marks that field with an error text and icon. Init also styles the terms text with
 * bold, accent-coloured annotated ranges and forwards taps on the sign-in text and the three link
 * buttons to the caller's lambdas. Callers can later set an email error or hide the sign-in text.
 */
package app.account.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import app.ui.binding.TicketFormBinding
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import fonts.FontResources
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import validator.SignupValidator

class LoginFormView(
        context: Context,
        val emailReceiver: (String, Boolean) -> Unit,
        singInLinkClicked: () -> Unit,
        signUpLinkClicked: () -> Unit,
        facebookLinkClicked: () -> Unit,
        googleLinkClicked: () -> Unit) : NestedScrollView(context) {


    private val binding = TicketFormBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        binding.submitButton.setOnClickListener { submit() }

        setTermsAndPrivacy(context)
        // Lets clickable spans inside the sign-in text react to taps; the view itself also gets a
        // plain click listener.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.descriptionText.setOnClickListener { singInLinkClicked() }

        binding.firstButton.setOnClickListener { signUpLinkClicked() }
        binding.secondButton.setOnClickListener { facebookLinkClicked() }
        binding.thirdButton.setOnClickListener { googleLinkClicked() }
    }

    /**
     * Runs at the start of every submit, so errors and icons from an earlier attempt, including
     * one set by showEmailError, don't linger.
     */
    private fun clearErrors() {
        binding.firstInputLayout.error = null
        binding.firstInputLayout.endIconMode = END_ICON_NONE
        binding.secondInputLayout.error = null
        binding.secondInputLayout.endIconMode = END_ICON_NONE
    }

    // Both email fields must be valid and equal before the email is passed on
    private fun submit() {
        clearErrors()
        val errorDrawable = context.getDrawable(DrawableResources.errorIcon)
        val signupValidator = SignupValidator
        // Only the first failing branch runs, so one error shows at a time: an invalid first field
        // hides any problem in the second.
        when {
            !signupValidator.isValidEmail(binding.firstInput.text.toString()) -> {
                binding.firstInputLayout.error = context.getString(StringResources.invalidEmail)
                binding.firstInputLayout.endIconDrawable = errorDrawable
                binding.firstInputLayout.endIconMode = END_ICON_CUSTOM
            }
            !signupValidator.isValidEmail(binding.secondInput.text.toString()) -> {
                binding.secondInputLayout.error = context.getString(StringResources.invalidEmail)
                binding.secondInputLayout.endIconDrawable = errorDrawable
                binding.secondInputLayout.endIconMode = END_ICON_CUSTOM
            }
            binding.firstInput.text.toString() != binding.secondInput.text.toString() -> {
                binding.secondInputLayout.error = context.getString(StringResources.emailsDoNotMatch)
                binding.secondInputLayout.endIconDrawable = errorDrawable
                binding.secondInputLayout.endIconMode = END_ICON_CUSTOM
            }
            else -> emailReceiver(binding.firstInput.text.toString(), binding.checkBox.isChecked)
        }
    }

    private fun setTermsAndPrivacy(it: Context) {
        // The resource must hold markup, or getText returns a plain String and the cast throws.
        val spanned = it.getText(StringResources.termsAndPrivacy) as SpannedString
        val spannable = SpannableStringBuilder(spanned)
        val typeface: Typeface = ResourcesCompat.getFont(it, FontResources.boldFont)!!
        @ColorInt val highlightColor = ContextCompat.getColor(it, ColorResources.accent)
        // Each annotated range gets both the bold typeface and the accent colour.
        spanned.iterateAnnotations(FONT_TAG, BOLD_TAG) { start, end ->
            val boldSpan = CustomTypefaceSpan(null, typeface)
            spannable.setSpan(boldSpan, start, end, 0)
            val blueSpan = ForegroundColorSpan(highlightColor)
            spannable.setSpan(blueSpan, start, end, 0)
        }
        binding.detailText.text = spannable
    }

    companion object {
        private const val FONT_TAG = "font"
        private const val BOLD_TAG = "bold"
    }

    fun showEmailError() {
        binding.firstInputLayout.error = context.getString(StringResources.emailError)
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    fun setSignInLinkVisibility(visibility: Int) {
        binding.descriptionText.visibility = visibility
    }
}
