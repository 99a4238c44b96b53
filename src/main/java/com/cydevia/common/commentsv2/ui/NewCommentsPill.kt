package com.cydevia.common.commentsv2.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

/**
 * The "N new comments" pill. It slides in from the top while there are new comments and
 * slides back out when the count drops to 0; pressing it calls [onClick].
 *
 * The last non-zero count is remembered so the pill keeps something sensible to display
 * while it animates away instead of flashing "0 new comments".
 *
 * @param newCommentCount how many comments are waiting; the pill is hidden at 0.
 * @param onClick called when the pill is pressed.
 */
@Composable
internal fun NewCommentsPill(
    newCommentCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hold the last non-zero count so the pill can animate out showing a sensible number
    // (not "0 new comments") instead of flashing the reset value.
    val lastCount = remember { mutableIntStateOf(newCommentCount) }
    // Only a positive count overwrites the held value. A drop to 0 (or below) keeps the old one,
    // so 5 → 0 still reads "5 new comments" while the pill slides away.
    if (newCommentCount > 0) lastCount.intValue = newCommentCount

    // The offset lambdas get the pill's full height, so -it moves it one whole height upward: it
    // enters from above its slot and leaves the same way.
    AnimatedVisibility(
        visible = newCommentCount > 0,
        modifier = modifier,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        // Read lastCount here, not newCommentCount, which is already 0 during the exit animation.
        val count = lastCount.intValue
        // count appears twice: once to pick the plural form and once as the number formatted into
        // the text.
        val pillLabel = pluralStringResource(
            R.plurals.comments_v2_new_comments,
            count,
            count,
        )
        Surface(
            modifier = Modifier
                .clickable(onClick = onClick)
                .semantics {
                    // testTag lets a UI test find the pill via composeTestRule.onNodeWithTag.
                    // contentDescription names the pill for screen readers.
                    testTag = "comments-v2-new-comments-pill"
                    contentDescription = pillLabel
                },
            shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_full)),
            color = ArrowheadTheme.colors.buttonPrimaryBackground,
            shadowElevation = dimensionResource(R.dimen.spacing_25),
        ) {
            Text(
                text = pillLabel,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.spacing_100),
                    vertical = dimensionResource(R.dimen.spacing_50),
                ),
                color = ArrowheadTheme.colors.buttonPrimaryText,
                style = ArrowheadTheme.typography.callout,
            )
        }
    }
}
