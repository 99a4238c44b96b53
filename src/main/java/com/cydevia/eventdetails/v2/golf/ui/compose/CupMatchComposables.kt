/*
 * Lays out one side of a golf cup match as a row: golfer names with flags on the left, then two
 * fixed-width columns for a score slot and a status text. The score slot picks one of three forms
 * from the side's scoreBadge: a team-colored win badge with a flag, a team-colored lead badge
 * showing the score, or plain score text. CupTiedScoreOverlay uses the same column widths as the
 * team row. Inside a Box that wraps the rows, this puts its tie badge over the score column. Every
 * flag goes through CupMatchFlag, which clips it, fills the empty area with a placeholder color
 * and adds a thin border.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.toComposeColor
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel
import com.cysario.sclib.R

/**
 * The name column has weight 1f, so it takes whatever width the two fixed score-width columns
 * leave. Long names are therefore ellipsized rather than pushing the score or status out of line.
 */
@Composable
fun CupMatchTeamRow(
    side: CupMatchUiModel.TeamSide,
    showScore: Boolean = true
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50)),
            horizontalAlignment = Alignment.Start
        ) {
            // Every golfer on the side gets the same side-level flag. An empty golferNames list
            // leaves the name column empty, but the row still reserves the score and status
            // columns.
            side.golferNames.forEach { name ->
                CupGolferRow(flagUrl = side.flagUrl, name = name)
            }
        }

        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)),
            contentAlignment = Alignment.Center
        ) {
            // When showScore is false, the Box still takes its full width. This keeps the status
            // column in the same horizontal position as in rows that do show a score.
            if (showScore) {
                CupScoreSlot(side = side)
            }
        }

        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)),
            contentAlignment = Alignment.Center
        ) {
            // A null statusText leaves this column blank while still reserving its width.
            side.statusText?.let { text ->
                Text(
                    text = text,
                    style = ArrowheadTheme.typography.tableBody,
                    color = ArrowheadTheme.colors.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * matchParentSize sizes the overlay to the enclosing Box without changing that Box's measured
 * size. The layout is a weighted spacer, a score-width box and a score-width spacer. These three
 * mirror the name, score and status columns of CupMatchTeamRow, so the tie badge sits centered
 * over the score column.
 */
@Composable
fun BoxScope.CupTiedScoreOverlay() {
    Row(
        modifier = Modifier.matchParentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.weight(1f))
        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)),
            contentAlignment = Alignment.Center
        ) {
            CupTiedBadge()
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)))
    }
}

@Composable
private fun CupGolferRow(flagUrl: String?, name: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50))
    ) {
        CupMatchFlag(
            flagUrl = flagUrl,
            width = dimensionResource(R.dimen.golf_cup_match_golfer_flag_width),
            height = dimensionResource(R.dimen.golf_cup_match_golfer_flag_height)
        )
        Text(
            text = name,
            style = ArrowheadTheme.typography.tableRowTitle,
            color = ArrowheadTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The label color depends only on isUsa, not on the badge type. USA sides get
 * primary_surface_light and all other sides get primary_text_light.
 */
@Composable
private fun CupScoreSlot(side: CupMatchUiModel.TeamSide) {
    val badgeTextColor = colorResource(
        if (side.isUsa) R.color.primary_surface_light else R.color.primary_text_light
    )
    // Win shows the side's flag and the localized win label with spacing_25 horizontal padding.
    // Lead passes no flag, uses the badge's score as the label and uses the wider spacing_50
    // padding. With no badge, the plain scoreText is shown, and if that is also null the slot
    // stays empty.
    when (val badge = side.scoreBadge) {
        is CupMatchUiModel.Badge.Win -> CupMatchBadge(
            teamColorHex = side.teamColorHex,
            flagUrl = side.flagUrl,
            label = stringResource(R.string.golf_cup_header_win),
            labelColor = badgeTextColor,
            horizontalPadding = dimensionResource(R.dimen.spacing_25)
        )
        is CupMatchUiModel.Badge.Lead -> CupMatchBadge(
            teamColorHex = side.teamColorHex,
            flagUrl = null,
            label = badge.score,
            labelColor = badgeTextColor,
            horizontalPadding = dimensionResource(R.dimen.spacing_50)
        )
        null -> side.scoreText?.let { scoreText ->
            Text(
                text = scoreText,
                style = ArrowheadTheme.typography.tableBody,
                color = ArrowheadTheme.colors.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun CupMatchBadge(
    teamColorHex: String?,
    flagUrl: String?,
    label: String,
    labelColor: Color,
    horizontalPadding: androidx.compose.ui.unit.Dp
) {
    // Background is applied before padding, so the team-colored rounded fill covers the padded
    // area around the flag and label. The fill color comes from teamColorHex through
    // toComposeColor, which is called even when the hex is null.
    Row(
        modifier = Modifier
            .background(
                color = teamColorHex.toComposeColor(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_4))
            )
            .padding(
                horizontal = horizontalPadding,
                vertical = dimensionResource(R.dimen.spacing_25)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25))
    ) {
        // A Win badge whose side has a null flagUrl falls through here and renders as a text-only
        // badge.
        if (flagUrl != null) {
            CupMatchFlag(
                flagUrl = flagUrl,
                width = dimensionResource(R.dimen.golf_cup_match_win_flag_width),
                height = dimensionResource(R.dimen.golf_cup_match_win_flag_height)
            )
        }
        Text(
            text = label,
            style = ArrowheadTheme.typography.tableRowTitle,
            color = labelColor,
            maxLines = 1
        )
    }
}

/**
 * Unlike the team badges, the tie badge uses the neutral surfaceSecondary color and equal padding
 * on all sides.
 */
@Composable
private fun CupTiedBadge() {
    Box(
        modifier = Modifier
            .background(
                color = ArrowheadTheme.colors.surfaceSecondary,
                shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_4))
            )
            .padding(dimensionResource(R.dimen.spacing_25)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.golf_cup_header_tie),
            style = ArrowheadTheme.typography.tableRowTitle,
            color = ArrowheadTheme.colors.textPrimary,
            maxLines = 1
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CupMatchFlag(
    flagUrl: String?,
    width: androidx.compose.ui.unit.Dp,
    height: androidx.compose.ui.unit.Dp
) {
    // The same shape is used for the clip and the border, so the border follows the rounded
    // corners exactly.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_2))

    // Clip comes before background, so the placeholder fill is rounded too. The fill stays visible
    // whenever no image is drawn.
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .clip(shape)
            .background(ArrowheadTheme.colors.surfaceSecondary),
        contentAlignment = Alignment.TopStart
    ) {
        // Null or empty URLs skip the image load entirely, leaving only the placeholder and the
        // border.
        if (!flagUrl.isNullOrEmpty()) {
            GlideImage(
                model = flagUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The border box is declared after the image, so it is drawn on top of the image. It
        // outlines the flag whether or not an image loaded.
        Box(
            modifier = Modifier
                .matchParentSize()
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.black_10_alpha),
                    shape = shape
                )
        )
    }
}
