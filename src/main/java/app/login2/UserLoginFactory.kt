/*
 * Builds a UserLogin from an email and optional credentials. The login type defaults to
 * email/password whatever credentials are given.
 */
package app.login2

import com.obvovik.core.domain.model.UserFacebookData
import com.obvovik.core.domain.model.UserGoogleData
import com.obvovik.core.domain.model.UserLogin

class UserLoginFactory {

    fun createLogin(
        email: String,
        password: String? = null,
        googleId: String? = null,
        googleToken: String? = null,
        facebookId: String? = null,
        facebookToken: String? = null,
        loginType: UserLogin.LoginType = UserLogin.LoginType.EMAIL_PASSWORD
    ): UserLogin {
        // The loginType is passed through unchecked, so it can disagree with which credential
        // objects end up non-null.
        return UserLogin(
            email,
            password,
            googleId?.let {
                // Google data is built only when both id and token are non-null. For example,
                // googleId "g1" with a null token yields null Google data.
                googleToken?.let {
                    UserGoogleData(googleId, googleToken)
                }
            },
            facebookId?.let {
                // Same pairing rule for Facebook: a missing id or token leaves the Facebook data
                // null.
                facebookToken?.let {
                    UserFacebookData(facebookId, facebookToken)
                }
            },
            loginType
        )
    }
}
