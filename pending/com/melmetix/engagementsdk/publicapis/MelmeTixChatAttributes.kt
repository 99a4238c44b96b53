/*
 * Pairs a required key with an optional value, serialized by Gson.
 */
package com.melmetix.engagementsdk.publicapis

import com.google.gson.annotations.SerializedName

data class MelmeTixChatAttributes(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String? = null
)
