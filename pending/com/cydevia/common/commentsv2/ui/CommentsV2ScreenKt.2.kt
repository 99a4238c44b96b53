package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.cydevia.livelikecomments.model.MelmeTixComment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

@Composable
private fun ScrollToReplyOnSignal(
    listState: LazyListState,
    comments: List<MelmeTixComment>,
    scrollToReplySignal: Int,
    scrollToReplyParentCommentId: String?,
) {
    // Keyed on the signal so that a repeated request for the same parent runs again.
    LaunchedEffect(scrollToReplySignal, scrollToReplyParentCommentId) {
        // A signal of 0 or less means no request has been made.
        if (scrollToReplySignal <= 0) return@LaunchedEffect
        val targetId = scrollToReplyParentCommentId ?: return@LaunchedEffect

        // Already visible: nothing to do.
        val already = listState.layoutInfo.visibleItemsInfo.any { it.key == targetId }
        if (already) return@LaunchedEffect

        // Scroll the parent in, wait until it is laid out, then re-scroll with an offset so that
        // a parent taller than the viewport ends at the viewport's end.
        val idx = comments.indexOfFirst { it.id == targetId }.takeIf { it >= 0 } ?: return@LaunchedEffect
        // This assumes the list indices follow the order of comments and its item keys are comment
        // ids.
        listState.scrollToItem(idx, 0)
        // The item's size is only known once it has been laid out, so this suspends until the
        // target shows up among the visible items.
        val itemInfo: LazyListItemInfo = snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == targetId }
        }
            .filterNotNull()
            .first()
        val viewport = listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
        // Example: a 1200 px parent in an 800 px viewport gets offset 400, so its bottom meets the
        // viewport end. A parent that fits gets 0 and stays top-aligned.
        val offset = (itemInfo.size - viewport).coerceAtLeast(0)
        listState.scrollToItem(idx, offset)
    }
}

/**
 * Returns the keyboard shrink still pending: the IME animation target's bottom inset minus the
 * current IME bottom inset, or 0 when no shrink is pending.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun pendingImeShrink(): Dp {
    val density = LocalDensity.current
    // observe insets so this recomposes as the IME animates
    val imeInsets = WindowInsets.ime
    val imeTargetInsets = WindowInsets.imeAnimationTarget
    return with(density) {
        (imeTargetInsets.getBottom(density) - imeInsets.getBottom(density)).coerceAtLeast(0).toDp()
    }
}

/**
 * Brings the reply target row into view when the reply signal fires for it. The requested rect is
 * extended by the keyboard shrink still pending (waited for up to 500 ms) so the row stays visible
 * once the IME has finished opening.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BringReplyTargetIntoView(
    requester: BringIntoViewRequester,
    rowHeightPx: () -> Int,
    replyTargetSignal: Int,
    isReplyTarget: Boolean,
) {
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    val imeTargetInsets = WindowInsets.imeAnimationTarget
    LaunchedEffect(replyTargetSignal, isReplyTarget) {
        if (replyTargetSignal <= 0 || !isReplyTarget) return@LaunchedEffect

        // If the IME shows no pending shrink within 500 ms, the extra space is treated as 0.
        val pendingShrinkPx = withTimeoutOrNull(500L) {
            snapshotFlow { imeTargetInsets.getBottom(density) - imeInsets.getBottom(density) }
                .first { it > 0 }
        } ?: 0

        // The rect spans the row plus the height the keyboard will still cover, so that space
        // below the row is brought into view as well.
        requester.bringIntoView(
            Rect(
                left = 0f,
                top = 0f,
                right = 0f,
                bottom = (rowHeightPx() + pendingShrinkPx).toFloat()
            )
        )
    }
}
