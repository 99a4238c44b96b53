package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

/**
 * Watches the index of the last visible list item and calls [onLoadNextPage] when it
 * reaches the end of the loaded posts.
 */
@Composable
private fun LoadNextPageOnScroll(
    listState: LazyListState,
    uiState: CommentsV2UiState.Success,
    onLoadNextPage: () -> Unit,
) {
    // Keyed on uiState so each new page restarts collection and reads the current posts and
    // hasMore. snapshotFlow emits only when the last visible index changes, plus once per restart.
    LaunchedEffect(listState, uiState, onLoadNextPage) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && uiState.hasMore && lastVisibleIndex >= uiState.posts.lastIndex) {
                    onLoadNextPage()
                }
            }
    }
}

/**
 * Header row showing the comment count, when known, and the sort chip.
 */
@Composable
private fun CommentsSortHeader(
    filter: CommentsV2Filter,
    totalCount: Int?,
    onChipClick: () -> Unit,
    onChipBoundsChanged: (Rect) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (totalCount != null) {
            Text(
                text = pluralStringResource(
                    R.plurals.comments_v2_count,
                    totalCount,
                    totalCount,
                ),
                modifier = Modifier.weight(1f),
                color = ArrowheadTheme.colors.textTertiary,
                style = ArrowheadTheme.typography.callout,
            )
        } else {
            // Takes the text's weighted space so the chip stays at the end when the count is
            // unknown.
            Spacer(Modifier.weight(1f))
        }
        // Remembered per callback so the positioning lambda is not recreated on every
        // recomposition.
        val onBounds = remember(onChipBoundsChanged) {
            { coords: LayoutCoordinates -> onChipBoundsChanged(coords.boundsInWindow()) }
        }
        CommentsV2FilterChip(
            filter = filter,
            onClick = onChipClick,
            modifier = Modifier.onGloballyPositioned(onBounds),
        )
    }
}

/**
 * Sort menu rendered as a shadowed card that is at least [anchorWidth] wide.
 */
@Composable
private fun CommentsFilterMenu(
    filter: CommentsV2Filter,
    anchorWidth: Dp,
    onFilterSelected: (CommentsV2Filter) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_50))
    // The menu is never narrower than the anchor but may grow wider to fit its content.
    Surface(
        modifier = modifier.widthIn(min = anchorWidth),
        shape = shape,
        color = ArrowheadTheme.colors.surfacePrimary,
        shadowElevation = dimensionResource(R.dimen.spacing_50),
    ) {
        CommentsFilterMenuContent(
            filter = filter,
            onFilterSelected = onFilterSelected,
        )
    }
}
