/*
 * Converts an API client token into the domain ClientToken, copying only the clientToken field.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiClientToken
import com.obvovik.core.domain.model.ClientToken

class ApiClientTokenMapper {
    fun convertApiClientTokenToClientToken(apiClientToken: ApiClientToken) = ClientToken(clientToken = apiClientToken.clientToken)
}
