/*
 * Lays out one match-play card from a CupMatchUiModel. An outer full-width column paints the
 * surface colour, and a padded inner column stacks the optional title above the team block, with a
 * thin bar closing the card. The team block is a Box, so when the model flags a tie the overlay is
 * layered over both team rows instead of pushing them down. The file keeps no state of its own,
 * and four previews render the card with fixed sample data.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel
import com.cysario.sclib.R

/**
 * Matchplay single-match card body.
 *
 * Structure:
 * - Top: match title, shown only when it is not blank.
 * - Middle: two team rows.
 * - When tied: a score overlay drawn over the team rows.
 * - Bottom: 1dp divider.
 */
@Composable
fun CupSingleMatchContent(
    model: CupMatchUiModel
) {
    // Read once from the theme so the background, title and divider colours all come from the same
    // palette.
    val colors = ArrowheadTheme.colors
    // Has no padding of its own, so the divider below spans the full card width while only the
    // content above is inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surfacePrimary)
    ) {
        // spacing_100 sets the horizontal inset, and spacing_75 sets both the vertical inset and
        // the gap between the title and the team block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_100),
                    vertical = dimensionResource(R.dimen.spacing_75)
                ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_75))
        ) {
            // takeIf turns a blank title, such as "" or "   ", into null, so the Text and its
            // spacing gap are skipped. A title such as "Final" is shown as "FINAL" and ends in an
            // ellipsis if it needs more than one line.
            model.title.takeIf { it.isNotBlank() }?.let { title ->
                Text(
                    text = title.uppercase(),
                    color = colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ArrowheadTheme.typography.tableColumnTitle
                )
            }

            // Team rows with the tied-match overlay drawn on top
            Box(modifier = Modifier.fillMaxWidth()) {
                // Uses the same spacing_75 gap between the two rows as between the title and this
                // block.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_75))
                ) {
                    // The second argument is the negated tie flag, so both rows receive false when
                    // isTied is true and true otherwise, and they always receive the same value.
                    CupMatchTeamRow(model.topTeam, !model.isTied)
                    CupMatchTeamRow(model.bottomTeam, !model.isTied)
                }
                // Declared after the rows inside the Box, so it is drawn above them rather than
                // beside or below them.
                if (model.isTied) {
                    CupTiedScoreOverlay()
                }
            }
        }

        // A 1dp box filled with the border colour serves as the divider under the card's content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colors.border)
        )
    }
}

/**
 * Sample with no badges and empty score text on either side.
 */
@Preview(showBackground = true, heightDp = 220)
@Composable
private fun CupSingleMatchPrePreview() {
    ArrowheadTheme {
        CupSingleMatchContent(
            model = CupMatchUiModel(
                title = "Match",
                topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Georgia"), scoreBadge = null, scoreText = "", statusText = null),
                bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Colorado"), scoreBadge = null, scoreText = "", statusText = null),
                isTied = false
            )
        )
    }
}

/**
 * Sample with a Win badge on the top side and scores of "+5" and "+3".
 */
@Preview(showBackground = true, heightDp = 220)
@Composable
private fun CupSingleMatchMidPreview() {
    ArrowheadTheme {
        CupSingleMatchContent(
            model = CupMatchUiModel(
                title = "Quarter Final",
                topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Georgia"), scoreBadge = CupMatchUiModel.Badge.Win, scoreText = "+5", statusText = null),
                bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Colorado"), scoreBadge = null, scoreText = "+3", statusText = null),
                isTied = false
            )
        )
    }
}

/**
 * Uses the same team data as the previous preview and differs only in its title.
 */
@Preview(showBackground = true, heightDp = 220)
@Composable
private fun CupSingleMatchPostPreview() {
    ArrowheadTheme {
        CupSingleMatchContent(
            model = CupMatchUiModel(
                title = "Final",
                topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Georgia"), scoreBadge = CupMatchUiModel.Badge.Win, scoreText = "+5", statusText = null),
                bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Colorado"), scoreBadge = null, scoreText = "+3", statusText = null),
                isTied = false
            )
        )
    }
}

/**
 * Both sides show "7" and isTied is true, so both rows receive false and the overlay is drawn over
 * them.
 */
@Preview(showBackground = true, heightDp = 220)
@Composable
private fun CupSingleMatchTiedPreview() {
    ArrowheadTheme {
        CupSingleMatchContent(
            model = CupMatchUiModel(
                title = "Quarter Final",
                topTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Georgia"), scoreBadge = null, scoreText = "7", statusText = null),
                bottomTeam = CupMatchUiModel.TeamSide(flagUrl = null, teamColorHex = null, isUsa = false, golferNames = listOf("Colorado"), scoreBadge = null, scoreText = "7", statusText = null),
                isTied = true
            )
        )
    }
}
