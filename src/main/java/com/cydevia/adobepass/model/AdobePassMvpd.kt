/*
 * Describes one entry of AdobePassRequestor.mvpds, and every field may be null, including both
 * Boolean flags that Gson reads by their named keys.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobePassMvpd(
    val id: String?,
    val displayName: String?,
    val logoUrl: String?,
    @SerializedName("isTempPass") val isTempPass: Boolean?,
    @SerializedName("isProxy") val isProxy: Boolean?
)
