/*
 * Request body that carries a single code, which Gson writes under the key code.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiTicketMoveRequest(
    @SerializedName("code")
    val code: String
)
