// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk

import com.google.gson.annotations.SerializedName

/** A key / value attribute of a profile. */
data class ProfileAttribute(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String?,
)
