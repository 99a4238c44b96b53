/*
 * Wraps the view model's startEdit as a function value, passing each comment to it unchanged.
 */
package com.cydevia.common.commentsv2.ui

import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel
import com.cydevia.livelikecomments.model.MelmeTixComment

private class StartEditReference(
    private val viewModel: CommentsV2ViewModel
) : (MelmeTixComment) -> Unit {
    override fun invoke(comment: MelmeTixComment) = viewModel.startEdit(comment)
}
