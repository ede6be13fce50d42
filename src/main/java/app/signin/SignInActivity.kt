/*
 * Base activity for sign-in screens that holds a Google sign-in client for subclasses to assign.
 * Reading it through getGoogleSignInClient before assignment throws
 * UninitializedPropertyAccessException naming the field, and isGoogleSignInRequired always returns
 * false.
 */
package app.signin

import com.obvovik.core.base.BaseAppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import androidx.viewbinding.ViewBinding

abstract class SignInActivity<VB : ViewBinding>() : BaseAppCompatActivity<VB>() {

    companion object {
    }

    protected lateinit var googleSingInClient: GoogleSignInClient
    protected val isGoogleSignInRequired: Boolean
        get() = false

    protected fun resetSignIn() {
    }

    protected fun getGoogleSignInClient(): GoogleSignInClient {
        return if (::googleSingInClient.isInitialized) {
            googleSingInClient
        } else {
            throw UninitializedPropertyAccessException("googleSingInClient")
        }
    }
}
