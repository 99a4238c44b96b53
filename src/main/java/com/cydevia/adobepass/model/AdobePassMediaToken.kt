/*
 * Gson-mapped media token whose fields are all nullable, so missing JSON keys leave them null.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobePassMediaToken(
    @SerializedName("notBefore") val notBefore: Long?,
    @SerializedName("notAfter") val notAfter: Long?,
    @SerializedName("serializedToken") val serializedToken: String?
)
