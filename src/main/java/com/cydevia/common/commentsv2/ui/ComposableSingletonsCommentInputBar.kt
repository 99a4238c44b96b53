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
    internal val lambda_44421758: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_865036505
        )
    }

    /**
     * Edit-mode variant: the field starts with existing text and no post is in progress.
     */
    internal val lambda_78485490: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = true
        )
    }

    internal val lambda_157316944: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_1358790997
        )
    }

    internal val lambda_428878517: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_1572810458
        )
    }

    /**
     * Empty field with the dismiss control hidden. The no-op onDismiss is never expected to fire.
     */
    internal val lambda_474012176: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {},
            onDiscardDraft = {}
        )
    }

    internal val lambda_118178010: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_1262109951
        )
    }

    internal val lambda_1134288743: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_941256268
        )
    }

    internal val lambda_1767524919: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_78485490
        )
    }

    internal val lambda_1262109951: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {}
        )
    }

    internal val lambda_1358790997: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState(),
            {}
        )
    }

    /**
     * The field starts with exactly the reply prefix, so it shows a reply before any text is
     * typed.
     */
    internal val lambda_1572810458: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("@JohnDoe "),
            {},
            mentionPrefix = "@JohnDoe "
        )
    }

    internal val lambda_934997845: @Composable () -> Unit = {
        Surface(
            color = ArrowheadTheme.colors.surfacePrimary,
            content = lambda_474012176
        )
    }

    /**
     * Posting variant, with the same text as the idle preview so only the posting state differs.
     */
    internal val lambda_941256268: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = true
        )
    }

    internal val lambda_865036505: @Composable () -> Unit = {
        CommentInputBar(
            rememberTextFieldState("Great game tonight!"),
            {},
            isSubmitting = false,
            isEditMode = false
        )
    }
}
