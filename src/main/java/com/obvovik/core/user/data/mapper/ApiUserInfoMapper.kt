/*
 * Converts user info between the API model and the domain UserInfo in both directions. The only
 * renamed field is passengerType, which is passengerKey on the domain side, and no defaults are
 * applied, so values pass through unchanged.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiUserInfo
import com.obvovik.core.user.data.model.UserInfo

class ApiUserInfoMapper {

    fun convertApiUserInfoToUserInfo(userDetails: ApiUserInfo) =
        UserInfo(
            firstName = userDetails.firstName,
            lastName = userDetails.lastName,
            passengerKey = userDetails.passengerType,
            phone = userDetails.phone,
            email = userDetails.email
        )

    fun convertUserInfoToApiUserInfo(details: UserInfo) =
        ApiUserInfo(
            firstName = details.firstName,
            lastName = details.lastName,
            passengerType = details.passengerKey,
            phone = details.phone,
            email = details.email
        )
}
