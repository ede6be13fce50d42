/*
 * Maps domain UserDetails to UserDetailsViewData, copying email, name and verified.
 */
package mapper

import app.user.UserDetailsViewData
import com.obvovik.core.domain.model.UserDetails

class UserMapper {

    fun toUserProfile(userDetails: UserDetails): UserDetailsViewData {
        return UserDetailsViewData(userDetails.email, userDetails.name, userDetails.verified)
    }

}
