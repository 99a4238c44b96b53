package com.cydevia.common.commentsv2.ui

/** Sample values shown by the comment previews. */
internal object CommentConstants {
    object Mocks {
        const val CURRENT_USER_NICKNAME = "sportsfan42"
    }
}
