/*
 * Holds one authorization decision that Gson fills from JSON by the serialized names; every field
 * is nullable, so a key missing from the payload leaves null rather than failing.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobePassAuthorizationDecision(
    @SerializedName("resource") val resource: String?,
    @SerializedName("serviceProvider") val serviceProvider: String?,
    @SerializedName("mvpd") val mvpd: String?,
    @SerializedName("authorized") val authorized: Boolean?,
    @SerializedName("source") val source: String?,
    @SerializedName("token") val token: AdobePassMediaToken?,
    @SerializedName("notBefore") val notBefore: Long?,
    @SerializedName("notAfter") val notAfter: Long?,
    @SerializedName("error") val error: AdobePassError?
)
