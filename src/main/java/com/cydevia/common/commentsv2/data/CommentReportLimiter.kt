package com.cydevia.common.commentsv2.data

/**
 * Limiter on how many comments the user may report per sliding time window.
 */
interface CommentReportLimiter {
    /** True if the user is allowed to report another comment right now. */
    fun canReport(): Boolean

    /** Records that the user just reported a comment. */
    fun registerReport()
}
