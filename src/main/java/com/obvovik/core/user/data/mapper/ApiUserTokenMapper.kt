/*
 * Splits an API token response into a domain UserToken and UserStatus pair, turning missing tokens
 * into empty strings.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiUserToken
import com.obvovik.core.domain.model.UserStatus
import com.obvovik.core.domain.model.UserToken

class ApiUserTokenMapper {
    fun convertApiUserTokenToUserToken(apiUserToken: ApiUserToken, isNew: Boolean = false): Pair<UserToken, UserStatus> {
        val userToken = UserToken(
            accessToken = apiUserToken.accessToken.orEmpty(),
            refreshToken = apiUserToken.refreshToken.orEmpty(),
            confirmationToken = apiUserToken.confirmationToken.orEmpty()
        )
        // A response value for isNew takes priority over the caller's argument, which applies only
        // when the response has none; for example, null with isNew = true gives true.
        val userStatus = UserStatus(verified = apiUserToken.verified ?: false, isNew = apiUserToken.isNew ?: isNew)
        return Pair(userToken, userStatus)
    }
}
