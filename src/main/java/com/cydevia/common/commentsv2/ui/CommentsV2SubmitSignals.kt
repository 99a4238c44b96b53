/*
 * Turns the view model's one-shot submit events into Compose state. That state is counters that
 * rise each time an action should run again, the targets those actions need, and flags that open
 * error dialogs. rememberSubmitSignals collects the event flow while it stays in composition with
 * the same view model. It draws whichever dialogs are flagged and returns a snapshot of the
 * counters, targets, highlight sets and snackbar host. The small composables at the end each show
 * one string resource as Text.
 */
package com.cydevia.common.commentsv2.ui

import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cydevia.common.commentsv2.viewmodel.CommentSubmitEvent
import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel
import com.cysario.sclib.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each Signal field is a counter that goes up by one per event. So a repeated index or comment id
 * still changes the value, even when the target itself stays the same.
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

@Composable
fun rememberSubmitSignals(commentsV2ViewModel: CommentsV2ViewModel): CommentsV2SubmitSignals {
    /**
     * All counters start at 0 and are only ever incremented.
     */
    var clearDraftSignal by remember { mutableIntStateOf(0) }
    var scrollToIndexSignal by remember { mutableIntStateOf(0) }
    var scrollToIndex by remember { mutableIntStateOf(0) }
    var scrollToReplySignal by remember { mutableIntStateOf(0) }
    var scrollToReplyParentCommentId by remember { mutableStateOf<String?>(null) }
    var scrollToReplyCommentId by remember { mutableStateOf<String?>(null) }
    var showSubmitErrorDialog by remember { mutableStateOf(false) }
    var showProfileErrorDialog by remember { mutableStateOf(false) }
    /**
     * Null means no debug dialog; a string resource id shows the dialog with that text.
     */
    var debugBlockedMessageRes by remember { mutableStateOf<Int?>(null) }
    var highlightCommentIdSignal by remember { mutableIntStateOf(0) }
    var highlightCommentIds by remember { mutableStateOf(setOf<String>()) }
    var handledHighlightCommentIds by remember { mutableStateOf(setOf<String>()) }
    /**
     * Remembered without keys, so one lambda lasts for the whole composition, and it reads the
     * delegated state, so it always sees the current sets. For example, if highlighted is {a, b}
     * and a finishes, then handled becomes {a} and highlighted becomes {b}.
     */
    val onHighlightHandled = remember {
        { commentId: String ->
            handledHighlightCommentIds = handledHighlightCommentIds + commentId
            highlightCommentIds = highlightCommentIds - commentId
        }
    }
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val snackbarJob = remember { mutableStateOf<Job?>(null) }

    /**
     * Keyed on the view model, so a new instance cancels this collector and starts one on the new
     * flow, and leaving composition cancels it too. Events are handled one at a time, in the order
     * they are emitted.
     */
    LaunchedEffect(commentsV2ViewModel) {
        commentsV2ViewModel.submitEvents.collect { event ->
            when (event) {
                CommentSubmitEvent.ClearDraft -> clearDraftSignal++
                is CommentSubmitEvent.ScrollToComment -> {
                    scrollToIndex = event.index
                    scrollToIndexSignal++
                }
                is CommentSubmitEvent.ScrollToReply -> {
                    scrollToReplyParentCommentId = event.parentCommentId
                    scrollToReplyCommentId = event.replyCommentId
                    scrollToReplySignal++
                }
                is CommentSubmitEvent.HighlightComments -> {
                    // A set union, so an id that is already highlighted is not added twice, but
                    // the signal still goes up.
                    highlightCommentIds = highlightCommentIds + event.commentIds
                    highlightCommentIdSignal++
                }
                is CommentSubmitEvent.ShowToast ->
                    Toast.makeText(context, event.messageRes, Toast.LENGTH_SHORT).show()
                is CommentSubmitEvent.ShowSnackbar -> {
                    // Only one snackbar runs at a time. A ShowSnackbar event that arrives while
                    // the previous job is still active is dropped, not queued.
                    val existing = snackbarJob.value
                    if (existing == null || !existing.isActive) {
                        // Launched in a separate scope because showSnackbar suspends until the
                        // snackbar is dismissed or times out. Calling it inline would stall the
                        // collection of later events.
                        snackbarJob.value = scope.launch {
                            snackbarHostState.showSnackbar(
                                context.getString(event.messageRes),
                                duration = SnackbarDuration.Short,
                            )
                        }
                    }
                }
                // Each flag stays true until the user closes its dialog, so repeating the event
                // while it is shown changes nothing.
                CommentSubmitEvent.ShowSubmitErrorDialog -> showSubmitErrorDialog = true
                CommentSubmitEvent.ShowProfileErrorDialog -> showProfileErrorDialog = true
                is CommentSubmitEvent.ShowDebugBlockedDialog -> debugBlockedMessageRes = event.messageRes
            }
        }
    }

    /**
     * Either button or a dismiss request clears the flag. Only the confirm button also calls
     * retryProfileAssociation, after hiding the dialog.
     */
    if (showProfileErrorDialog) {
        AlertDialog(
            onDismissRequest = { showProfileErrorDialog = false },
            confirmButton = {
                TextButton(onClick = { showProfileErrorDialog = false; commentsV2ViewModel.retryProfileAssociation() }) {
                    Text(stringResource(R.string.comments_prefs_sync_retry))
                }
            },
            dismissButton = {
                TextButton(onClick = { showProfileErrorDialog = false }) {
                    Text(stringResource(R.string.comments_submit_error_cancel))
                }
            },
            title = { Text(stringResource(R.string.comments_profile_error_title)) },
            text = { Text(stringResource(R.string.comments_profile_error_message)) },
        )
    }

    /**
     * Same pattern as the profile dialog: the confirm button hides the dialog and then calls
     * retrySubmit.
     */
    if (showSubmitErrorDialog) {
        AlertDialog(
            onDismissRequest = { showSubmitErrorDialog = false },
            confirmButton = {
                TextButton(onClick = { showSubmitErrorDialog = false; commentsV2ViewModel.retrySubmit() }) {
                    Text(stringResource(R.string.comments_submit_error_retry))
                }
            },
            dismissButton = {
                TextButton(onClick = { showSubmitErrorDialog = false }) {
                    Text(stringResource(R.string.comments_submit_error_cancel))
                }
            },
            title = { Text(stringResource(R.string.comments_submit_error_title)) },
            text = { Text(stringResource(R.string.comments_submit_error_message)) },
        )
    }

    /**
     * The dialog text is the resource carried by the event, and clearing the id closes it.
     */
    debugBlockedMessageRes?.let { messageRes ->
        AlertDialog(
            onDismissRequest = { debugBlockedMessageRes = null },
            confirmButton = {
                TextButton(onClick = { debugBlockedMessageRes = null }) {
                    Text(stringResource(R.string.comments_ok))
                }
            },
            title = { Text(stringResource(R.string.comments_debug_blocked_title)) },
            text = { Text(stringResource(messageRes)) }
        )
    }

    /**
     * Built again on each recomposition from the current state values.
     */
    return CommentsV2SubmitSignals(
        clearDraftSignal = clearDraftSignal,
        scrollToIndexSignal = scrollToIndexSignal,
        scrollToIndex = scrollToIndex,
        scrollToReplySignal = scrollToReplySignal,
        scrollToReplyParentCommentId = scrollToReplyParentCommentId,
        scrollToReplyCommentId = scrollToReplyCommentId,
        highlightCommentIdSignal = highlightCommentIdSignal,
        highlightCommentIds = highlightCommentIds,
        highlightConsumedIds = handledHighlightCommentIds,
        onHighlightAnimationFinished = onHighlightHandled,
        snackbarHostState = snackbarHostState
    )
}

/**
 * Each of these shows one string resource in Text. The RowScope ones can only be called with a row
 * receiver, such as the content of a TextButton.
 */
@Composable
internal fun ProfileErrorTitle() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_profile_error_title))
}

@Composable
internal fun ProfileErrorMessage() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_profile_error_message))
}

@Composable
internal fun RowScope.RetryLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_retry))
}

@Composable
internal fun RowScope.OkLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_ok))
}

@Composable
internal fun SubmitErrorTitle() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error_title))
}

@Composable
internal fun SubmitErrorText() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error))
}

@Composable
internal fun RowScope.RetryLabelAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_retry))
}

@Composable
internal fun RowScope.DismissLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_dismiss))
}

@Composable
internal fun SubmitErrorTitleAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error_title))
}

@Composable
internal fun RowScope.DismissLabelAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_dismiss))
}

