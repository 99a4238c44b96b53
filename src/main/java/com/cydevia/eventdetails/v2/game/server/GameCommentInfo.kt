/*
 * Holds a game's comment board id and comment count, both optional.
 */
package com.cydevia.eventdetails.v2.game.server

data class GameCommentInfo(
        val commentBoardId: String?,
        val commentCount: Int?
)
