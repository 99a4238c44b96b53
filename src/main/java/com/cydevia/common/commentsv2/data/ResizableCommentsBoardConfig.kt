/*
 * Pairs a comments board host with a top offset in pixels; create returns null unless the offset
 * is positive.
 */
package com.cydevia.common.commentsv2.data

data class ResizableCommentsBoardConfig(
    val host: CommentsBoardHost,
    val topOffsetPx: Int
) {
    companion object {
        fun create(host: CommentsBoardHost, topOffsetPx: Int): ResizableCommentsBoardConfig? {
            if (topOffsetPx <= 0) return null
            return ResizableCommentsBoardConfig(host = host, topOffsetPx = topOffsetPx)
        }
    }
}
