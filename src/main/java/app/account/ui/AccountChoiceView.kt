/*
 * Shows a scrollable choice between signing in, guest checkout and creating an account, and passes
 * each tap to the caller as a SignInOption. Init attaches the inflated layout as the view's only
 * child, bolds annotated subtitle text, then wires the buttons; setCanBeBoughtByGuest later shows
 * or removes the guest button.
 */
package app.account.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import app.auth3.SignInOption
import app.ui.binding.ActionButtonsBinding
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import fonts.FontResources
import resources.StringResources

class AccountChoiceView(context: Context, clickListener: (SignInOption) -> Unit) : NestedScrollView(context) {

    private val binding: ActionButtonsBinding = ActionButtonsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        applyBoldAnnotations()

        // The secondary button means sign in and the primary button means create account.
        binding.secondaryButton.setOnClickListener { clickListener(SignInOption.SIGN_IN) }
        binding.guestCheckout.setOnClickListener { clickListener(SignInOption.GUEST) }
        binding.primaryButton.setOnClickListener { clickListener(SignInOption.CREATE_ACCOUNT) }
    }

    // Applies the bold font to every <annotation font="bold"> range of the text
    private fun applyBoldAnnotations() {
        // The resource must contain markup, otherwise getText returns a plain String and this cast
        // throws.
        val spanned = context.getText(StringResources.accountChoiceText) as SpannedString
        // Spans go on a mutable copy; the text itself is unchanged, so annotation offsets read
        // from the original still fit.
        val spannable = SpannableStringBuilder(spanned)
        val typeface: Typeface = ResourcesCompat.getFont(context, FontResources.boldFont)!!
        spanned.iterateAnnotations("font", "bold") { start, end ->
            val boldSpan = CustomTypefaceSpan(null, typeface)
            spannable.setSpan(boldSpan, start, end, 0)
        }
        binding.subtitleText.text = spannable
    }

    fun setCanBeBoughtByGuest(canBeBoughtByGuest: Boolean) {
        binding.guestCheckout.visibility = if (canBeBoughtByGuest) VISIBLE else GONE
    }
}
