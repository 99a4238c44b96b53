/*
 * Renders one cup foursomes match card from a CupMatchUiModel. An outer full-width column on the
 * primary surface colour holds a padded inner column, then a divider line. Inside, the title is
 * optional, and the two team rows sit in a Box so that, when isTied is set, CupTiedScoreOverlay is
 * drawn over them. Both team rows receive the negated isTied flag, so the rows and the overlay are
 * driven by the same value. Four previews wrap the card in ArrowheadTheme and differ only in the
 * isTied flag.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cydevia.compose.ArrowheadTheme
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel
import com.cysario.sclib.R

/**
 * Card for a cup foursomes match: an optional upper-cased title, the top and bottom team rows,
 * an overlay when the match is tied, and a divider line underneath.
 */
@Composable
fun CupFoursMatchContent(model: CupMatchUiModel) {
    // The outer column has no padding, so the divider at its bottom runs edge to edge while the
    // content above stays inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.surfacePrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both axes are inset by spacing tokens, and spacedBy puts a spacing_75 gap between the
        // title and the team block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing_100),
                    vertical = dimensionResource(id = R.dimen.spacing_75),
                ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_75)),
        ) {
            // takeIf turns a blank title (empty or whitespace only) into null, so neither the Text
            // nor its spacedBy gap is emitted. For example, "  " shows nothing, while "5 halved"
            // shows as "5 HALVED" on one line, ellipsised if too long.
            model.title.takeIf { it.isNotBlank() }?.let { title ->
                Text(
                    text = title.uppercase(),
                    color = ArrowheadTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ArrowheadTheme.typography.tableColumnTitle,
                )
            }

            // The Box stacks its children in order, so the team column is laid out first and the
            // overlay, being second, paints on top of it from the top-start corner.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_75)),
                ) {
                    // Each row is passed false when the match is tied and true otherwise.
                    CupMatchTeamRow(model.topTeam, !model.isTied)
                    CupMatchTeamRow(model.bottomTeam, !model.isTied)
                }
                // The overlay is composed only for tied matches, and it adds no height beyond what
                // the Box's largest child needs.
                if (model.isTied) {
                    CupTiedScoreOverlay()
                }
            }
        }

        // This 1 dp box filled with the border colour acts as the divider; placing it outside the
        // padded column keeps it flush with the card edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ArrowheadTheme.colors.border),
        )
    }
}

/**
 * The Pre, Mid and Post previews build the same model with isTied false, so they show the rows
 * without the overlay.
 */
@Preview(name = "Pre")
@Composable
private fun CupFoursMatchPrePreview() = ArrowheadTheme {
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "5 HALVED – GOLFGUNNER",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
            bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
        ),
    )
}

@Preview(name = "Mid")
@Composable
private fun CupFoursMatchMidPreview() = ArrowheadTheme {
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "5 HALVED – GOLFGUNNER",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
            bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
        ),
    )
}

@Preview(name = "Post")
@Composable
private fun CupFoursMatchPostPreview() = ArrowheadTheme {
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "5 HALVED – GOLFGUNNER",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
            bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
        ),
    )
}

/**
 * Setting isTied to true passes false to both team rows and draws the tied overlay above them.
 */
@Preview(name = "Tied")
@Composable
private fun CupFoursMatchTiedPreview() = ArrowheadTheme {
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "5 HALVED – GOLFGUNNER",
            topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
            bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("HOLES V", "S SCORE GOLF"), scoreBadge = null, scoreText = null, statusText = null),
            isTied = true,
        ),
    )
}
