/*
 * Describes one mention within comment text for a request body, with Gson mapping each field to a
 * snake_case key.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

/**
 * Both profile ids default to null; both indices must be given.
 */
data class MentionRequestOption(
    @SerializedName("mentioned_profile_id")
    val mentionedProfileId: String? = null,

    @SerializedName("mentioned_profile_custom_id")
    val mentionedProfileCustomId: String? = null,

    @SerializedName("start_index")
    val startIndex: Int,

    @SerializedName("end_index")
    val endIndex: Int
)
