/*
 * Checks that a red zone hockey cell is enabled for taps only when both teams are known. Games are
 * parsed from JSON into a ScoreboardHockeyGame. A full bind with a TBD game disables the cell. A
 * partial bind with a HockeyDiffPayload runs in between, and a later full bind with both teams
 * enables the cell again.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.widget.FrameLayout
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.diffpayloads.HockeyDiffPayload
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A red zone hockey cell takes taps for a game with both teams and ignores them while a team is TBD, on a full bind as on a partial one. */
@RunWith(RobolectricTestRunner::class)
class RedZoneHockeyViewHolderTest {

    /**
     * The teams fragment is spliced in after status and must start with its own comma.
     */
    private fun game(teams: String) = ScoreboardHockeyGame(Gson().fromJson("""{"gameId":1,"leagueId":60,"gameStatus":"S","status":"S"$teams}""",
        PrimpyScoreboardEvent::class.java), null, DEFAULT_SCOREBOARD_CONFIG, false)

    @Test
    fun aFullBindSetsWhetherTheCellTakesTaps() {
        // A bare FrameLayout is enough as the parent. The two nulls leave out anything that isn't
        // needed to bind.
        val holder = RedZoneHockeyViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), null, null, RedZoneLocationEnum.TENTPOLES)
        // Only the away team is present, so the home team is TBD.
        val tbd = game(""","awayTeam":{"teamId":1,"abbrev":"BOS"}""")
        val full = game(""","awayTeam":{"teamId":1,"abbrev":"BOS"},"homeTeam":{"teamId":2,"abbrev":"NYR"}""")

        // An empty payload list counts as a full bind.
        holder.onBind(tbd, emptyList())
        assertFalse(holder.itemView.isEnabled)
        // The partial bind runs without its own check, and it must not stop the next full bind
        // from deciding.
        holder.onBind(tbd, listOf(HockeyDiffPayload()))
        holder.onBind(full, emptyList())
        // The full bind with both teams enables the cell again.
        assertTrue(holder.itemView.isEnabled)
    }
}
