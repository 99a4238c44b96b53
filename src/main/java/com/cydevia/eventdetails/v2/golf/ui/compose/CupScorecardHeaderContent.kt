/*
 * Draws one header row for a cup scorecard from a model with two enum fields. The player-column
 * value picks the left label, the status-column value picks the right label, and the middle score
 * label is always the same. Exhaustive `when` mappings turn each enum value into a string
 * resource. Every label then goes through `HeaderLabel`, which applies the same casing, colour,
 * single-line limit and column-title style. Three previews cover separate enum combinations.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel
import com.cysario.sclib.R

// Column header row for the cup scorecard: the players/teams label on the left,
// followed by fixed-width score and status columns.
@Composable
fun CupScorecardHeaderContent(model: CupScorecardHeaderModel) {
    // Vertical centering keeps the three labels on one baseline band inside the padded,
    // theme-coloured strip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.tableHeaderColor)
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_100),
                vertical = dimensionResource(R.dimen.spacing_50),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives this label all the width left after the two fixed-width boxes are
        // measured. On a narrow screen only this column shrinks, and `maxLines = 1` clips it
        // instead of wrapping.
        HeaderLabel(
            text = stringResource(playerColumnRes(model.playerColumn)),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
        )
        // The score and status boxes read the same width dimension, so the two right-hand columns
        // are always equal in width and centre their labels.
        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)),
            contentAlignment = Alignment.Center,
        ) {
            HeaderLabel(text = stringResource(R.string.golf_cup_scorecard_header_score))
        }
        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.golf_cup_match_score_column_width)),
            contentAlignment = Alignment.Center,
        ) {
            // For example, `StatusColumn.THRU` resolves to `golf_cup_scorecard_header_thru`
            // through `statusColumnRes`.
            HeaderLabel(text = stringResource(statusColumnRes(model.statusColumn)))
        }
    }
}

@StringRes
private fun playerColumnRes(playerColumn: CupScorecardHeaderModel.PlayerColumn): Int = when (playerColumn) {
    CupScorecardHeaderModel.PlayerColumn.PLAYERS -> R.string.golf_cup_scorecard_header_players
    CupScorecardHeaderModel.PlayerColumn.TEAMS -> R.string.golf_cup_scorecard_header_teams
}

@StringRes
private fun statusColumnRes(statusColumn: CupScorecardHeaderModel.StatusColumn): Int = when (statusColumn) {
    CupScorecardHeaderModel.StatusColumn.TEE_TIME -> R.string.golf_cup_scorecard_header_tee_time
    CupScorecardHeaderModel.StatusColumn.TODAY -> R.string.golf_cup_scorecard_header_today
    CupScorecardHeaderModel.StatusColumn.THRU -> R.string.golf_cup_scorecard_header_thru
}

/**
 * Text is centred by default, and only the player label overrides this to `Start`.
 */
@Composable
private fun HeaderLabel(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Kotlin's `uppercase()` uses locale-invariant rules, so the header casing does not follow the
    // device locale.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = ArrowheadTheme.colors.textSecondary,
        textAlign = textAlign,
        maxLines = 1,
        style = ArrowheadTheme.typography.tableColumnTitle,
    )
}

/**
 * The previews show three of the six possible player and status combinations.
 */
@Preview
@Composable
private fun CupScorecardHeaderTeamsTeeTimePreview() {
    ArrowheadTheme {
        CupScorecardHeaderContent(
            model = CupScorecardHeaderModel(
                playerColumn = CupScorecardHeaderModel.PlayerColumn.TEAMS,
                statusColumn = CupScorecardHeaderModel.StatusColumn.TEE_TIME,
            ),
        )
    }
}

@Preview
@Composable
private fun CupScorecardHeaderTeamsTodayPreview() {
    ArrowheadTheme {
        CupScorecardHeaderContent(
            model = CupScorecardHeaderModel(
                playerColumn = CupScorecardHeaderModel.PlayerColumn.TEAMS,
                statusColumn = CupScorecardHeaderModel.StatusColumn.TODAY,
            ),
        )
    }
}

@Preview
@Composable
private fun CupScorecardHeaderPlayersThruPreview() {
    ArrowheadTheme {
        CupScorecardHeaderContent(
            model = CupScorecardHeaderModel(
                playerColumn = CupScorecardHeaderModel.PlayerColumn.PLAYERS,
                statusColumn = CupScorecardHeaderModel.StatusColumn.THRU,
            ),
        )
    }
}
