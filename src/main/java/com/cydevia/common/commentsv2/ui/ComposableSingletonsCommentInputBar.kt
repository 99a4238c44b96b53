package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cydevia.compose.ArrowheadTheme

// Shared preview content for the comment input bar, each variant wrapped in a themed surface.
internal object ComposableSingletonsCommentInputBar {
    /**
     * The wrapped content is read only when this lambda runs, after the object is fully built, so
     * it may name properties declared further down. Reading it outside the lambda body would see
     * null.
     */
    internal val idleOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = idleContent
        )
    }

    /**
     * Edit-mode variant: the field starts with existing text and no post is in progress.
     */
    internal val editModeContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = true
        )
    }

    internal val emptyOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = emptyContent
        )
    }

    internal val replyOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = replyContent
        )
    }

    /**
     * Empty field with the dismiss control hidden. The no-op onDismiss is never expected to fire.
     */
    internal val discardDraftContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {},
            onDiscardDraft = {}
        )
    }

    internal val withTextOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = withTextContent
        )
    }

    internal val submittingOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = submittingContent
        )
    }

    internal val editModeOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = editModeContent
        )
    }

    internal val withTextContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {}
        )
    }

    internal val emptyContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {}
        )
    }

    /**
     * The field starts with exactly the reply prefix, so it shows a reply before any text is
     * typed.
     */
    internal val replyContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("@JohnDoe "),
            {},
            mentionPrefix = "@JohnDoe "
        )
    }

    internal val discardDraftOnSurface: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = discardDraftContent
        )
    }

    /**
     * Posting variant, with the same text as the idle preview so only the posting state differs.
     */
    internal val submittingContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = true
        )
    }

    internal val idleContent: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = false
        )
    }
}
