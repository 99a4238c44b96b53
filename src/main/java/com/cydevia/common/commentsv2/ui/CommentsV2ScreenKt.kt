/*
 * Compose helpers for a comments sheet, grouped around one reply and filter flow. Small handlers
 * update `MutableState` holders and then forward to caller callbacks. Effects keyed on integer
 * signals scroll a `LazyListState` or bring a reply row into view; each does nothing while its
 * signal is zero or below, and runs again whenever the signal value changes. `RepliesSection`
 * chooses rows from a `ReplyLoadState` and hands each reply's id-bound callbacks to `ReplyItem`.
 * `ReplyItem` shares one `BringIntoViewRequester` and a tracked row height with
 * `BringReplyTargetIntoView`. The suspend keyboard helpers order keyboard visibility and focus
 * changes across frames.
 */
package com.cydevia.common.commentsv2.ui

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.toMentionPrefix
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.EditTarget
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.common.commentsv2.viewmodel.emptyStateMessageResForLeague
import com.cydevia.common.utils.HapticEngine
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixAvatarColor
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Opens the reaction picker for [contentId] when reacting is allowed, otherwise calls [onReactionUnavailable].
 */
private fun onReactionPickerRequested(
    canReact: Boolean,
    onReactionUnavailable: () -> Unit,
    reactionPickerCommentId: MutableState<String?>,
    contentId: String
) {
    // The picker opens by storing the comment id in the shared holder, and
    // `handleReactionSelected` later reads that id back. When reacting is not allowed, the holder
    // is left unchanged.
    if (canReact) {
        reactionPickerCommentId.value = contentId
    } else {
        onReactionUnavailable()
    }
}

/**
 * The checks run in a fixed order: missing comment permission wins over an unavailable reply, and
 * only when both pass is the input prefilled. For example, with "hello" typed and no reply or edit
 * pending, replying to a comment gives the mention prefix followed by "hello". If a reply or edit
 * is already pending, the old text, including any earlier mention, is replaced by the new prefix
 * alone.
 */
private fun onReplyToComment(
    canComment: Boolean,
    onCommentUnavailable: () -> Unit,
    isReplyUnavailable: Boolean,
    onReplyUnavailable: () -> Unit,
    replyingToCommentId: String?,
    editTarget: EditTarget?,
    inputState: TextFieldState,
    onReply: (MelmeTixComment) -> Unit,
    replyRequestCount: MutableIntState,
    comment: MelmeTixComment
) {
    if (!canComment) {
        onCommentUnavailable()
    } else if (isReplyUnavailable) {
        onReplyUnavailable()
    } else {
        // The typed text is kept only when neither replying nor editing.
        val existingText = if (replyingToCommentId == null && editTarget == null) inputState.text.toString() else ""
        // The mention prefix goes in front of the kept text, and the cursor is placed after all of
        // it.
        inputState.setTextAndPlaceCursorAtEnd(comment.author.nickname.toMentionPrefix() + existingText)
        // Incrementing rather than setting a flag gives a new value on every reply, even repeated
        // replies to the same comment. Anything keyed on this count therefore sees a change each
        // time.
        replyRequestCount.intValue = replyRequestCount.intValue + 1
        // `onReply` runs only after the input text is already in place.
        onReply(comment)
    }
}

/**
 * The bottom edge is kept in raw pixels because `filterMenuOffset` subtracts it from another pixel
 * value. The width is converted to dp for layout use.
 */
private fun onFilterAnchorPositioned(
    density: Density,
    anchorBottom: MutableState<Float>,
    anchorWidth: MutableState<Dp>,
    bounds: Rect
) {
    anchorBottom.value = bounds.bottom
    anchorWidth.value = with(density) { (bounds.right - bounds.left).toDp() }
}

/**
 * The local flag is written before the optional callback, so both stay in step; the local flag is
 * updated even when the callback is null.
 */
private fun handleListScrollPositionChanged(
    onListScrollPositionChanged: ((Boolean) -> Unit)?,
    isListScrolled: MutableState<Boolean>,
    isScrolled: Boolean
) {
    isListScrolled.value = isScrolled
    onListScrollPositionChanged?.invoke(isScrolled)
}

/**
 * The text is passed exactly as typed; this helper does not trim or clear the input.
 */
private fun submitComment(onSubmit: (String) -> Unit, inputState: TextFieldState) {
    onSubmit(inputState.text.toString())
}

/**
 * Cancels the pending reply if there is one, otherwise clears the input and drops focus.
 */
private fun onCancelInput(
    uiState: CommentsV2UiState.Success?,
    onCancelReply: () -> Unit,
    inputState: TextFieldState,
    scope: CoroutineScope,
    focusManager: FocusManager
) {
    // A null `uiState` counts as no pending reply. When a reply is pending, only `onCancelReply`
    // runs and the typed text is left as is.
    if (uiState?.replyingToCommentId != null) {
        onCancelReply()
    } else {
        inputState.clearText()
        // Focus is cleared in a coroutine launched on `scope`, so it happens after the text has
        // already been cleared synchronously.
        scope.launch {
            focusManager.clearFocus()
        }
    }
}

private fun selectFilter(
    onFilterSelected: (CommentsV2Filter) -> Unit,
    isFilterMenuExpanded: MutableState<Boolean>,
    filter: CommentsV2Filter
) {
    // The menu is closed before the callback runs, so it closes whatever the callback does with
    // the new filter.
    isFilterMenuExpanded.value = false
    onFilterSelected(filter)
}

/**
 * Vertical offset of the filter menu, measured from [originY] to the bottom of its anchor.
 */
private fun Density.filterMenuOffset(
    offsetY: Int,
    anchorBottom: MutableState<Float>,
    originY: MutableState<Float>
): IntOffset {
    // The x offset is always 0. For example, an anchor bottom of 300 px, an origin of 120 px and
    // `offsetY` 8 give `IntOffset(0, 188)`.
    return IntOffset(0, (anchorBottom.value - originY.value).roundToInt() + offsetY)
}

@Composable
internal fun ColumnScope.ReactionPickerSheetContent(
    reactionOptions: List<MelmeTixReactionPackEntry>,
    selectedComment: MelmeTixComment?,
    view: View,
    onAddReaction: (reactionId: String, commentId: String) -> Unit,
    reactionPickerCommentId: MutableState<String?>
) {
    // A null selected comment yields no pre-selected reactions, so the picker still shows every
    // option.
    val selectedReactions = selectedComment?.reactions ?: emptyList()
    // The lambda is remembered per comment, view and callback. `reactionPickerCommentId` is a
    // state holder read when the lambda is invoked, so it need not be a key.
    val onReactionSelected = remember(selectedComment, view, onAddReaction) {
        { reactionId: String ->
            handleReactionSelected(selectedComment, view, onAddReaction, reactionPickerCommentId, reactionId)
        }
    }
    ReactionPickerContent(reactionOptions, selectedReactions, onReactionSelected)
}

/**
 * The target comment id comes from the picker holder, not from `selectedComment`. If the picker is
 * already closed, the tap is ignored with no haptic feedback.
 */
private fun handleReactionSelected(
    selectedComment: MelmeTixComment?,
    view: View,
    onAddReaction: (reactionId: String, commentId: String) -> Unit,
    reactionPickerCommentId: MutableState<String?>,
    reactionId: String
) {
    val commentId = reactionPickerCommentId.value ?: return
    val reaction = selectedComment?.reactions?.firstOrNull { it.reactionId == reactionId }
    // An already-selected reaction gets the reject haptic and any other gets the key press. In
    // both cases the picker closes and `onAddReaction` is called, so deciding add versus remove is
    // left to the callee.
    if (reaction != null && reaction.isSelected) {
        HapticEngine.reject(view)
    } else {
        HapticEngine.keyboardPress(view)
    }
    // The holder is cleared before the callback, so the picker is closed even if the callback
    // changes state.
    reactionPickerCommentId.value = null
    onAddReaction(reactionId, commentId)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun commentsSheetWindowProperties(
    dismissOnClickOutside: Boolean = true
): ModalBottomSheetProperties {
    // Both positional arguments receive the same flag, which is true under the light system theme
    // and false under the dark theme.
    val isLightAppearance = !isSystemInDarkTheme()
    return ModalBottomSheetProperties(
        isLightAppearance,
        isLightAppearance,
        shouldDismissOnClickOutside = dismissOnClickOutside
    )
}

/**
 * Observes list scrolling and invokes [onListScrollPositionChanged] with true when we've scrolled past item 0.
 */
@Composable
internal fun ObserveListPositionForBottomSheetScrollFunctionality(
    listState: LazyListState,
    onListScrollPositionChanged: ((Boolean) -> Unit)?
) {
    // A null callback launches no effect at all, so no scroll observation runs.
    if (onListScrollPositionChanged == null) return
    // The effect is keyed only on `listState`, so the collector keeps the callback captured when
    // it was launched, even if a new lambda is passed later.
    LaunchedEffect(listState) {
        // `snapshotFlow` emits only when the Boolean changes, so the callback fires when the list
        // crosses the top rather than on every pixel. For example, index 0 with offset 0 gives
        // false, and index 0 with offset 5 gives true.
        snapshotFlow {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }.collect { onListScrollPositionChanged(it) }
    }
}

/**
 * Scrolls the list to [scrollToIndex] when [scrollToIndexSignal] changes to a positive value.
 */
@Composable
internal fun ScrollToIndexOnSignal(
    listState: LazyListState,
    scrollToIndexSignal: Int,
    scrollToIndex: Int
) {
    // Keying on the signal means the same signal value never scrolls twice. `scrollToIndex` is
    // read from the composition that launched the effect.
    LaunchedEffect(scrollToIndexSignal) {
        if (scrollToIndexSignal > 0) {
            listState.animateScrollToItem(scrollToIndex)
        }
    }
}

@Composable
internal fun ScrollToReplyOnSignal(
    listState: LazyListState,
    comments: List<MelmeTixComment>,
    scrollToReplySignal: Int,
    scrollToReplyParentCommentId: String?,
) {
    // The effect restarts when either the signal or the target id changes.
    LaunchedEffect(scrollToReplySignal, scrollToReplyParentCommentId) {
        if (scrollToReplySignal <= 0) return@LaunchedEffect
        val targetId = scrollToReplyParentCommentId ?: return@LaunchedEffect

        // Already visible: nothing to do.
        val already = listState.layoutInfo.visibleItemsInfo.any { it.key == targetId }
        if (already) return@LaunchedEffect

        // Scroll the parent in, wait until it is laid out, then re-scroll with an offset so that
        // a parent taller than the viewport ends at the viewport's end.
        val idx = comments.indexOfFirst { it.id == targetId }.takeIf { it >= 0 } ?: return@LaunchedEffect
        // The first jump uses offset 0 so the parent becomes composed and measured, giving a real
        // size to read below.
        listState.scrollToItem(idx, 0)
        // This suspends until the parent shows up in the visible items. `first()` then stops
        // collecting after that single non-null match.
        val itemInfo: LazyListItemInfo = snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == targetId }
        }
            .filterNotNull()
            .first()
        val viewport = listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
        // For example, an item of 1200 px in a 900 px viewport gives an offset of 300. Scrolling
        // by that offset puts the item's bottom at the viewport's end. An item of 500 px gives 0,
        // keeping its top at the viewport start.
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
internal fun pendingImeShrink(): Dp {
    // For example, a target bottom of 800 px and a current bottom of 300 px give 500 px, converted
    // to dp. When the target is below the current inset, the result is 0.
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
internal fun BringReplyTargetIntoView(
    requester: BringIntoViewRequester,
    rowHeightPx: () -> Int,
    replyTargetSignal: Int,
    isReplyTarget: Boolean,
) {
    // The density and both inset objects are read during composition, so the effect's
    // `snapshotFlow` can read their live values as the IME animates.
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    val imeTargetInsets = WindowInsets.imeAnimationTarget
    LaunchedEffect(replyTargetSignal, isReplyTarget) {
        if (replyTargetSignal <= 0 || !isReplyTarget) return@LaunchedEffect

        // This takes the first positive gap between the target and the current IME bottom, not the
        // final one. If no gap appears within 500 ms, it falls back to 0.
        val pendingShrinkPx = withTimeoutOrNull(500L) {
            snapshotFlow { imeTargetInsets.getBottom(density) - imeInsets.getBottom(density) }
                .first { it > 0 }
        } ?: 0

        // The rect is in the row's own coordinates and has zero width, and its bottom extends past
        // the row by the pending gap. For example, a 120 px row with 400 px pending asks for 0 to
        // 520 px to be shown.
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

/**
 * `threadLine` uses this width to centre its line under the avatar.
 */
private val commentAvatarSize: Dp = 32.dp

@Composable
internal fun commentsFilterMenuContent(
    filter: CommentsV2Filter,
    onSelected: (CommentsV2Filter) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each filter entry gets its own row in declaration order, so the menu grows with the
        // enum.
        CommentsV2Filter.entries.forEach { option ->
            val optionLabel = stringResource(option.labelRes)
            val selected = option == filter
            val selectedDescription = stringResource(R.string.comments_v2_filter_selected, optionLabel)
            // Only the selected option announces the formatted "selected" description; the others
            // announce just their label.
            val announceDescription = if (selected) {
                selectedDescription
            } else {
                optionLabel
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable { onSelected(option) }
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_100),
                        vertical = dimensionResource(R.dimen.spacing_75),
                    )
                    .semantics { contentDescription = announceDescription },
            ) {
                Text(
                    text = optionLabel,
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_150)))
                // The 18dp box is always laid out, so labels line up whether or not a checkmark is
                // shown.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.width(18.dp),
                ) {
                    if (selected) {
                        Text(
                            text = stringResource(R.string.comments_v2_filter_checkmark),
                            style = ArrowheadTheme.typography.body,
                            color = ArrowheadTheme.colors.textPrimary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 1dp vertical line starting [topOffset] below the top of the composable's bounds and
 * extending to the bottom, centred horizontally under a comment avatar.
 */
internal fun Modifier.threadLine(color: Color, topOffset: Dp = 0.dp): Modifier = drawBehind {
    // Both values are converted with the current density when the draw runs.
    val lineStroke = 1.dp.toPx()
    val top = topOffset.toPx()
    // Nothing to draw when the bounds are no taller than the offset.
    if (size.height > top) {
        // For example, at density 2 the 32dp avatar is 64 px and the stroke is 2 px, giving x =
        // 31. The line then covers 31 to 33 px, centred on the avatar's midpoint at 32 px.
        val centerX = (commentAvatarSize.toPx() - lineStroke) / 2f
        drawRect(
            color = color,
            topLeft = Offset(x = centerX, y = top),
            size = Size(width = lineStroke, height = size.height - top),
        )
    }
}

@Composable
internal fun RepliesSection(
    replyState: ReplyLoadState,
    deletingCommentIds: Set<String> = emptySet(),
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    scrollToReplySignal: Int = 0,
    scrollToReplyCommentId: String? = null,
    replyTargetCommentId: String? = null,
    replyTargetSignal: Int = 0,
    onLoadReplies: () -> Unit,
    onLoadMoreReplies: () -> Unit,
    onCollapseReplies: () -> Unit,
    onStartReply: (MelmeTixComment) -> Unit = {},
    onStartEdit: (MelmeTixComment) -> Unit = {},
    onDeleteComment: (String) -> Unit = {},
    onReportComment: (String) -> Unit = {},
    onCancelReport: (String) -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReactionSelected: (String, String) -> Unit,
    onReactionBounceConsumed: (String, String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (String) -> Unit,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    canReportComments: Boolean = true
) {
    // Every `ReplyLoadState` case is handled. Not loaded shows a "view replies" row, loading shows
    // a spinner, and loaded shows replies in either collapsed or expanded form.
    when (replyState) {
        ReplyLoadState.NotLoaded -> {
            ReplyActionRow(
                text = stringResource(R.string.comments_v2_view_replies),
                onClick = onLoadReplies,
                modifier = Modifier.testTag("comments-v2-view-replies")
            )
        }
        ReplyLoadState.Loading -> {
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.spacing_50))
                    .fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
        }
        is ReplyLoadState.Loaded -> {
            // Collapsed mode skips every deleted reply, even one that is mid-deletion. Expanded
            // mode keeps deleted replies whose id is still in `deletingCommentIds`.
            if (!replyState.expanded) {
                // First-reply-only mode: show only the first reply + "view N more replies"
                val firstReply = replyState.replies.firstOrNull { !it.isDeleted }
                // There is no first reply when the list is empty or every reply is deleted. In
                // that case neither the reply nor the "more replies" row is shown.
                if (firstReply != null) {
                    ReplyItem(
                        reply = firstReply,
                        isDeleting = firstReply.id in deletingCommentIds,
                        highlightCommentIdSignal = highlightCommentIdSignal,
                        highlightCommentIds = highlightCommentIds,
                        highlightConsumedIds = highlightConsumedIds,
                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                        scrollToReplySignal = scrollToReplySignal,
                        scrollToReplyCommentId = scrollToReplyCommentId,
                        replyTargetCommentId = replyTargetCommentId,
                        replyTargetSignal = replyTargetSignal,
                        onStartReply = { onStartReply(firstReply) },
                        onStartEdit = { onStartEdit(firstReply) },
                        onDeleteComment = { onDeleteComment(firstReply.id) },
                        onReportComment = { onReportComment(firstReply.id) },
                        onCancelReport = { onCancelReport(firstReply.id) },
                        onAvatarClick = onAvatarClick,
                        onReactionSelected = onReactionSelected,
                        onReactionBounceConsumed = onReactionBounceConsumed,
                        reactionPack = reactionPack,
                        onOpenPicker = onOpenPicker,
                        isUserLoggedIn = isUserLoggedIn,
                        onSignInClick = onSignInClick,
                        canReportComments = canReportComments
                    )
                    // The count is based on `totalCount`, not on the loaded list. For example, a
                    // total of 5 gives "view 4 more", and a total of 1 gives 0, which hides the
                    // row.
                    val remainingCount = replyState.totalCount - 1
                    if (remainingCount > 0) {
                        ReplyActionRow(
                            text = pluralStringResource(
                                R.plurals.comments_v2_view_n_more_replies,
                                remainingCount,
                                remainingCount
                            ),
                            onClick = onLoadMoreReplies,
                            modifier = Modifier.testTag("comments-v2-view-more-replies")
                        )
                    }
                }
            } else {
                // Expanded mode: progressive loading with "view more replies"
                replyState.replies.filter { !it.isDeleted || it.id in deletingCommentIds }.forEach { reply ->
                    ReplyItem(
                        reply = reply,
                        isDeleting = reply.id in deletingCommentIds,
                        highlightCommentIdSignal = highlightCommentIdSignal,
                        highlightCommentIds = highlightCommentIds,
                        highlightConsumedIds = highlightConsumedIds,
                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                        scrollToReplySignal = scrollToReplySignal,
                        scrollToReplyCommentId = scrollToReplyCommentId,
                        replyTargetCommentId = replyTargetCommentId,
                        replyTargetSignal = replyTargetSignal,
                        onStartReply = { onStartReply(reply) },
                        onStartEdit = { onStartEdit(reply) },
                        onDeleteComment = { onDeleteComment(reply.id) },
                        onReportComment = { onReportComment(reply.id) },
                        onCancelReport = { onCancelReport(reply.id) },
                        onAvatarClick = onAvatarClick,
                        onReactionSelected = onReactionSelected,
                        onReactionBounceConsumed = onReactionBounceConsumed,
                        reactionPack = reactionPack,
                        onOpenPicker = onOpenPicker,
                        isUserLoggedIn = isUserLoggedIn,
                        onSignInClick = onSignInClick,
                        canReportComments = canReportComments
                    )
                }
                if (replyState.showLoadMore) {
                    // For example, a total of 12 with 5 visible gives 7 and the numbered plural. A
                    // result of 0 or less falls back to the label without a number.
                    val remainingReplies = replyState.totalCount - replyState.visibleReplyCount
                    val showMoreText = if (remainingReplies > 0) {
                        pluralStringResource(
                            R.plurals.comments_v2_view_n_more_replies,
                            remainingReplies,
                            remainingReplies
                        )
                    } else {
                        stringResource(R.string.comments_v2_view_more_replies)
                    }
                    ReplyActionRow(
                        text = showMoreText,
                        onClick = onLoadMoreReplies,
                        modifier = Modifier.testTag("comments-v2-view-more-replies"),
                        textStyle = ArrowheadTheme.typography.callout
                    )
                }
                // The spinner does not depend on `showLoadMore`, so the spinner and the "view
                // more" row can appear together.
                if (replyState.isLoadingMore) {
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.spacing_50))
                            .fillMaxWidth()
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
                // The collapse row replaces the default corner-arrow icon with a chevron.
                if (replyState.showCollapse) {
                    ReplyActionRow(
                        text = stringResource(R.string.comments_v2_collapse_replies),
                        onClick = onCollapseReplies,
                        modifier = Modifier.testTag("comments-v2-collapse-replies"),
                        iconDrawable = R.drawable.ic_chevron_up,
                        textStyle = ArrowheadTheme.typography.callout
                    )
                }
            }
        }
    }
}

// Renders one reply, brings it into view when it is the scroll or reply target, and tracks its height.
@Composable
internal fun ReplyItem(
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
    // One requester serves both the scroll-to-reply effect below and `BringReplyTargetIntoView`.
    val replyRowBringIntoViewRequester = remember { BringIntoViewRequester() }
    // The height is written by `onSizeChanged` and read through a lambda. This way
    // `BringReplyTargetIntoView` gets the height at the moment it brings the row into view, not
    // the height from composition.
    var replyRowHeightPx = remember { mutableIntStateOf(0) }

    // Only the reply whose id matches the scroll target reacts. It waits 150 ms and then brings
    // its whole bounds into view, without the keyboard extension used for reply targets.
    LaunchedEffect(scrollToReplySignal, scrollToReplyCommentId) {
        if (scrollToReplySignal <= 0 || scrollToReplyCommentId != reply.id) return@LaunchedEffect
        delay(150L)
        replyRowBringIntoViewRequester.bringIntoView()
    }

    BringReplyTargetIntoView(
        replyRowBringIntoViewRequester,
        { replyRowHeightPx.intValue },
        replyTargetSignal,
        reply.id == replyTargetCommentId
    )

    // The reply id is what `CommentHighlightContainer` receives as its `commentId`.
    val replyRowShape = reply.id
    // The requester and the size tracking are attached to the outer modifier, so the measured
    // height and the bring-into-view rect cover the whole highlighted row.
    val replyRowModifier = modifier
        .bringIntoViewRequester(replyRowBringIntoViewRequester)
        .onSizeChanged { replyRowHeightPx.intValue = it.height }
        .fillMaxWidth()
        .testTag("comments-v2-reply-${reply.id}")
        .semantics(mergeDescendants = false) { contentDescription = "Reply row" }

    CommentHighlightContainer(
        commentId = replyRowShape,
        highlightTriggerSignal = highlightCommentIdSignal,
        highlightCommentIds = highlightCommentIds,
        highlightConsumedIds = highlightConsumedIds,
        onHighlightAnimationFinished = onHighlightAnimationFinished,
        modifier = replyRowModifier
    ) {
        CommentCard(
            reply = reply,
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

/**
 * This is the minimum height of the reply action rows.
 */
private val replyActionRowHeight = 28.dp

@Composable
private fun ReplyActionRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconDrawable: Int = R.drawable.ic_comments_v2_corner_down_right,
    textStyle: TextStyle = ArrowheadTheme.typography.callout
) {
    // Setting the minimum interactive size to `Unspecified` removes Material3's 48dp touch-target
    // padding. The surface's height is then governed by the 28dp minimum below.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
    ) {
        Surface(
            onClick = onClick,
            modifier = modifier.heightIn(min = replyActionRowHeight),
            shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_25)),
            color = Color.Transparent
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50)),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_25))
            ) {
                Icon(
                    painter = painterResource(iconDrawable),
                    contentDescription = null,
                    tint = ArrowheadTheme.colors.textPrimary,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = text,
                    color = ArrowheadTheme.colors.textPrimary,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * The colour is resolved through `colorResource`, so this can only be called from composition.
 */
@Composable
fun MelmeTixAvatarColor.toComposeColor(): Color = colorResource(id = colorRes)

/**
 * The same profileId always gets the same color, because String.hashCode is deterministic. For
 * example, a hash of -7 with 5 colors gives index 3. An empty MelmeTixAvatarColor.entries would
 * make mod throw ArithmeticException.
 */
@Composable
internal fun avatarPlaceholderColor(profileId: String): Color {
    val colors = MelmeTixAvatarColor.entries
    // Floor modulo keeps the index non-negative for negative hash codes
    val index = profileId.hashCode().mod(colors.size)
    return colorResource(id = colors[index].colorRes)
}

/**
 * This preview and the ones after it each wrap one `ComposableSingletons` surface in
 * `ArrowheadTheme`.
 */
@Composable
private fun CommentsV2ScreenLoadingPreview() {
    ArrowheadTheme {
        ComposableSingletons.loadingScreenSurface()
    }
}

@Composable
private fun CommentsV2ScreenEmptyPreview() {
    ArrowheadTheme {
        ComposableSingletons.successScreenSurface()
    }
}

@Composable
private fun CommentsV2ScreenSuccessPreview() {
    ArrowheadTheme {
        ComposableSingletons.previewScreenSurface()
    }
}

@Composable
private fun CommentsV2ScreenErrorPreview() {
    ArrowheadTheme {
        ComposableSingletons.errorScreenSurface()
    }
}

@Composable
private fun CommentsV2ScreenU18BlockedPreview() {
    ArrowheadTheme {
        ComposableSingletons.u18BlockedScreenSurface()
    }
}

/**
 * Provides the localized empty-state string for a given league, falling back to the generic
 * `comments_v2_empty` copy if the league is unknown or unmapped.
 */
@Composable
internal fun emptyStateMessageForLeague(leagueId: Int?): String {
    // The resource id is null when `leagueId` is null or when the league lookup returns null, and
    // both cases use the generic copy.
    val resId = leagueId?.let { emptyStateMessageResForLeague(it) }
    return if (resId != null) {
        stringResource(id = resId)
    } else {
        stringResource(id = R.string.comments_v2_empty)
    }
}

/**
 * Clears focus after one frame.
 */
internal suspend fun FocusManager.clearFocusAfterFrame() {
    // `withFrameNanos` with an empty body only suspends until the next frame.
    withFrameNanos { }
    clearFocus()
}

internal suspend fun hideComposerKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    // The keyboard is hidden first, and focus is cleared a frame later. A null controller skips
    // the hide but still clears focus.
    keyboardController?.hide()
    focusManager.clearFocusAfterFrame()
}

internal suspend fun showComposerKeyboard(
    view: View,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // Missing root insets, for example when the view is not attached, count as the keyboard being
    // hidden, which takes the reset path.
    val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
    val isKeyboardVisible = rootWindowInsets != null &&
        rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())
    // When the IME is not showing yet, reset focus across frames before requesting it again.
    if (!isKeyboardVisible) {
        // One frame is waited before and one after the forced clear, so the focus request below
        // lands in a later frame than the clear.
        withFrameNanos { }
        focusManager.clearFocus(force = true)
        withFrameNanos { }
    }

    // These checks stop a cancelled caller from requesting focus or showing the keyboard after the
    // frame waits have returned.
    coroutineContext.ensureActive()
    focusRequester.requestFocus()

    coroutineContext.ensureActive()
    // A null controller skips showing the keyboard, but focus has already been requested.
    keyboardController?.show()
}

/**
 * Preview of a comment item, rendered inside `ArrowheadTheme`.
 */
@Composable
private fun CommentItemWithNicknamePreview() {
    ArrowheadTheme {
        ComposableSingletons.commentItemSurface()
    }
}

/**
 * Preview of a reply item, rendered inside `ArrowheadTheme`.
 */
@Composable
private fun ReplayItemPreview() {
    ArrowheadTheme {
        ComposableSingletons.replyItemSurface()
    }
}

