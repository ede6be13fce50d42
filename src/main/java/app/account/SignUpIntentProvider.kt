/*
 * Returns the intent intentTo builds for Activities.SignUpActivity; the Context argument goes
 * unused.
 */
package app.account

import android.content.Context
import android.content.Intent
import com.obvovik.core.Activities
import com.obvovik.core.intentTo

internal object SignUpIntentProvider : (Context) -> Intent {
    override fun invoke(it: Context): Intent =
        intentTo(Activities.SignUpActivity)
}
