/*
 * Binds one comment to a load-more-replies callback, giving a no-argument action that passes that
 * comment's id.
 */
package com.cydevia.common.commentsv2.ui

import com.cydevia.livelikecomments.model.MelmeTixComment

internal class LoadMoreRepliesAction(
    private val onLoadMoreReplies: (String) -> Unit,
    private val comment: MelmeTixComment,
) : () -> Unit {
    override fun invoke() = onLoadMoreReplies(comment.id)
}
