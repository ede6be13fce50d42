/*
 * Declares the device and token endpoints as a Retrofit interface that returns plain Call objects,
 * so each caller chooses between blocking execute and asynchronous enqueue. refreshToken tags its
 * request with a string that can be read from request.tag(). confirmationToken takes its
 * Authorization header value from the caller on each call.
 */
package com.obvovik.core.data.api

import com.obvovik.core.data.model.ApiConfirmationToken
import com.obvovik.core.data.model.ApiRefreshDevice
import com.obvovik.core.data.model.ApiRefreshToken
import com.obvovik.core.data.model.ApiRegisterDevice
import com.obvovik.core.data.model.ApiUserToken
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Tag

interface TokenApi {
    /**
     * Called with no argument, this sends a default-constructed ApiRegisterDevice as the body.
     */
    @POST("accounts/register-device")
    fun registerDevice(
            @Body device: ApiRegisterDevice = ApiRegisterDevice()
    ): Call<ApiUserToken>

    @Headers("Content-Type: application/json")
    @POST("accounts/refresh-device")
    fun refreshDevice(@Body device: ApiRefreshDevice): Call<ApiUserToken>

    @Headers("Content-Type: application/json")
    @PUT("accounts/refresh-token")
    fun refreshToken(
        @Body token: ApiRefreshToken,
        @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED_REFRESH"): Call<ApiUserToken>

    @POST("accounts/confirmation-token")
    fun confirmationToken(@Body token: ApiConfirmationToken, @Header("Authorization") authorization: String): Call<Void>
}
