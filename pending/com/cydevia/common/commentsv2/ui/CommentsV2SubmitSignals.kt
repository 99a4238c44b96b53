package com.cydevia.common.commentsv2.ui

import androidx.compose.material3.SnackbarHostState

/**
 * Equality covers onHighlightAnimationFinished, and a lambda compares by reference. Two instances
 * holding different lambda objects are never equal.
 */
data class CommentsV2SubmitSignals(
    val clearDraftSignal: Int,
    val scrollToIndexSignal: Int,
    val scrollToIndex: Int,
    val scrollToReplySignal: Int,
    val scrollToReplyParentCommentId: String?,
    val scrollToReplyCommentId: String?,
    val highlightCommentIdSignal: Int,
    val highlightCommentIds: Set<String>,
    val highlightConsumedIds: Set<String>,
    val onHighlightAnimationFinished: (String) -> Unit,
    val snackbarHostState: SnackbarHostState,
)
