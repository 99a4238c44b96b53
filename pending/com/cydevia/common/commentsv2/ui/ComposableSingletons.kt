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

/**
 * The ignored callback parameters and the property names that do not follow function naming would
 * otherwise trip these checks.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER", "ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * A null description leaves the icon out of accessibility output. requiredSize keeps it at
     * 60dp even when the parent's constraints are tighter.
     */
    val commentIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_comment),
            contentDescription = null,
            modifier = Modifier.requiredSize(60.dp),
        )
    }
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
            // The test tag lets UI tests find the paging spinner, and the fixed description names
            // it for screen readers, since the indicator has no text.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .testTag("comments-v2-loading-next")
                    .semantics { contentDescription = "Loading more comments" },
            )
        }
    }
    val editLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_edit)) }
    val deleteLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_delete)) }
    val reportLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_report)) }
    val cancelReportLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.comments_v2_cancel_report)) }
    /**
     * Each no-op callback sits in remember so it keeps the same instance across recompositions.
     * Only this screen passes onLoadMore.
     */
    val loadingScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            state = CommentsV2UiState.Loading(),
            onFilterSelected = remember { { _ -> } },
            onRetry = remember { { } },
            onInputChanged = remember { { _ -> } },
            onCommentPost = remember { { _, _ -> } },
            onLoadMore = remember { { } },
            onReplyPost = remember { { _, _ -> } },
        )
    }
    /**
     * Each Surface variant reuses the matching screen singleton and only adds the theme's primary
     * surface colour behind it.
     */
    val loadingScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = loadingScreen)
    }
    /**
     * A limit of 3 gives this screen a very small comment length cap, while the other screens omit
     * the argument and fall back to the parameter default.
     */
    val successScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            state = CommentsV2UiState.Success(
                selectedFilter = CommentsV2Filter.LATEST,
                comments = emptyList(),
                canPost = false,
                isLoadingMore = false,
                totalCommentCount = 0,
            ),
            onFilterSelected = remember { { _ -> } },
            onRetry = remember { { } },
            onInputChanged = remember { { _ -> } },
            onCommentPost = remember { { _, _ -> } },
            onReplyPost = remember { { _, _ -> } },
            maxCommentLength = 3,
        )
    }
    val successScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = successScreen)
    }
    /**
     * totalCommentCount is passed separately from the list, so 102 need not match the number of
     * entries in previewComments.
     */
    val previewScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            state = CommentsV2UiState.Success(
                selectedFilter = CommentsV2Filter.LATEST,
                comments = previewComments,
                canPost = true,
                isLoadingMore = false,
                totalCommentCount = 102,
            ),
            onFilterSelected = remember { { _ -> } },
            onRetry = remember { { } },
            onInputChanged = remember { { _ -> } },
            onCommentPost = remember { { _, _ -> } },
            onReplyPost = remember { { _, _ -> } },
        )
    }
    val previewScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = previewScreen)
    }
    val errorScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            state = CommentsV2UiState.Error(
                selectedFilter = CommentsV2Filter.LATEST,
                messageRes = R.string.comments_v2_board_error_message,
            ),
            onFilterSelected = remember { { _ -> } },
            onRetry = remember { { } },
            onInputChanged = remember { { _ -> } },
            onCommentPost = remember { { _, _ -> } },
            onReplyPost = remember { { _, _ -> } },
        )
    }
    val errorScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = errorScreen)
    }
    val u18BlockedScreen: @Composable () -> Unit = {
        CommentsV2Screen(
            state = CommentsV2UiState.U18Blocked(selectedFilter = CommentsV2Filter.LATEST),
            onFilterSelected = remember { { _ -> } },
            onRetry = remember { { } },
            onInputChanged = remember { { _ -> } },
            onCommentPost = remember { { _, _ -> } },
            onReplyPost = remember { { _, _ -> } },
        )
    }
    val u18BlockedScreenSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = u18BlockedScreen)
    }
    /**
     * The comment item and the reply item share previewCommentWithNickname, so both layouts render
     * the same data.
     */
    val commentItem: @Composable () -> Unit = {
        CommentItem(
            comment = previewCommentWithNickname,
            onReport = remember { { _, _ -> } },
            onDelete = remember { { _, _ -> } },
            onEdit = remember { { _ -> } },
        )
    }
    val commentItemSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = commentItem)
    }
    val replyItem: @Composable () -> Unit = {
        ReplyItem(
            reply = previewCommentWithNickname,
            onReport = remember { { _, _ -> } },
            onDelete = remember { { _, _ -> } },
            onEdit = remember { { _ -> } },
        )
    }
    val replyItemSurface: @Composable () -> Unit = {
        Surface(color = ArrowheadTheme.colors.surfacePrimary, content = replyItem)
    }
}
