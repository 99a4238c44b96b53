/*
 * Builds preview composables for CommentInputBar. Each content lambda calls it with a remembered
 * text field state, an empty callback and its own mix of arguments. A matching wrapper lambda then
 * places that content inside a Surface coloured with the theme's primary surface colour.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cydevia.compose.ArrowheadTheme

// Shared preview content for the comment input bar, each variant wrapped in a themed surface.
internal object ComposableSingletonsCommentInputBar {
    /**
     * The lambda reads idlePreviewContent only when it runs, not when the object is built, so
     * declaring the content property further down is harmless.
     */
    internal val idlePreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = idlePreviewContent
        )
    }

    /**
     * Uses the same initial text as the idle variant and differs from it only in setting
     * isEditMode to true.
     */
    internal val editModePreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = true
        )
    }

    internal val emptyPreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = emptyPreviewContent
        )
    }

    internal val replyPreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = replyPreviewContent
        )
    }

    /**
     * Starts from an empty field and supplies an onDiscardDraft handler, while every other
     * parameter keeps the defaults of CommentInputBar.
     */
    internal val discardDraftPreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {},
            onDiscardDraft = {}
        )
    }

    internal val withTextPreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = withTextPreviewContent
        )
    }

    internal val submittingPreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = submittingPreviewContent
        )
    }

    internal val editModePreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = editModePreviewContent
        )
    }

    /**
     * Passes no flags, so submitting and edit mode take CommentInputBar's own defaults.
     */
    internal val withTextPreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {}
        )
    }

    internal val emptyPreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {}
        )
    }

    /**
     * The field's initial text equals the mentionPrefix string exactly, trailing space included.
     */
    internal val replyPreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("@JohnDoe "),
            {},
            mentionPrefix = "@JohnDoe "
        )
    }

    internal val discardDraftPreview: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = discardDraftPreviewContent
        )
    }

    /**
     * Only isSubmitting is true, and the text matches the idle variant, so the two previews differ
     * in that flag alone.
     */
    internal val submittingPreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = true
        )
    }

    /**
     * Sets both flags to false explicitly, giving the baseline that the edit-mode and submitting
     * variants each change by one flag.
     */
    internal val idlePreviewContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = false
        )
    }
}
