/*
 * Holds ready-made composable lambdas for the comments screen and its parts, stored once as object
 * properties so callers can pass the same instance around without rebuilding it. Each screen
 * lambda calls CommentsV2Screen with one fixed CommentsV2UiState and no-op callbacks, so it
 * renders that state with no view model behind it. Each "Surface" variant wraps its matching
 * lambda in a Surface painted with the theme's primary surface color. Smaller lambdas cover the
 * comment icon, the next-page spinner, menu labels, and single comment and reply rows.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * requiredSize keeps the icon at 60dp even if the parent's constraints are smaller or larger;
     * the null description marks it as decorative for accessibility services.
     */
    val commentIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_comment),
            contentDescription = null,
            modifier = Modifier.requiredSize(60.dp),
        )
    }
    /**
     * The LazyItemScope receiver lets this lambda be passed straight to an item block of a lazy
     * list, where it fills the row width and centers a spinner inside the spacing-token padding.
     */
    val loadingNextItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing_100),
                    vertical = dimensionResource(id = R.dimen.spacing_125),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The test tag lets UI tests find the spinner, and the semantics description gives
            // accessibility services text to announce, since a progress indicator has none of its
            // own.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .testTag("comments-v2-loading-next")
                    .semantics { contentDescription = "Loading more comments" },
            )
        }
    }
    /**
     * Each label lambda resolves its string resource when it is composed, so the current locale's
     * text is shown.
     */
    val editLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_edit)) }
    val deleteLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_delete)) }
    val reportLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_report)) }
    val cancelReportLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_cancel_report)) }
    /**
     * Every callback is a remembered no-op, so its reference stays the same across recompositions;
     * the lambda shapes match the arities CommentsV2Screen expects (one argument, none, one, two,
     * two).
     */
    val loadingScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            uiState = CommentsV2UiState.Loading(),
            onFilterSelected = remember { { _ -> } },
            onLoadNextPage = remember { { } },
            onSubmitComment = remember { { _ -> } },
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
        )
    }
    /**
     * The screen lambda is passed as the Surface content, so the loading state is drawn over the
     * themed background instead of whatever sits behind it.
     */
    val loadingScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = loadingScreen)
    }
    /**
     * An empty success state: no comments, canLoadMore false and a total of 0, so no further page
     * is requested.
     */
    val successScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            uiState = CommentsV2UiState.Success(
                selectedFilter = CommentsV2Filter.LATEST,
                comments = emptyList(),
                canLoadMore = false,
                isLoadingNextPage = false,
                totalCount = 0,
            ),
            onFilterSelected = remember { { _ -> } },
            onLoadNextPage = remember { { } },
            onSubmitComment = remember { { _ -> } },
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
        )
    }
    val successScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = successScreen)
    }
    /**
     * totalCount is set on its own rather than taken from previewComments, so the shown total of
     * 102 need not match the number of listed items; canLoadMore true puts the screen in the state
     * where another page can be loaded.
     */
    val previewScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            uiState = CommentsV2UiState.Success(
                selectedFilter = CommentsV2Filter.LATEST,
                comments = previewComments,
                canLoadMore = true,
                isLoadingNextPage = false,
                totalCount = 102,
            ),
            onFilterSelected = remember { { _ -> } },
            onLoadNextPage = remember { { } },
            onSubmitComment = remember { { _ -> } },
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
        )
    }
    val previewScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = previewScreen)
    }
    /**
     * The error state carries a string resource id rather than text, so the message is resolved at
     * composition time.
     */
    val errorScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            uiState = CommentsV2UiState.Error(
                selectedFilter = CommentsV2Filter.LATEST,
                messageRes = R.string.comments_v2_board_error_message,
            ),
            onFilterSelected = remember { { _ -> } },
            onLoadNextPage = remember { { } },
            onSubmitComment = remember { { _ -> } },
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
        )
    }
    val errorScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = errorScreen)
    }
    /**
     * The blocked state holds only the selected filter, with no comments or message.
     */
    val u18BlockedScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            uiState = CommentsV2UiState.U18Blocked(selectedFilter = CommentsV2Filter.LATEST),
            onFilterSelected = remember { { _ -> } },
            onLoadNextPage = remember { { } },
            onSubmitComment = remember { { _ -> } },
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
        )
    }
    val u18BlockedScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = u18BlockedScreen)
    }
    /**
     * Renders one comment row from previewCommentWithNickname with no-op reaction and picker
     * callbacks.
     */
    val commentItem: @Composable () -> Unit = {
        CommentItem(
            comment = previewCommentWithNickname,
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
            onOpenPicker = remember { { _ -> } },
        )
    }
    val commentItemSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = commentItem)
    }
    /**
     * Feeds the same comment data used by commentItem into ReplyItem, so both row styles show
     * identical content.
     */
    val replyItem: @Composable () -> Unit = {
        ReplyItem(
            reply = previewCommentWithNickname,
            onReactionSelected = remember { { _, _ -> } },
            onReactionBounceConsumed = remember { { _, _ -> } },
            onOpenPicker = remember { { _ -> } },
        )
    }
    val replyItemSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = replyItem)
    }
}
