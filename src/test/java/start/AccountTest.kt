/*
 * Drives the account screens end to end against the test backend. Each test makes its accounts
 * through the backend's HTTP endpoints as another client would, walks the UI from launch with
 * AppDriver, and checks both what the screens show and what the backend then holds. loginScreen
 * and logIn go through onboarding and the log-in form, and accountTab and showAccountTab open the
 * main screen's account tab. host, shown and destination read the navigation state. Bindings are
 * bound onto the shown screens and their views are used by widget name, which need not match each
 * field's role.
 */
package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding
import app.databinding.ConstraintFormBinding
import app.databinding.FormLayoutBinding
import app.databinding.LinearFormBinding
import app.databinding.LoginFormBinding
import app.databinding.ScrollFormBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovik.R
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.accountflow.AccountFragment
import com.obvovik.user.accountflow.AccountItem
import com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import start.AppDriver.content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account screens: forgot password, the account tab's rows, my details, password, deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : BackendTest() {

    /** A verified account made as another client would; returns its access token. */
    private fun account(email: String, password: String = "Secret123"): String {
        // Registering needs a device token first; the account is then registered with that token.
        val device = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"test"}""")
        val token = AppDriver.call(backend, "POST", "accounts/register",
            """{"firstName":"Ann","lastName":"Lee","email":"$email","password":"$password","phone":"07700900123"}""",
            device["accessToken"].asString)["accessToken"].asString
        // The verification code comes from the first mail in the backend's stub outbox for this
        // address and is used at once.
        val mail = AppDriver.call(backend, "GET", "_stub/outbox?email=$email")["mails"].asJsonArray[0]
        AppDriver.call(backend, "GET", "accounts/verify-email?code=" + mail.asJsonObject["code"].asString)
        // The token returned is the one from registration, issued before verification.
        return token
    }

    /** Whether the backend takes [email] and [password] for a log-in, as another client would ask. */
    private fun canLogIn(email: String, password: String): Boolean {
        val device = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"t"}""")["accessToken"].asString
        // A fresh device asks for a log-in; the answer carries an authorizationCode only when the
        // backend accepts the credentials.
        return AppDriver.call(backend, "POST", "accounts/login",
            """{"email":"$email","password":"$password","codeChallenge":"x"}""", device).has("authorizationCode")
    }

    private fun loginScreen(): LoginActivity {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        // The onboarding's left button leads to log-in; follow gives the activity that click
        // started.
        ButtonPanelBinding.bind(content(onboarding)).leftButton.performClick()
        return AppDriver.follow(onboarding) as LoginActivity
    }

    /** Logs in through the log-in screen; the activity it starts next, or null. */
    private fun logIn(login: LoginActivity, email: String, password: String = "Secret123"): android.content.Intent? {
        val form = LinearFormBinding.bind(content(login))
        form.emailInput.setText(email)
        form.passwordInput.setText(password)
        form.primaryButton.performClick()
        // The intent the click started, or null if none; callers start it themselves.
        return AppDriver.nextStarted(login)
    }

    /** The main screen on its account tab, signed in as [email] (or as a guest). */
    private fun accountTab(email: String?): MainActivity {
        val main = if (email == null) {
            val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
            // A guest reaches the main screen through the onboarding's messageText view.
            onboarding.findViewById<View>(R.id.messageText)!!.performClick()
            AppDriver.follow(onboarding) as MainActivity
        } else {
            AppDriver.start(logIn(loginScreen(), email)!!) as MainActivity
        }
        return showAccountTab(main, email)
    }

    private fun showAccountTab(main: MainActivity, email: String?): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.accountFragment
        // Each poll lays main out again and looks at the shown fragment; the wait ends once that
        // fragment is the account fragment and its list holds at least one row.
        assertTrue(AppDriver.waitFor {
            AppDriver.layOut(main)
            (shown(main) as? AccountFragment)?.view?.findViewById<RecyclerView>(R.id.customRecyclerView)?.childCount ?: 0 > 0
        })
        // A signed-in user's details are shown (and kept for the rows that read them).
        if (email != null) assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.userEmail)?.text?.toString() == email })
        return main
    }

    private fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment

    private fun shown(main: MainActivity) = host(main).childFragmentManager.primaryNavigationFragment

    private fun destination(main: MainActivity) = host(main).navController.currentDestination?.id

    /** Clicks the account tab's row for [item]. */
    private fun clickRow(main: MainActivity, item: AccountItem) {
        val recycler = shown(main)!!.requireView().findViewById<RecyclerView>(R.id.customRecyclerView)!!
        // Rows are matched by their visible label, which is the item's string resource.
        val label = main.getString(item.getLabelRes())
        AppDriver.listRow(recycler, label)!!.performClick()
    }

    @Test
    fun `forgot password sends the reset mail, and an empty or malformed address shows the error`() {
        account("fay@example.com")
        val login = loginScreen()
        LinearFormBinding.bind(content(login)).errorText.performClick()
        val forgot = AppDriver.follow(login) as ForgotPasswordActivity
        val form = ScrollFormBinding.bind(content(forgot))
        form.input.setText("")
        // An empty address gives the first error, and one with no dot after the @ gives the
        // second.
        form.button.performClick()
        assertTrue(AppDriver.waitFor { form.inputLayout.error == "Please enter your e-mail address" })
        form.input.setText("fay@example")
        form.button.performClick()
        assertTrue(AppDriver.waitFor { form.inputLayout.error == "Please enter a valid e-mail address" })

        form.input.setText("fay@example.com")
        form.button.performClick()
        // A valid address moves on to the confirmation screen, and the backend then holds a reset
        // mail for it.
        assertEquals("com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordConfirmActivity",
            AppDriver.nextStarted(forgot)!!.component!!.className)
        val mails = AppDriver.call(backend, "GET", "_stub/outbox?email=fay@example.com")["mails"].asJsonArray
        assertTrue(mails.any { it.asJsonObject["subject"].asString == "Reset your password" })
    }

    @Test
    fun `the account tab's rows and header do what they are wired to`() {
        val guest = accountTab(null)
        // The header's help link opens the FAQ's account section.
        val help = shown(guest)!!.requireView().findViewById<View>(R.id.helpLink)!!
        assertTrue(AppDriver.waitFor { help.visibility == View.VISIBLE })
        help.performClick()
        assertEquals("https://help.kelbridge-buses.example/faq/account", AppDriver.nextStarted(guest)!!.data.toString())
        // The guest's session names the help chat's visitor.
        assertEquals("Guest User", zendesk.chat.Chat.INSTANCE.providers()!!.profileProvider()!!.visitorInfo.name)
        guest.findViewById<View>(R.id.signUp)!!.performClick()
        assertEquals("com.obvovik.user.signupflow.signup.ui.SignUpActivity", AppDriver.nextStarted(guest)!!.component!!.className)
        // The "orders" row opens log-in; logging in there shows the signed-in rows.
        clickRow(guest, AccountItem.OrdersItem)
        // A guest's orders row starts log-in. The account is made only now, after the log-in
        // screen exists and before its form is submitted.
        val login = AppDriver.start(AppDriver.nextStarted(guest)!!) as LoginActivity
        account("gil@example.com")
        val main = showAccountTab(AppDriver.start(logIn(login, "gil@example.com")!!) as MainActivity, "gil@example.com")
        // For a signed-in user, ProfileItem starts the favourites activity.
        clickRow(main, AccountItem.ProfileItem)
        assertEquals("com.obvovik.user.favouritelocationflow.ui.FavouritesActivity", AppDriver.nextStarted(main)!!.component!!.className)
        clickRow(main, AccountItem.SignOutItem)
        assertTrue(AppDriver.waitFor { destination(main) == R.id.appSettingsFragment })
        // This goes back from app settings to the account tab; idling the main looper lets the
        // navigation finish before the next row is looked up.
        host(main).navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        clickRow(main, AccountItem.PaymentMethodsItem)
        // The payment methods row answers with a dialog rather than a change of screen.
        assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    @Test
    fun `my details shows the user and saves a change, and an empty first name shows the error`() {
        // The token is kept so the user can be read back from the backend at the end.
        val token = account("hal@example.com")
        val main = accountTab("hal@example.com")
        clickRow(main, AccountItem.PrivacyItem)
        // PrivacyItem leads to the my-details review screen.
        assertTrue(AppDriver.waitFor { destination(main) == R.id.accountDestination })
        val review = ConstraintFormBinding.bind(shown(main)!!.requireView())
        // The test waits until the e-mail line fills in; the name is the one account registered.
        assertTrue(AppDriver.waitFor { review.bottomPanel.labelThree.text.contains("hal@example.com") })
        assertTrue(review.bottomPanel.labelTwo.text.contains("Ann Lee"))
        assertTrue(review.bottomPanel.labelFive.text.toString(), review.bottomPanel.labelFive.text.startsWith("Passenger type:"))
        // The review screen's top button is the delete action that the deletion test clicks.
        assertEquals("Delete my account", review.top.text.toString())

        review.bottomPanel.labelOne.performClick()
        assertTrue(AppDriver.waitFor { destination(main) == R.id.editMyDetailsFragment })
        val edit = FormLayoutBinding.bind(shown(main)!!.requireView())
        assertTrue(AppDriver.waitFor { edit.firstInput.text.toString() == "Ann" })
        // An emptied first name shows the firstNameRequired error under that field.
        edit.firstInput.setText("")
        edit.submitButton.performClick()
        assertTrue(AppDriver.waitFor { edit.firstInputLayout.error == main.getString(R.string.firstNameRequired) })

        edit.firstInput.setText("Anna")
        // The fourth input is also filled with the account's address before the save.
        edit.fourthInput.setText("hal@example.com")
        edit.submitButton.performClick()
        // The save is confirmed on the backend's side, by polling the user with the account's
        // token until the first name reads Anna.
        assertTrue(AppDriver.waitFor {
            AppDriver.call(backend, "GET", "accounts/user", token = token)["firstName"].asString == "Anna"
        })
    }

    @Test
    fun `change password shows the error for a wrong old one, then the new one logs in`() {
        account("ivy@example.com")
        val main = accountTab("ivy@example.com")
        clickRow(main, AccountItem.PrivacyItem)
        assertTrue(AppDriver.waitFor { destination(main) == R.id.accountDestination })
        // The review screen's top row leads to change password.
        ConstraintFormBinding.bind(shown(main)!!.requireView()).topRow.messageText.performClick()
        assertTrue(AppDriver.waitFor { destination(main) == R.id.changePasswordFragment })
        val form = LoginFormBinding.bind(shown(main)!!.requireView())
        // On this form nameInput holds the old password, emailInput the new one and phoneInput its
        // confirmation, and cancelButton submits. Better456 has nine characters, with letters and
        // digits.
        form.nameInput.setText("Wrong1234")
        form.emailInput.setText("Better456")
        form.phoneInput.setText("Better456")
        form.cancelButton.performClick()
        // A wrong old password shows the incorrectOldPassword text under the old-password field.
        assertTrue(AppDriver.waitFor { form.nameLayout.error == main.getString(R.string.incorrectOldPassword) })

        form.nameInput.setText("Secret123")
        form.cancelButton.performClick()
        // A successful change goes back to the review screen, and another client can then log in
        // with the new password.
        assertTrue(AppDriver.waitFor { destination(main) == R.id.accountDestination })
        assertTrue(canLogIn("ivy@example.com", "Better456"))
    }

    @Test
    fun `deleting the account deactivates it, and it can't log in again`() {
        account("jo@example.com")
        val main = accountTab("jo@example.com")
        clickRow(main, AccountItem.PrivacyItem)
        assertTrue(AppDriver.waitFor { destination(main) == R.id.accountDestination })
        // An exception that ends a background thread ends the app on a phone; here it is kept.
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can restore it for later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The top button asks for confirmation in a dialog; its positive button,
            // android.R.id.button1, confirms the deletion.
            ConstraintFormBinding.bind(shown(main)!!.requireView()).top.performClick()
            assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
            // The account is closed: its log-in is refused.
            assertTrue(AppDriver.waitFor { !canLogIn("jo@example.com", "Secret123") })
            // Its refresh token is refused too: the app renews the device's own session and starts on it.
            assertTrue(AppDriver.waitFor { UserRepository().userToken == null && UserRepository().deviceToken != null })
            // After the account's session is dropped, a new launch starts at onboarding again.
            assertTrue(AppDriver.follow(AppDriver.launch()) is OnBoardingActivity)
            // This is checked inside the try, so the collecting handler is still the active one up
            // to this point.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
