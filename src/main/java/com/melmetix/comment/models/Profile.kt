/*
 * Holds a profile exchanged as JSON through Gson, with snake_case keys mapped onto Kotlin
 * properties.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.ProfileAttribute

/**
 * Only id and nickname have no defaults, so callers must supply them; attributes defaults to an
 * empty list.
 */
data class Profile(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("custom_id")
    val customId: String? = null,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("custom_data")
    val customData: String? = null,
    @SerializedName("attributes")
    val attributes: List<ProfileAttribute> = listOf()
)
