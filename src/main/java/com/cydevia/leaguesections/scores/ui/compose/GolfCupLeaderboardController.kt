/*
 * Hosts a Compose CupScoreView inside a ComposeView. The constructor sets the content once, and
 * setTournament swaps the leaderboard held in a Compose state, which recomposes the view; a null
 * leaderboard shows nothing.
 */
package com.cydevia.leaguesections.scores.ui.compose

import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.leaguesections.scores.ui.views.CupScoreView

class GolfCupLeaderboardController(composeView: ComposeView) {

    private var leaderboardState = mutableStateOf<GolfCupLeaderboard?>(null)

    init {
        // isForceDarkAllowed exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            composeView.isForceDarkAllowed = false
        }

        // The composition is disposed when the view detaches or is released from a RecyclerView
        // pool.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.setContent {
            ArrowheadTheme {
                val cupTournament = this.leaderboardState

                // value is read inside the composition, so later changes to it trigger
                // recomposition.
                if (cupTournament.value != null) {
                    CupScoreView(tournament = cupTournament.value!!)
                }
            }
        }
    }

    private fun setLeaderboardState(leaderboard: GolfCupLeaderboard?) {
        leaderboardState.value = leaderboard
    }

    fun setTournament(tournament: GolfCupLeaderboard?) {
        setLeaderboardState(tournament)
    }
}
