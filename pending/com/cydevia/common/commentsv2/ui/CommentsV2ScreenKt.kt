package com.cydevia.common.commentsv2.ui

import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.toMentionPrefix
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.EditTarget
import com.cydevia.common.utils.HapticEngine
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Opens the reaction picker for [contentId] when reacting is allowed, otherwise calls [onReactionUnavailable].
 */
private fun onReactionPickerRequested(
    canReact: Boolean,
    onReactionUnavailable: () -> Unit,
    reactionPickerCommentId: MutableState<String?>,
    contentId: String
) {
    if (canReact) {
        reactionPickerCommentId.value = contentId
    } else {
        onReactionUnavailable()
    }
}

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
        // The mention prefix goes in front of any text being kept, and the cursor moves to the
        // end, so the user keeps typing after the kept text. Starting a second reply or an edit
        // replaces the earlier text with the new prefix.
        inputState.setTextAndPlaceCursorAtEnd(comment.author.nickname.toMentionPrefix() + existingText)
        // A counter rather than a flag, so that replying to the same comment twice is still a
        // change that observers of the count can react to.
        replyRequestCount.intValue = replyRequestCount.intValue + 1
        onReply(comment)
    }
}

private fun onFilterAnchorPositioned(
    density: Density,
    anchorBottom: MutableState<Float>,
    anchorWidth: MutableState<Dp>,
    bounds: Rect
) {
    anchorBottom.value = bounds.bottom
    // Bounds are in pixels. For example, 240px at density 2 gives 120.dp.
    anchorWidth.value = with(density) { (bounds.right - bounds.left).toDp() }
}

private fun handleListScrollPositionChanged(
    onListScrollPositionChanged: ((Boolean) -> Unit)?,
    isListScrolled: MutableState<Boolean>,
    isScrolled: Boolean
) {
    isListScrolled.value = isScrolled
    onListScrollPositionChanged?.invoke(isScrolled)
}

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
    // A null uiState counts as not replying, so the input is cleared.
    if (uiState?.replyingToCommentId != null) {
        onCancelReply()
    } else {
        inputState.clearText()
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
    // For example, anchorBottom 300f, originY 100f and offsetY 8 give IntOffset(0, 208).
    return IntOffset(0, (anchorBottom.value - originY.value).roundToInt() + offsetY)
}

@Composable
private fun ColumnScope.ReactionPickerSheetContent(
    reactionOptions: List<MelmeTixReaction>,
    selectedComment: MelmeTixComment?,
    view: View,
    onAddReaction: (reactionId: String, commentId: String) -> Unit,
    reactionPickerCommentId: MutableState<String?>
) {
    val selectedReactions = selectedComment?.reactions ?: emptyList()
    // The state holder is not a key because its value is read only when a reaction is tapped.
    val onReactionSelected = remember(selectedComment, view, onAddReaction) {
        { reactionId: String ->
            handleReactionSelected(selectedComment, view, onAddReaction, reactionPickerCommentId, reactionId)
        }
    }
    ReactionPickerContent(reactionOptions, selectedReactions, onReactionSelected)
}

private fun handleReactionSelected(
    selectedComment: MelmeTixComment?,
    view: View,
    onAddReaction: (reactionId: String, commentId: String) -> Unit,
    reactionPickerCommentId: MutableState<String?>,
    reactionId: String
) {
    // The comment id is read before it is cleared below. A tap that arrives after the picker has
    // closed is ignored.
    val commentId = reactionPickerCommentId.value ?: return
    val reaction = selectedComment?.reactions?.firstOrNull { it.reactionId == reactionId }
    // Tapping a reaction that is already selected gives a reject haptic, but it is still passed to
    // onAddReaction.
    if (reaction != null && reaction.isSelected) {
        HapticEngine.reject(view)
    } else {
        HapticEngine.keyboardPress(view)
    }
    // Clearing the id closes the picker before the reaction is sent.
    reactionPickerCommentId.value = null
    onAddReaction(reactionId, commentId)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun commentsSheetWindowProperties(
    dismissOnClickOutside: Boolean = true
): ModalBottomSheetProperties {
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
private fun ObserveListPositionForBottomSheetScrollFunctionality(
    listState: LazyListState,
    onListScrollPositionChanged: ((Boolean) -> Unit)?
) {
    // With no callback, the list position is never observed.
    if (onListScrollPositionChanged == null) return
    LaunchedEffect(listState) {
        snapshotFlow {
            // This is true for any scroll offset, even within item 0. snapshotFlow emits only
            // changed values, so the callback runs only when the value flips.
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }.collect { onListScrollPositionChanged(it) }
    }
}

/**
 * Scrolls the list to [scrollToIndex] when [scrollToIndexSignal] changes to a positive value.
 */
@Composable
private fun ScrollToIndexOnSignal(
    listState: LazyListState,
    scrollToIndexSignal: Int,
    scrollToIndex: Int
) {
    LaunchedEffect(scrollToIndexSignal) {
        // The starting value of 0 does not scroll, and repeating the same value does not scroll
        // again.
        if (scrollToIndexSignal > 0) {
            listState.animateScrollToItem(scrollToIndex)
        }
    }
}
