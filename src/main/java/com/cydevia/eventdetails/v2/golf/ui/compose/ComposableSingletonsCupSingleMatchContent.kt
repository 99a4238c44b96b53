/*
 * Supplies [CupSingleMatchContent] with four CupMatchUiModel instances: scheduled, leading, won
 * and finished. They mirror the fours previews, but each golferNames list holds a single name and
 * the title is "Match 1". Unlike the fours set, the lead and win badges sit on the bottom side, so
 * these previews also show a badge on the lower row. Every field other than scoreBadge, scoreText
 * and statusText stays fixed across the four.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel

/**
 * UI Preview Composables for [CupSingleMatchContent] (Singles match card).
 *
 * Covers a scheduled, a lead, a win and a completed match.
 */

// region ── 1. Scheduled ──

@Preview(
    name = "1. Scheduled",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
)
/**
 * This preview uses the same 360dp width and background as every other preview in this file, so
 * the four single-match cards line up when placed next to each other.
 */
@Composable
private fun CupSingleMatchContentPreviewScheduled() {
    // Scheduled: both sides have no badge, "-" as scoreText and a shared tee-time statusText. Only
    // these values separate this card from the other three.
    CupSingleMatchContent(
        model = CupMatchUiModel(
            title = "Match 1",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy"),
                scoreBadge = null,
                scoreText = "-",
                statusText = "10:05am",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas"),
                scoreBadge = null,
                scoreText = "-",
                statusText = "10:05am",
            ),
        ),
    )
}
// endregion

// region ── 2. Lead ──

@Preview(
    name = "2. Lead",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
)
@Composable
private fun CupSingleMatchContentPreviewLead() {
    // Lead: the bottom side carries Badge.Lead("2 UP") while the top side has none. Both scoreText
    // values are null, and statusText "12" appears on both rows.
    CupSingleMatchContent(
        model = CupMatchUiModel(
            title = "Match 1",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy"),
                scoreBadge = null,
                scoreText = null,
                statusText = "12",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas"),
                scoreBadge = CupMatchUiModel.Badge.Lead("2 UP"),
                scoreText = null,
                statusText = "12",
            ),
        ),
    )
}
// endregion

// region ── 3. Win ──

@Preview(
    name = "3. Win",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
)
@Composable
private fun CupSingleMatchContentPreviewWin() {
    // Win: Badge.Win moves onto the bottom side, replacing the lead badge, and statusText becomes
    // "Final" for both sides. scoreText stays null.
    CupSingleMatchContent(
        model = CupMatchUiModel(
            title = "Match 1",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy"),
                scoreBadge = null,
                scoreText = null,
                statusText = "Final",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas"),
                scoreBadge = CupMatchUiModel.Badge.Win,
                scoreText = null,
                statusText = "Final",
            ),
        ),
    )
}
// endregion

// region ── 4. Final ──

@Preview(
    name = "4. Final",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
)
@Composable
private fun CupSingleMatchContentPreviewFinal() {
    // Final: this is the win preview with the badge removed from both sides and isTied still
    // false. As a result, neither side is marked as winner or as tied.
    CupSingleMatchContent(
        model = CupMatchUiModel(
            title = "Match 1",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy"),
                scoreBadge = null,
                scoreText = null,
                statusText = "Final",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas"),
                scoreBadge = null,
                scoreText = null,
                statusText = "Final",
            ),
        ),
    )
}
// endregion
