/*
 * Base for response models: Gson fills the private statusCode from the JSON key "statusCode", and
 * it stays null when that key is absent.
 */
package com.obvovik.core.data.model.common;

import com.google.gson.annotations.SerializedName;

public abstract class ApiBaseResponse {
    @SerializedName("statusCode")
    private Integer statusCode;

    public final Integer getStatusCode() {
        return this.statusCode;
    }
}
