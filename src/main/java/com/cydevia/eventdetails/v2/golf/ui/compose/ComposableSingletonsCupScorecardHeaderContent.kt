/*
 * Renders [CupScorecardHeaderContent] in three previews, each pairing one PlayerColumn with one
 * StatusColumn value. Each preview uses a 360 by 32dp frame, so the header row is seen at a fixed
 * row height. The tee-time and today previews use TEAMS, while thru uses PLAYERS.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel

/**
 * UI Preview Composables for [CupScorecardHeaderContent].
 */

// region ── 1. Tee Time config ──

@Preview(
    name = "1. Tee Time — TEAMS",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
    heightDp = 32,
)
@Composable
private fun CupScorecardHeaderContentPreviewTeeTime() {
    // TEE_TIME, TODAY and THRU each appear exactly once in this file. Any other StatusColumn value
    // would need its own preview to be shown.
    CupScorecardHeaderContent(
        model = CupScorecardHeaderModel(
            playerColumn = CupScorecardHeaderModel.PlayerColumn.TEAMS,
            statusColumn = CupScorecardHeaderModel.StatusColumn.TEE_TIME,
        ),
    )
}
// endregion

// region ── 2. Today config ──

@Preview(
    name = "2. Today — TEAMS",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
    heightDp = 32,
)
@Composable
private fun CupScorecardHeaderContentPreviewToday() {
    CupScorecardHeaderContent(
        model = CupScorecardHeaderModel(
            playerColumn = CupScorecardHeaderModel.PlayerColumn.TEAMS,
            statusColumn = CupScorecardHeaderModel.StatusColumn.TODAY,
        ),
    )
}
// endregion

// region ── 3. Thru config ──

@Preview(
    name = "3. Thru — PLAYERS",
    showBackground = true,
    backgroundColor = 0xFF121212,
    widthDp = 360,
    heightDp = 32,
)
@Composable
private fun CupScorecardHeaderContentPreviewThru() {
    // THRU is the only status column paired with PLAYERS, so this is the only preview of that
    // player column.
    CupScorecardHeaderContent(
        model = CupScorecardHeaderModel(
            playerColumn = CupScorecardHeaderModel.PlayerColumn.PLAYERS,
            statusColumn = CupScorecardHeaderModel.StatusColumn.THRU,
        ),
    )
}
// endregion
