/*
 * Finds the app's Firebase messaging service through the package manager, builds it with
 * Robolectric and hands it a push intent by reflection. It then checks the title and text of the
 * one posted notification. Starting the intent held in that notification's content PendingIntent
 * must land on the wallet tab that the push's link names.
 */
package start

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obvovik.R
import com.obvovik.mainflow.MainActivity
import com.obvovik.wallet.walletflow.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push reaches the user: Firebase hands it to the app's messaging service, which shows it. */
@RunWith(RobolectricTestRunner::class)
class PushTest : BackendTest() {

    @Test
    fun `a push posts its notification, and a tap opens the tab its link names`() {
        val context = RuntimeEnvironment.getApplication()
        // Firebase finds the app's messaging service by its action, then hands it the message's
        // intent, as the platform's c2dm receiver does.
        val service = context.packageManager
            .queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
            .single().serviceInfo.name
        // Loaded by the name from the query, with no compile-time reference to the class;
        // asSubclass throws if that class is not a Service.
        val push = Robolectric.buildService(Class.forName(service).asSubclass(Service::class.java)).create().get()
        // getMethod finds public methods, inherited ones included, so handleIntent may be declared
        // on a superclass of the app's service.
        push.javaClass.getMethod("handleIntent", Intent::class.java).invoke(push,
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1")
                .putExtra("from", "123")
                .putExtra("title", "Your tickets")
                .putExtra("body", "A ticket was added to your wallet")
                .putExtra("link", "obvovik://app?tab_index=WALLET"))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your tickets", shadowOf(notification).contentTitle.toString())
        assertEquals("A ticket was added to your wallet", shadowOf(notification).contentText.toString())

        // savedIntent is the intent the PendingIntent was built from, started here directly in
        // place of a user's tap.
        val main = AppDriver.start(shadowOf(notification.contentIntent).savedIntent) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()
        val shown: Fragment? = (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(shown is WalletFragment)
    }
}
