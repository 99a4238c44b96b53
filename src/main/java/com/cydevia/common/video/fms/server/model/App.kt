/*
 * App section of the FMS request; bundle has no annotation, so Gson uses the field name as its
 * key.
 */
package com.cydevia.common.video.fms.server.model

import com.google.gson.annotations.SerializedName

class App(
    val bundle: String?,
    @SerializedName("googledai") val googleDai: Int?,
    @SerializedName("webhost") val webhost : String?,
    @SerializedName("coppa") val coppa: Int?
)
