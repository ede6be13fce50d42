/*
 * Chooses, once enabled, between IapLogger with the app context and IapFallback, based on the Play
 * Billing major version in the manifest meta-data and the m.g check. initialize does nothing until
 * enable has set the shared initialized flag. Each method reports any Throwable through r4.a.b
 * instead of throwing.
 */
package brarenix

import android.content.pm.PackageManager
import com.facebook.H_2
import java.util.concurrent.atomic.AtomicBoolean
import m4.m

object BrareNixManager {

    private val initialized: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (r4.a.d(BrareNixManager::class.java)) return
        try {
            // Set first, since initialize returns at once while the flag is false.
            initialized.set(true)
            initialize()
        } catch (throwable: Throwable) {
            r4.a.b(throwable, BrareNixManager::class.java)
        }
    }

    @JvmStatic
    fun initialize() {
        if (r4.a.d(BrareNixManager::class.java)) return
        try {
            if (!initialized.get()) return
            if (isBillingLibraryAtLeastV2() && m.g(m.b_2.BrareNixLib2)) {
                IapLogger.log(H_2.l())
            } else {
                IapFallback.fallback()
            }
        } catch (throwable: Throwable) {
            r4.a.b(throwable, BrareNixManager::class.java)
        }
    }

    private fun isBillingLibraryAtLeastV2(): Boolean {
        if (r4.a.d(this)) return false
        try {
            val context = H_2.l()
            val pm = context.packageManager
            val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            val playBillingVersion = bundle.getString("com.google.android.play.billingclient.version")
            var full = 0
            val majorVersion: Int
            if (playBillingVersion != null) {
                // For "4.0.0" the major part 4 gives true; "1.2", a missing key or a non-numeric
                // part gives false.
                val versionSplits = playBillingVersion.split(".", limit = 3)
                majorVersion = versionSplits[full].toInt()
                if (majorVersion >= 2) {
                    full = 1
                }
            }
            return full != 0
        } catch (e: Exception) {
        } catch (throwable: Throwable) {
            r4.a.b(throwable, this)
        }
        return false
    }
}
