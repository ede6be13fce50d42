/*
 * Gson-parsed holder of a field map, a delimiter and a value map; every field may be null.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiQrData(
  @SerializedName("fieldMap")
  val fieldMap: List<String>? = null,
  @SerializedName("delimiter")
  val delimiter: String? = null,
  @SerializedName("values")
  val values: HashMap<String, String>? = null
)
