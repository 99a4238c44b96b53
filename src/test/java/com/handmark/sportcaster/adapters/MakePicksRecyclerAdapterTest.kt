/*
 * Builds OpmPicksBody fixtures by hand, always with two open games and nothing picked, and with
 * the weight, must-pick and Monday-night tiebreaker rules as parameters. It checks two adapter
 * behaviours. onItemMove refuses to move a game onto the tiebreaker row. An empty must-pick rule
 * still yields a total of 2 and a made count of 0.
 */
package com.handmark.sportcaster.adapters

import com.cydevia.fantasy.OpmGame
import com.cydevia.fantasy.OpmGameList
import com.cydevia.fantasy.OpmLeagueRules
import com.cydevia.fantasy.OpmPicksBody
import com.cydevia.fantasy.OpmTeam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The office-pool make-picks list: dragging a game onto the tiebreaker row, and the picks-made count. */
@RunWith(RobolectricTestRunner::class)
class MakePicksRecyclerAdapterTest {

    /**
     * Every text field is set to the id and the score is "0", so the teams differ only by id.
     */
    private fun team(id: String) = OpmTeam().apply { this.id = id; name = id; nickname = id; city = id; abbrev = id; score = "0" }

    /**
     * Game "1" gets the teams "A1" and "H1", and game "2" gets "A2" and "H2". An empty status
     * leaves each game open.
     */
    private fun game(id: String) = OpmGame().apply { this.id = id; status = ""; awayTeam = team("A$id"); homeTeam = team("H$id") }

    /** Two open games, nothing picked yet. */
    private fun body(mustPick: String, weighted: Boolean, mnf: Boolean) = OpmPicksBody().apply {
        rules = OpmLeagueRules().apply {
            // The rule flags are strings, "1" for on and "0" for off.
            usesWeights = if (weighted) "1" else "0"; mustPickGames = mustPick; isSurvivor = "0"
            usesTiebreakerMnf = if (mnf) "1" else "0"; showPickPercentages = "0"
        }
        // When weighted, there is one weight per game, "2" then "1". Otherwise weights stays null.
        weights = if (weighted) arrayListOf("2", "1") else null
        gameList = OpmGameList().apply { games = arrayListOf(game("1"), game("2")) }
    }

    @Test
    fun gameDroppedOnTheTiebreakerRowStaysInPlace() {
        val adapter = MakePicksRecyclerAdapter(body("all", weighted = true, mnf = true), "7")
        // Position 2 is the trailing Monday-night tiebreaker row, not a game.
        assertFalse(adapter.onItemMove(0, 2))
    }

    @Test
    fun emptyMustPickRuleShowsNoPicksMadeRatherThanANegativeCount() {
        val adapter = MakePicksRecyclerAdapter(body("", weighted = false, mnf = false), "7")
        // Both served games count toward the total even though the must-pick rule is empty.
        assertEquals(2, adapter.picksTotalCount)
        assertEquals(0, adapter.picksMadeCount)
    }
}
