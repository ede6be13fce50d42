/*
 * Walks from the launch through onboarding to the log-in, sign-up, account-not-verified and main
 * screens, and on each asks unlabelled for the shown views a user acts on that carry no hint, no
 * text or no picture; an empty list passes. Log-in and sign-up also have their exact hint and
 * button words checked through their view bindings. Log-in, sign-up and main are each reached by a
 * click on the same onboarding activity.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.databinding.ButtonPanelBinding
import app.databinding.FormBinding
import app.databinding.LinearFormBinding
import com.obvovik.R
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import com.obvovik.user.signupflow.signup.ui.SignUpActivity
import start.AppDriver.content
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screens a user acts on label each field and button: a hint on each field, a word on each button. */
@RunWith(RobolectricTestRunner::class)
class LabelsTest : BackendTest() {

    /** The shown fields with no hint, buttons with no word and tappable images with no picture. */
    private fun unlabelled(activity: Activity): List<String> =
        AppDriver.views(activity.window.decorView).filter { it.isShown }.filter {
            (it is EditText && it.hint.isNullOrBlank()) || (it is Button && it.text.isNullOrBlank()) ||
                (it is ImageView && it.hasOnClickListeners() && it.drawable == null)
        }.map { if (it.id == View.NO_ID) it.javaClass.simpleName else it.resources.getResourceEntryName(it.id) }

    @Test
    fun `log-in, sign-up, account-not-verified and main screens label what the user acts on`() {
        // The cast makes a wrong next screen fail at once with a ClassCastException instead of at
        // a later assertion.
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        ButtonPanelBinding.bind(content(onboarding)).leftButton.performClick()
        val login = AppDriver.follow(onboarding) as LoginActivity
        assertEquals(emptyList<String>(), unlabelled(login))
        with(LinearFormBinding.bind(content(login))) {
            // Compared as strings, since hint and text are CharSequence; errorText holds the
            // forgot-password words, and PhoneScreensTest taps this view to reach that screen.
            assertEquals(listOf("Email", "Password", "Log in", "Create an account", "Forgot your password?"),
                listOf(emailInput.hint, passwordInput.hint, primaryButton.text, secondaryButton.text, errorText.text).map { it.toString() })
        }

        ButtonPanelBinding.bind(content(onboarding)).rightButton.performClick()
        val signUp = AppDriver.follow(onboarding) as SignUpActivity
        assertEquals(emptyList<String>(), unlabelled(signUp))
        // The hints follow each field's use on the sign-up screen, not its id (FormBindingViews).
        with(FormBinding.bind(content(signUp))) {
            // Read in binding order, the hints run from first name to confirm password, the order
            // in which SessionTest types its values.
            assertEquals(listOf("First name", "Last name", "Email", "Confirm email", "Password", "Confirm password"),
                listOf(emailInput, phoneInput, firstNameInput, lastNameInput, zipInput, cityInput).map { it.hint.toString() })
        }

        val context = RuntimeEnvironment.getApplication()
        // Started from an explicit intent with no extras, not through onboarding.
        val notVerified = AppDriver.start(Intent(context, AccountNotVerifiedActivity::class.java))
        assertEquals(emptyList<String>(), unlabelled(notVerified))

        // messageText on onboarding is the continue-as-guest tap, as the first test of
        // MainScreenTest shows.
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        val main = AppDriver.follow(onboarding) as MainActivity
        assertEquals(emptyList<String>(), unlabelled(main))
    }
}
