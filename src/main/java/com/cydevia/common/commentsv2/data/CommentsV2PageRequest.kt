package com.cydevia.common.commentsv2.data

/**
 * Chooses whether paging restarts from the first page or moves to the next one.
 */
enum class CommentsV2PageRequest {
    /** Start from the first page. */
    FIRST,

    /** Load the next page. */
    NEXT,
}
