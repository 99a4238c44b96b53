/*
 * Carries a golf event's comment board id and comment count; either may be null.
 */
package com.cydevia.eventdetails.v2.golf.server

data class GolfEventCommentInfo(
    val commentBoardId: String?,
    val commentCount: Int?
)
