/*
 * Event holding a supplier of a Retrofit Call that yields an ApiUserToken.
 */
package com.obvovik.core.util.bus

import com.obvovik.core.data.model.ApiUserToken
import java.util.function.Supplier
import retrofit2.Call

data class ReLoginEvent(val refreshDevice: Supplier<Call<ApiUserToken>>)
