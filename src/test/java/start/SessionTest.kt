/*
 * Creates a verified account directly through the backend's HTTP API, then logs in through the
 * app's screens, first with a wrong password and then with the right one. A new launch then checks
 * that the session was kept. The sign-up test fills in the form, follows the confirm screen on to
 * the main screen and checks the backend's stub outbox for the sent mail. Activities started by a
 * click are read as intents with AppDriver.nextStarted, and only some of them are started.
 */
package start

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import app.databinding.ButtonPanelBinding
import app.databinding.DialogBinding
import app.databinding.FormBinding
import app.databinding.LinearFormBinding
import com.obvovik.R
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import com.obvovik.user.signupflow.signup.ui.SignUpActivity
import start.AppDriver.content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding's log-in and sign-up, and a start with the session they leave. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : BackendTest() {

    private fun onboarding() = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity

    @Test
    fun `logging in keeps the session, and the next start goes straight to the main screen`() {
        // A verified account, made as another client would make it.
        val device = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"test"}""")
        // Registers with the access token from the device call above; the account remains
        // unverified until the emailed code is used.
        AppDriver.call(backend, "POST", "accounts/register",
            """{"firstName":"Ann","lastName":"Lee","email":"ann@example.com","password":"Secret123","phone":"07700900123"}""",
            device["accessToken"].asString)
        // [0] throws if the outbox holds no mail for the address, so the setup fails before any
        // screen is touched.
        val mail = AppDriver.call(backend, "GET", "_stub/outbox?email=ann@example.com")["mails"].asJsonArray[0]
        AppDriver.call(backend, "GET", "accounts/verify-email?code=" + mail.asJsonObject["code"].asString)

        val onboarding = onboarding()
        ButtonPanelBinding.bind(content(onboarding)).leftButton.performClick()
        val login = AppDriver.follow(onboarding) as LoginActivity
        val form = LinearFormBinding.bind(content(login))
        form.emailInput.setText("ann@example.com")
        // A wrong password is refused with the log-in's own words.
        form.passwordInput.setText("Wrong1234")
        form.primaryButton.performClick()
        // The error must appear on the password field's layout and must equal the app's
        // UNAUTHORIZED_ERROR string.
        assertTrue(AppDriver.waitFor { form.passwordLayout.error == login.getString(R.string.UNAUTHORIZED_ERROR) })
        form.passwordInput.setText("Secret123")
        form.primaryButton.performClick()
        // The main activity is not started here; only the target class of the next intent is
        // checked.
        assertEquals("com.obvovik.mainflow.MainActivity", AppDriver.nextStarted(login)!!.component!!.className)

        // A fresh launch with the stored session goes straight to MainActivity and skips
        // onboarding.
        val splash = AppDriver.launch()
        assertEquals("com.obvovik.mainflow.MainActivity", AppDriver.nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun `signing up creates the account and asks to confirm it`() {
        val onboarding = onboarding()
        ButtonPanelBinding.bind(content(onboarding)).rightButton.performClick()
        val signUp = AppDriver.follow(onboarding) as SignUpActivity
        // The form's views under the names the sign-up screen gives them (FormBindingViews).
        with(FormBinding.bind(content(signUp))) {
            // The terms line links to the app config's terms.
            assertTrue(AppDriver.waitFor { statusText.text.contains("terms and conditions") })
            val terms = statusText.text as Spanned
            // single() fails unless the terms text holds exactly one link.
            val link = terms.getSpans(0, terms.length, URLSpan::class.java).single()
            assertEquals("terms and conditions", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString())
            // The URL serves as the assertion message, so a failure shows the link that was
            // actually found.
            assertTrue(link.url, link.url.endsWith("/legal/terms"))
            // The values follow the order of the hints that LabelsTest reads: first name, last
            // name, email, confirm email, password, confirm password.
            emailInput.setText("Bob")
            phoneInput.setText("Lee")
            firstNameInput.setText("bob@example.com")
            lastNameInput.setText("bob@example.com")
            zipInput.setText("Secret123")
            cityInput.setText("Secret123")
            stateInput.setText("07700900124")
            optionCheckBox3.isChecked = true
            submitButton.performClick()
        }
        // The confirm screen is checked as an intent first, then started by hand so its button can
        // be read.
        val confirmIntent = AppDriver.nextStarted(signUp)!!
        assertEquals("com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity", confirmIntent.component!!.className)
        // Its button says where it leads: the main screen.
        val confirm = AppDriver.start(confirmIntent)
        // Bound with the dialog layout's binding, so primaryButton here is that layout's button
        // and not the log-in form's.
        val button = DialogBinding.bind(content(confirm)).primaryButton
        assertEquals("Continue to the app", button.text.toString())
        button.performClick()
        assertEquals("com.obvovik.mainflow.MainActivity", AppDriver.nextStarted(confirm)!!.component!!.className)
        // At least one mail must have reached the stub outbox for the address that just signed up.
        assertTrue(AppDriver.call(backend, "GET", "_stub/outbox?email=bob@example.com")["mails"].asJsonArray.size() > 0)
    }
}
