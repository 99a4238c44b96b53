/*
 * Gson model for the secure URL reply, mapping its upper-case JSON keys onto nullable fields.
 */
package com.cydevia.cbssn.secureurl

import com.google.gson.annotations.SerializedName

class SecureUrlResponse(
    @SerializedName(value = "SUCCESS")
    val url: String?,
    @SerializedName(value = "ERROR")
    val error: String?,
    @SerializedName(value = "ERROR_CODE")
    val errorCode: Int?,
    @SerializedName(value = "CHANNEL")
    val channel: Channel?,
)
