/*
 * Builds an OpmAllPicksBody by hand with one game and one team's picks and leaves its rules unset.
 * It then checks that ViewAllPicksItem.generateItems still returns one item for that team. The
 * item's values and corrects lists each hold one entry for the single game.
 */
package com.handmark.sportcaster.adapters

import com.cydevia.fantasy.OpmAllPicksBody
import com.cydevia.fantasy.OpmGame
import com.cydevia.fantasy.OpmGameList
import com.cydevia.fantasy.OpmPick
import com.cydevia.fantasy.OpmPicksList
import com.cydevia.fantasy.OpmTeam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The office-pool all-picks grid: one row of pick cells per team. */
@RunWith(RobolectricTestRunner::class)
class ViewAllPicksItemTest {

    /**
     * Every text field is set to the id and the score is "0", so the teams differ only by id.
     */
    private fun team(id: String) = OpmTeam().apply { this.id = id; name = id; nickname = id; city = id; abbrev = id; score = "0" }

    @Test
    fun picksWithoutRulesStillGiveOneRowPerTeam() {
        // Rules are deliberately left unset.
        val body = OpmAllPicksBody().apply {
            gameList = OpmGameList().apply {
                games = arrayListOf(OpmGame().apply { id = "1"; status = ""; awayTeam = team("A1"); homeTeam = team("H1") })
            }
            picks = arrayListOf(OpmPicksList().apply {
                teamId = "7"; teamName = "Seven"
                // The map is keyed by game id "1", the id of the only game. The pick "A1" is that
                // game's away team.
                picksMap = hashMapOf("1" to OpmPick().apply { gameId = "1"; pick = "A1"; correct = "1" })
            })
        }
        val items = ViewAllPicksItem.generateItems(body)
        // One team in picks gives exactly one row.
        assertEquals(1, items.size)
        assertEquals(listOf("A1"), items[0].values)
        // The correct flag is carried over as the string "1" from the pick.
        assertEquals(listOf("1"), items[0].corrects)
    }
}
