/*
 * Translates user data between the sign-up specification, social-login token models, the API user
 * details response, the domain UserDetails and the stored UserEntity. UserDetails sits in the
 * middle: API responses and stored entities are both converted into it, and it is converted back
 * into an entity for storage. The class holds no state, so each method only builds a new object
 * from its argument.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiFaceBookUserSpecification
import com.obvovik.core.data.model.ApiGoogleUserSpecification
import com.obvovik.core.data.model.ApiUserDetails
import com.obvovik.core.data.model.ApiUserSpecification
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.favourites.persistence.user.UserEntity
import com.obvovik.core.user.data.model.UserSpecification

class ApiUserDetailsMapper {

    /**
     * Copies each sign-up field as given, but optPushNotification is set to true whatever the
     * input holds.
     */
    fun convertUserInformationToApiUserInformation(user: UserSpecification) =
        ApiUserSpecification(
            firstName = user.firstName,
            lastName = user.lastName,
            email = user.email,
            passengerType = user.passengerType,
            phoneNumber = user.phoneNumber,
            password = user.password,
            marketingChecked = user.marketingChecked,
            marketingSms = user.marketingSms,
            marketingInAppMessaging = user.marketingInAppMessaging,
            optPushNotification = true
        )

    /**
     * The Google ID token becomes the only field of the API specification.
     */
    fun convertUserInformationToApiGoogleUserInformation(googleIdToken: String) =
        ApiGoogleUserSpecification(token = googleIdToken)

    fun convertUserInformationToApiFaceBookUserInformation(faceBookAccessToken: String) =
        ApiFaceBookUserSpecification(token = faceBookAccessToken)

    /**
     * Null text fields become empty strings and null flags become false, so none of these fields
     * is null afterwards; for example, a missing phone yields "".
     */
    fun convertApiUserDetailsToUserDetails(apiUserDetails: ApiUserDetails) =
        UserDetails(
            name = apiUserDetails.name.orEmpty(),
            email = apiUserDetails.email.orEmpty(),
            firstName = apiUserDetails.firstName.orEmpty(),
            lastName = apiUserDetails.lastName.orEmpty(),
            phone = apiUserDetails.phone.orEmpty(),
            passengerKey = apiUserDetails.passengerType.orEmpty(),
            isSocialLogin = apiUserDetails.isSocialLogin ?: false,
            verified = apiUserDetails.verified ?: false
        )

    fun convertUserEntityToUserDetails(userEntity: UserEntity) =
        UserDetails(
            name = userEntity.name,
            email = userEntity.email,
            firstName = userEntity.firstName,
            lastName = userEntity.lastName,
            phone = userEntity.phone,
            passengerKey = userEntity.passengerType,
            isSocialLogin = userEntity.isSocialLogin,
            verified = userEntity.verified
        )

    /**
     * Reverses convertUserEntityToUserDetails, renaming passengerKey back to passengerType, so a
     * round trip keeps every field.
     */
    fun convertUserDetailsToUserEntity(userDetails: UserDetails) =
        UserEntity(
            name = userDetails.name,
            email = userDetails.email,
            firstName = userDetails.firstName,
            lastName = userDetails.lastName,
            phone = userDetails.phone,
            passengerType = userDetails.passengerKey,
            isSocialLogin = userDetails.isSocialLogin,
            verified = userDetails.verified
        )
}
