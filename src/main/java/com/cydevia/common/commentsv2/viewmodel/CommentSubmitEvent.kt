package com.cydevia.common.commentsv2.viewmodel

/** One-shot events sent to the UI layer. */
sealed interface CommentSubmitEvent {
    /** Show a toast with the given string resource. */
    data class ShowToast(val messageRes: Int) : CommentSubmitEvent

    /** Show a snackbar with the given string resource. */
    data class ShowSnackbar(val messageRes: Int) : CommentSubmitEvent

    /** Show a profile error dialog. */
    data object ShowProfileErrorDialog : CommentSubmitEvent

    /** Show a submission error dialog. */
    data object ShowSubmitErrorDialog : CommentSubmitEvent

    /** Show a debug-only blocked dialog with the given string resource. */
    data class ShowDebugBlockedDialog(val messageRes: Int) : CommentSubmitEvent

    /** Clear the draft. */
    data object ClearDraft : CommentSubmitEvent

    /** Scroll the comment list to the given index. */
    data class ScrollToComment(val index: Int) : CommentSubmitEvent

    /** Scroll the list to reply [replyCommentId] inside [parentCommentId]. */
    data class ScrollToReply(val parentCommentId: String, val replyCommentId: String) : CommentSubmitEvent

    /** Highlight the comments with the given ids. */
    data class HighlightComments(val commentIds: Set<String>) : CommentSubmitEvent
}
