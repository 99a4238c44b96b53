/*
 * Holds composable lambdas for the comment reaction row: the content of the add-reaction button
 * and three preview bodies. Each is a val on an object, so it is built once on first use of the
 * object and the same lambda instance is returned on every read. Two previews call
 * CommentReactionRow, one with previewReactionPack and one without a pack. The third renders
 * sample counts through NumberUtils.formatCount inside rounded surfaces.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cydevia.common.utils.NumberUtils
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

internal object CommentReactionRowSingletons {
    // Content of the add-reaction button: foam finger icon followed by a small plus
    internal val addReactionContent: @Composable (() -> Unit) = {
        Row(
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only this icon has a content description, so it is what accessibility services
            // announce for the button; Color.Unspecified leaves the drawable's own colours
            // untinted.
            Icon(
                painter = painterResource(R.drawable.foam_finger),
                contentDescription = "Add reaction",
                modifier = androidx.compose.ui.Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            // The plus is decorative, so its description is null. Unlike the finger, it takes the
            // theme's primary icon colour, so it follows the active theme.
            Icon(
                painter = painterResource(R.drawable.reaction_button_plus),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(8.dp),
                tint = ArrowheadTheme.colors.iconPrimary
            )
        }
    }

    // Preview of a row with the preview reaction pack
    internal val previewWithReactions: @Composable (() -> Unit) = {
        CommentReactionRow(
            contentId = "1",
            reactionPack = previewReactionPack,
            onReactionSelected = { _, _ -> },
        )
    }

    // Preview of a row without reactions
    internal val previewWithoutReactions: @Composable (() -> Unit) = {
        CommentReactionRow(
            contentId = "1",
            onReactionSelected = { _, _ -> },
        )
    }

    // Preview of the formatted reaction counts
    internal val previewCountFormats: @Composable (() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The sample values sit on either side of 1_000 and 10_000, so the preview shows how
            // formatCount renders each side. An 80.dp corner radius is more than half the 32.dp
            // minimum height, so each surface draws as a fully rounded pill.
            listOf(5, 999, 1_000, 9_900, 10_000, 150_000).forEach { count ->
                Surface(
                    modifier = androidx.compose.ui.Modifier.heightIn(min = 32.dp),
                    shape = RoundedCornerShape(80.dp),
                    color = ArrowheadTheme.colors.surfaceTertiary
                ) {
                    // The 8.dp horizontal and 6.dp vertical padding size the pill around the
                    // formatted text, while heightIn keeps it at least 32.dp tall.
                    Text(
                        text = NumberUtils.formatCount(count),
                        modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                        style = ArrowheadTheme.typography.textAction
                    )
                }
            }
        }
    }
}
