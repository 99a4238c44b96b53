/*
 * Identifiers sent with the FMS request under the annotated JSON keys. Any field may be null.
 * getRequestParams nulls ifa when ad tracking is limited but always sets ifatype.
 */
package com.cydevia.common.video.fms.server.model

import com.google.gson.annotations.SerializedName

class Identifiers(
    @SerializedName("emailhash") val emailhash: String?,
    @SerializedName("ifa") val ifa: String?,
    @SerializedName("ifatype") val ifatype: String?,
    @SerializedName("subscriberid") val subscriberid: String?,
    @SerializedName("userid") val userid: String?
)
