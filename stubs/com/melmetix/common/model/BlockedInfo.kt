// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.common.model

import com.google.gson.annotations.SerializedName

/** The record of one profile blocking another; unblocking deletes it by its id. */
data class BlockedInfo(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String? = null,
    @SerializedName("blocked_profile_id") val blockedProfileID: String,
    @SerializedName("blocked_by_profile_id") val blockedByProfileId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)
