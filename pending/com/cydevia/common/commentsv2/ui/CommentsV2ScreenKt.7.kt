package com.cydevia.common.commentsv2.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cydevia.common.commentsv2.viewmodel.emptyStateMessageResForLeague
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

@Composable
private fun CommentsV2ScreenLoadingPreview() {
    ArrowheadTheme {
        CommentsV2ScreenLoadingPreviewContent()
    }
}

@Composable
private fun CommentsV2ScreenEmptyPreview() {
    ArrowheadTheme {
        CommentsV2ScreenEmptyPreviewContent()
    }
}

@Composable
private fun CommentsV2ScreenSuccessPreview() {
    ArrowheadTheme {
        CommentsV2ScreenSuccessPreviewContent()
    }
}

@Composable
private fun CommentsV2ScreenErrorPreview() {
    ArrowheadTheme {
        CommentsV2ScreenErrorPreviewContent()
    }
}

@Composable
private fun CommentsV2ScreenU18BlockedPreview() {
    ArrowheadTheme {
        CommentsV2ScreenU18BlockedPreviewContent()
    }
}

/**
 * Provides the localized empty-state string for a given league, falling back to the generic
 * `comments_v2_empty` copy if the league is unknown or unmapped.
 */
@Composable
private fun emptyStateMessageForLeague(leagueId: Int?): String {
    // A null leagueId and a league with no mapped resource both fall through to the generic copy.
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
private suspend fun FocusManager.clearFocusAfterFrame() {
    // Suspends until the next frame, so focus is cleared a frame after the caller's keyboard hide
    // request rather than in the same one.
    withFrameNanos { }
    clearFocus()
}

private suspend fun hideComposerKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    // A null controller skips the hide, but focus is still cleared.
    keyboardController?.hide()
    focusManager.clearFocusAfterFrame()
}

private suspend fun showComposerKeyboard(
    view: View,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
    // Missing root insets, such as before the view is attached, count as a hidden keyboard and
    // take the focus-reset path.
    val isKeyboardVisible = rootWindowInsets != null &&
        rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())
    // When the IME is not showing yet, reset focus across frames before requesting it again.
    if (!isKeyboardVisible) {
        withFrameNanos { }
        focusManager.clearFocus(force = true)
        withFrameNanos { }
    }

    // The frame waits above suspend, so the coroutine may be cancelled by this point. ensureActive
    // then throws, and focus is neither requested nor the keyboard shown.
    coroutineContext.ensureActive()
    focusRequester.requestFocus()

    // Checked again so a cancellation that lands after requestFocus still skips showing the
    // keyboard.
    coroutineContext.ensureActive()
    keyboardController?.show()
}

@Composable
private fun CommentItemWithNicknamePreview() {
    ArrowheadTheme {
        CommentItemWithNicknamePreviewContent()
    }
}

@Composable
private fun ReplayItemPreview() {
    ArrowheadTheme {
        ReplayItemPreviewContent()
    }
}
