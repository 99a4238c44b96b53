/*
 * Feeds [CupFoursMatchContent] four hand-built CupMatchUiModel instances so the IDE preview can
 * show a scheduled, a leading, a won and a finished fours card side by side. Every preview uses
 * the same title, team colours and two-name golferNames lists. They differ only in scoreBadge,
 * scoreText and statusText, so comparing them isolates how those three fields change the card. The
 * functions are private and are not called from anywhere in this file; they exist for the preview
 * tooling.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel

/**
 * UI Preview Composables for [CupFoursMatchContent].
 */

// region ── 1. Scheduled ──

@Preview(
    name = "1. Scheduled",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
)
/**
 * The annotation above sets a 360dp width and a solid background, so the card is checked at a
 * phone-sized width. Every preview in this file repeats exactly these settings, so their outputs
 * can be compared directly.
 */
@Composable
private fun CupFoursMatchContentPreviewScheduled() {
    // Scheduled state: neither side has a badge, and both show "-" as scoreText with the same
    // tee-time string as statusText. Both rows therefore carry identical status.
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "Match 4",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy", "Jason Day"),
                scoreBadge = null,
                scoreText = "-",
                statusText = "10:05am",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas", "Zach Johnson"),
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
private fun CupFoursMatchContentPreviewLead() {
    // Lead state: only the top side gets Badge.Lead("2 UP"), and both sides set scoreText to null.
    // The statusText "12" is shared, so the badge is the only field that marks which side is
    // ahead.
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "Match 4",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy", "Jason Day"),
                scoreBadge = CupMatchUiModel.Badge.Lead("2 UP"),
                scoreText = null,
                statusText = "12",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas", "Zach Johnson"),
                scoreBadge = null,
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
private fun CupFoursMatchContentPreviewWin() {
    // Win state: this has the same shape as the lead preview, but the top badge is Badge.Win,
    // which takes no text, and statusText becomes "Final" on both sides.
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "Match 4",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy", "Jason Day"),
                scoreBadge = CupMatchUiModel.Badge.Win,
                scoreText = null,
                statusText = "Final",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas", "Zach Johnson"),
                scoreBadge = null,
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
private fun CupFoursMatchContentPreviewFinal() {
    // Final state: identical to the win preview except that neither side has a badge and isTied
    // stays false. This covers a finished card with no winner or tie marked.
    CupFoursMatchContent(
        model = CupMatchUiModel(
            title = "Match 4",
            isTied = false,
            topTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#F5A81C",
                golferNames = listOf("Rory McIlroy", "Jason Day"),
                scoreBadge = null,
                scoreText = null,
                statusText = "Final",
            ),
            bottomTeam = CupMatchUiModel.TeamSide(
                flagUrl = null,
                isUsa = false,
                teamColorHex = "#D9000A",
                golferNames = listOf("Justin Thomas", "Zach Johnson"),
                scoreBadge = null,
                scoreText = null,
                statusText = "Final",
            ),
        ),
    )
}
// endregion
