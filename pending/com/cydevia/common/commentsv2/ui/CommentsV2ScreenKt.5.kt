package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import kotlinx.coroutines.delay

// Renders one reply, brings it into view when it is the scroll or reply target, and tracks its height.
@Composable
private fun ReplyItem(
    reply: MelmeTixComment,
    modifier: Modifier = Modifier,
    isDeleting: Boolean = false,
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    scrollToReplySignal: Int = 0,
    scrollToReplyCommentId: String? = null,
    replyTargetCommentId: String? = null,
    replyTargetSignal: Int = 0,
    onStartReply: () -> Unit = {},
    onStartEdit: () -> Unit = {},
    onDeleteComment: () -> Unit = {},
    onReportComment: () -> Unit = {},
    onCancelReport: () -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReactionSelected: (reactionId: String, reaction: String) -> Unit,
    onReactionBounceConsumed: (reactionId: String, selectedReaction: String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (String) -> Unit,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    canReportComments: Boolean = true
) {
    // One requester serves both the scroll request and the reply-target request.
    val replyRowBringIntoViewRequester = remember { BringIntoViewRequester() }
    // Stays 0 until the row is first measured through onSizeChanged.
    var replyRowHeightPx = remember { mutableIntStateOf(0) }

    LaunchedEffect(scrollToReplySignal, scrollToReplyCommentId) {
        // A signal of zero or less means no scroll request, and only the row whose id matches the
        // requested reply scrolls. Keying on the signal lets a repeated request for the same id
        // run again.
        if (scrollToReplySignal <= 0 || scrollToReplyCommentId != reply.id) return@LaunchedEffect
        // Waits 150 ms before scrolling. A new signal or id during this wait cancels the effect
        // and starts it over.
        delay(150L)
        replyRowBringIntoViewRequester.bringIntoView()
    }

    // Height is passed as a lambda so the latest measured value is read when it is needed, not the
    // value at composition.
    BringReplyTargetIntoView(
        replyRowBringIntoViewRequester,
        { replyRowHeightPx.intValue },
        replyTargetSignal,
        reply.id == replyTargetCommentId
    )

    val replyRowShape = reply.id
    // The test tag includes the reply id so tests can find a specific reply row.
    val replyRowModifier = modifier
        .bringIntoViewRequester(replyRowBringIntoViewRequester)
        .onSizeChanged { replyRowHeightPx.intValue = it.height }
        .fillMaxWidth()
        .testTag("comments-v2-reply-${reply.id}")
        .semantics(mergeDescendants = false) { contentDescription = "Reply row" }

    CommentHighlightContainer(
        commentId = replyRowShape,
        signal = highlightCommentIdSignal,
        highlightCommentIds = highlightCommentIds,
        highlightConsumedIds = highlightConsumedIds,
        onHighlightFinished = onHighlightAnimationFinished,
        modifier = replyRowModifier
    ) {
        CommentCard(
            comment = reply,
            isReply = true,
            replyTargetCommentId = replyTargetCommentId,
            onAvatarClick = onAvatarClick,
            isDeleting = isDeleting,
            isUserLoggedIn = isUserLoggedIn,
            onStartReply = onStartReply,
            onStartEdit = onStartEdit,
            onDeleteComment = onDeleteComment,
            onReportComment = onReportComment,
            onCancelReport = onCancelReport,
            canReportComments = canReportComments,
            onReactionSelected = onReactionSelected,
            onReactionBounceConsumed = onReactionBounceConsumed,
            reactionPack = reactionPack,
            onOpenPicker = onOpenPicker,
            onSignInClick = onSignInClick
        )
    }
}
