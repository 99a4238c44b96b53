/*
 * Top-level helpers that turn the query's golf-event fragment into GolfEventCommentInfo, passing
 * both fields through unchanged.
 */
@file:JvmName("GolfEventCommentInfoRequestManagerKt")

package com.cydevia.eventdetails.v2.golf.server

import com.cydevia.helios.GolfEventCommentInfoQuery

fun mapGolfEventCommentInfo(commentBoardId: String?, commentCount: Int?) = GolfEventCommentInfo(
    commentBoardId = commentBoardId,
    commentCount = commentCount
)

/**
 * Returns null only when the fragment itself is null; null fields inside it stay null.
 */
fun mapGolfEventCommentInfoFromResponse(golfEvent: GolfEventCommentInfoQuery.OnGolfEvent?): GolfEventCommentInfo? = golfEvent?.let {
    mapGolfEventCommentInfo(
        commentBoardId = golfEvent.commentBoardId,
        commentCount = golfEvent.commentCount
    )
}
