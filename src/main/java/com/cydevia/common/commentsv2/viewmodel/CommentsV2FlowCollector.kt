/*
 * Applies each emitted batch of comments to the view model. Replies are built, sorted and grouped
 * by parent id, and each group replaces the replies of a parent whose reply state is loaded.
 * Top-level comments are then flagged as deleted and the state is re-emitted, but both of those
 * steps happen only while the UI state is Success.
 */
package com.cydevia.common.commentsv2.viewmodel

import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.getLoaded
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.melmetix.comment.models.Comment

import kotlinx.coroutines.flow.FlowCollector

class CommentsV2FlowCollector(private val viewModel: CommentsV2ViewModel) : FlowCollector<List<Comment>> {

    override suspend fun emit(value: List<Comment>) {
        val replies = value.filter { it.parentCommentId != null }
        val melmeTixReplies = viewModel.sortReplies(
            MelmeTixCommentProcessor.buildMelmeTixReplies(replies, viewModel.visibilityContext())
        )

        val repliesByParentId = melmeTixReplies
            .groupBy { it.parentCommentId!! }

        // A parent with no loaded reply state is skipped, and a loaded parent that is missing from
        // this batch keeps its old replies.
        repliesByParentId.forEach { (parentId, replies) ->
            viewModel.replyStates.getLoaded(parentId)?.let { state ->
                viewModel.replyStates[parentId] = state.copy(replies = replies)
            }
        }

        if (viewModel.uiStateFlow.value is CommentsV2UiState.Success) {
            viewModel.comments = markDeletedComments(viewModel.comments)
        }

        if (viewModel.uiStateFlow.value is CommentsV2UiState.Success) {
            viewModel.emitState()
        }
    }

    private fun markDeletedComments(comments: List<MelmeTixComment>): List<MelmeTixComment> =
        comments.map { if (viewModel.deletedIds.contains(it.id)) it.copy(isDeleted = true) else it }
}
