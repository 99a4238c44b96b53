/*
 * Declares three Compose preview functions. Each one renders CupScoreView with a fixed, hand-built
 * Presidents Cup leaderboard, so the view can be looked at in the IDE preview pane without live
 * data. All three use the same two team definitions, an empty rounds list and three days. They
 * differ only in the official flag, the two point totals, ptsToWin, the tournament status and the
 * current round. The functions are private and take no parameters, so they are reached only
 * through the preview tooling.
 */
package com.cydevia.leaguesections.scores.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRound
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.leaguesections.scores.ui.model.GolfCupFormat
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.leaguesections.scores.ui.model.GolfCupTeam

/**
 * This preview shows a finished cup: status OFFICIAL, current round 3 of 3, both teams level at 15
 * points and ptsToWin set to 2, with isOfficial passed as false. The MagicNumber and LongMethod
 * suppressions silence static analysis for the literal values and the long constructor call.
 */
@Suppress("MagicNumber", "LongMethod")
@Preview
@Composable
private fun previewPresidentsCupOfficial() {
    // The international team has a null shortName while the US team has "USA", so the view is
    // exercised with and without a short name.
    CupScoreView(
            leaderboard = GolfCupLeaderboard(
                    cup = GolfCupFormat.PresidentsCup,
                    usTeam = GolfCupTeam(
                            name = "United States",
                            shortName = "USA",
                            primaryHex = "#D9000A",
                            secondaryHex = null,
                            isUS = true,
                            roster = "Keegan Bradley (USA)",
                    ),
                    intlTeam = GolfCupTeam(
                            name = "International",
                            shortName = null,
                            primaryHex = "#F5A81C",
                            secondaryHex = null,
                            isUS = false,
                            roster = "Luke Donald (International)",
                    ),
                    isOfficial = false,
                    usPoints = 15f,
                    intlPoints = 15f,
                    ptsToWin = 2,
                    status = GolfTournamentStatus.OFFICIAL,
                    currentRound = 3,
                    rounds = emptyList<GolfCupRound>(),
                    numDays = 3,
            ),
    )
}

/**
 * This preview shows a cup in progress at round 2 of 3, with the United States trailing 7.5 to
 * 10.5 and ptsToWin at 1. The points are Float, so half points can be shown.
 */
@Suppress("MagicNumber")
@Preview
@Composable
private fun previewPresidentsCupInProgress() {
    CupScoreView(
            leaderboard = GolfCupLeaderboard(
                    cup = GolfCupFormat.PresidentsCup,
                    usTeam = GolfCupTeam(
                            name = "United States",
                            shortName = "USA",
                            primaryHex = "#D9000A",
                            secondaryHex = null,
                            isUS = true,
                            roster = "Keegan Bradley (USA)",
                    ),
                    intlTeam = GolfCupTeam(
                            name = "International",
                            shortName = null,
                            primaryHex = "#F5A81C",
                            secondaryHex = null,
                            isUS = false,
                            roster = "Luke Donald (International)",
                    ),
                    isOfficial = true,
                    usPoints = 7.5f,
                    intlPoints = 10.5f,
                    ptsToWin = 1,
                    status = GolfTournamentStatus.IN_PROGRESS,
                    currentRound = 2,
                    rounds = emptyList<GolfCupRound>(),
                    numDays = 3,
            ),
    )
}

/**
 * This preview uses the same in-progress setup as the one above, with a 2 to 2 tie. Only the point
 * totals differ from it, even though the name marks it as the compact case.
 */
@Suppress("MagicNumber")
@Preview
@Composable
private fun previewPresidentsCupInProgressCompact() {
    CupScoreView(
            leaderboard = GolfCupLeaderboard(
                    cup = GolfCupFormat.PresidentsCup,
                    usTeam = GolfCupTeam(
                            name = "United States",
                            shortName = "USA",
                            primaryHex = "#D9000A",
                            secondaryHex = null,
                            isUS = true,
                            roster = "Keegan Bradley (USA)",
                    ),
                    intlTeam = GolfCupTeam(
                            name = "International",
                            shortName = null,
                            primaryHex = "#F5A81C",
                            secondaryHex = null,
                            isUS = false,
                            roster = "Luke Donald (International)",
                    ),
                    isOfficial = true,
                    usPoints = 2f,
                    intlPoints = 2f,
                    ptsToWin = 1,
                    status = GolfTournamentStatus.IN_PROGRESS,
                    currentRound = 2,
                    rounds = emptyList<GolfCupRound>(),
                    numDays = 3,
            ),
    )
}
