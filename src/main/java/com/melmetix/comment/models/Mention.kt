/*
 * Describes one mention inside a comment's text, located by its start and end indices.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class Mention(
    @SerializedName("id") val id: String,
    @SerializedName("start_index") val startIndex: Int,
    @SerializedName("end_index") val endIndex: Int,
    @SerializedName("mentioned_profile_id") val mentionedProfileId: String? = null,
    @SerializedName("mentioned_profile_custom_id") val mentionedProfileCustomId: String? = null,
    @SerializedName("mentioned_profile_nickname") val mentionedProfileNickname: String? = null
)
