/*
 * Shows the confirmation after a reset request by inserting the email from the launch extras into
 * a template message whose annotated parts are rendered bold. The task-clearing flag from the same
 * extras decides what the action button and title do: they either open the login or
 * forgot-password screen in a fresh task or just finish this one. Both navigations build their
 * intent inside a one-item Observable subscription that is added to the base class's
 * subscriptions.
 */
package com.obvovik.user.forgotpasswordflow.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.databinding.ConstraintCardBinding
import resources.FontResources
import resources.StringResources
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.intentTo
import com.obvovik.core.user.iterateAnnotations
import com.obvovik.core.util.CustomTypefaceSpan
import com.obvovik.core.util.applyComputationSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

class ForgotPasswordConfirmActivity : BaseAppCompatActivity<ConstraintCardBinding>() {
    var email: String? = null
        private set
    /**
     * Defaults to true, but onCreate overwrites it. With no extras bundle it becomes null, which
     * the click handlers treat the same as false.
     */
    var clearActivityTasks: Boolean? = true
        private set

    override fun getViewBinding(): ConstraintCardBinding = ConstraintCardBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Back press finishes this screen and then still opens the forgot-password screen,
        // carrying the email when one is set.
        navigateToForgotPassword()
    }

    override fun initializeViewModel() {}

    override fun setSubscriptions(savedInstanceState: Bundle?) {}

    override fun initCommonUpdates() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent
        email = extras?.extras?.getString("SELECTED_EMAIL")
        clearActivityTasks = extras?.extras?.getBoolean("CLEAR_ACTIVITY_TASKS", true)

        applyEmailTemplate()
        setupListeners()
    }

    private fun setupListeners() {
        binding.actionButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.titleView.setOnClickListener {
            onSecondaryClick(it)
        }
    }

    private fun onPrimaryClick(it: View) {
        if (clearActivityTasks == true) {
            navigateToLogin()
        } else {
            finish()
        }
    }

    private fun onSecondaryClick(it: View) {
        if (clearActivityTasks == true) {
            navigateToForgotPassword()
        } else {
            finish()
        }
    }

    private fun applyEmailTemplate() {
        if (email?.isNotEmpty() == true) {
            // The cast requires the string resource to contain markup so that getText returns a
            // SpannedString. The builder is a copy, so spans can be added to it while annotations
            // are read from the original.
            val forgotPasswordMessage = getText(StringResources.forgotPasswordConfirmMessage) as SpannedString
            val message = SpannableStringBuilder(forgotPasswordMessage)

            // Apply the bold font to the annotated parts, then insert the email into the template
            val bold = ResourcesCompat.getFont(this, FontResources.bold)!!
            // Annotation offsets from the original line up with the copy because nothing has been
            // inserted yet; the email is expanded only afterwards.
            forgotPasswordMessage.iterateAnnotations("font", "bold", BoldSpanApplier(bold, message))

            // expandTemplate replaces the template's ^1 placeholder with the email and keeps the
            // bold spans already set on the builder.
            binding.captionView.setText(TextUtils.expandTemplate(message, email))
        }
    }

    private fun navigateToForgotPassword() {
        Observable.just(true).applyComputationSchedulers()
            .subscribe(
                {
                    val intent = intentTo(Activities.ForgotPasswordActivity)
                    if (clearActivityTasks == true) {
                        // Without the flag, the forgot-password screen is simply stacked on the
                        // current task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    if (email?.isNotEmpty() == true) {
                        intent.putExtra(
                            "SELECTED_EMAIL",
                            email
                        )
                    }
                    startActivity(intent)
                },
                ::handleError
            ).addTo(subscriptions)
    }

    private fun navigateToLogin() {
        Observable.just(true).applyComputationSchedulers()
            .subscribe(
                {
                    val intent = intentTo(Activities.LoginActivity)
                    // Login always starts in a new task that clears the existing one, whatever the
                    // value of clearActivityTasks.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                },
                ::handleError
            ).addTo(subscriptions)
    }

    private class BoldSpanApplier(private val font: Typeface, private val builder: SpannableStringBuilder) :
        (Int, Int) -> Unit {
        override fun invoke(start: Int, end: Int) {

            // Each annotated range gets its own span on the builder, built with a null family and
            // the loaded bold font.
            builder.setSpan(CustomTypefaceSpan(null, font), start, end, 0)
        }
    }

    override fun screenName(): String = "Forgot Password Confirm"
}
