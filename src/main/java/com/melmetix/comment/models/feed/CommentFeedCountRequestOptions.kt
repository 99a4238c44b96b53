/*
 * Request body for fetching comment counts for several boards at once.
 */
package com.melmetix.comment.models.feed

import com.google.gson.annotations.SerializedName
import com.melmetix.common.model.RelationshipQuery

/**
 * Filters default to null; relationship lacks SerializedName, so Gson keys it by its property
 * name.
 */
data class CommentFeedCountRequestOptions(
    @SerializedName("comment_board_id")
    val commentBoardId: List<String>,
    val relationship: RelationshipQuery? = null,
    @SerializedName("exclude_inactive_profile")
    val excludeInactiveProfile: Boolean? = null,
    @SerializedName("without_reported_thread")
    val withoutReportedThread: Boolean? = null
)
