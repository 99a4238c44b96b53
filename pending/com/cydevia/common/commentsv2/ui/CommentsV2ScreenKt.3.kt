package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

/**
 * The thread line is centred on this width, so it must match the avatar's rendered size.
 */
private val commentAvatarSize: Dp = 32.dp

@Composable
internal fun commentsFilterMenuContent(
    filter: CommentsV2Filter,
    onSelected: (CommentsV2Filter) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One row per filter, in enum declaration order.
        CommentsV2Filter.entries.forEach { option ->
            val optionLabel = stringResource(option.labelRes)
            val selected = option == filter
            val selectedDescription = stringResource(R.string.comments_v2_filter_selected, optionLabel)
            val announceDescription = if (selected) {
                selectedDescription
            } else {
                optionLabel
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable { onSelected(option) }
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_100),
                        vertical = dimensionResource(R.dimen.spacing_75),
                    )
                    .semantics { contentDescription = announceDescription },
            ) {
                Text(
                    text = optionLabel,
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_150)))
                // The fixed 18dp box keeps room for the checkmark even when it is absent, so every
                // row has the same width whatever is selected.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.width(18.dp),
                ) {
                    if (selected) {
                        Text(
                            text = stringResource(R.string.comments_v2_filter_checkmark),
                            style = ArrowheadTheme.typography.body,
                            color = ArrowheadTheme.colors.textPrimary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 1dp vertical line starting [topOffset] below the top of the composable's bounds and
 * extending to the bottom, centred horizontally under a comment avatar.
 */
private fun Modifier.threadLine(color: Color, topOffset: Dp = 0.dp): Modifier = drawBehind {
    val lineStroke = 1.dp.toPx()
    val top = topOffset.toPx()
    // Nothing to draw when the bounds are no taller than the offset.
    if (size.height > top) {
        // Subtracting the stroke before halving centres the line itself, not its left edge, under
        // the avatar. For example, at density 1 a 32dp avatar and 1dp stroke give (32 − 1) / 2 =
        // 15.5px, so the line spans 15.5–16.5px with its centre at 16.
        val centerX = (commentAvatarSize.toPx() - lineStroke) / 2f
        drawRect(
            color = color,
            topLeft = Offset(x = centerX, y = top),
            size = Size(width = lineStroke, height = size.height - top),
        )
    }
}
