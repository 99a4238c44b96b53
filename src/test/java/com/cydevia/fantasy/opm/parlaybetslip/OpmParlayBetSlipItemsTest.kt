/*
 * Parses one game and one pick from JSON as the game list sends them and builds the parlay bet
 * slip with spreads on and weights off. Each team carries money-line and spread odds with
 * selection ids derived from its abbreviation, so the single item shows which market was chosen.
 */
package com.cydevia.fantasy.opm.parlaybetslip

import android.app.Application
import com.cydevia.fantasy.opm.model.OpmGame
import com.cydevia.fantasy.opm.model.OpmPick
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An office pool's parlay bet slip, built from its games and the user's picks, as the league manager's game list sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpmParlayBetSlipItemsTest {

    /**
     * For abbrev AWY the money line is +150 with id ml-AWY and the spread is -110 at +3.5 with id
     * sp-AWY; odds and ids are strings here.
     */
    private fun team(abbrev: String, n: Int) = """{"id":"$n","name":"$abbrev City","nickname":"$abbrev","city":"$abbrev City","abbrev":"$abbrev","score":"0",
        "game_odds":{"odds_from_preferred_book":"1","money_line":{"odds":"+150","selection_id":"ml-$abbrev"},"spread":{"odds":"-110","spread":"+3.5","selection_id":"sp-$abbrev"}}}"""

    @Test
    fun aSpreadLeagueBetsTheSpreadSelection() {
        val game = OpmGame.parse(JSONObject("""{"abbrev":"g1","status":"S","date":"2026-09-13","quarter":"","time_remaining":"","starttime":"1300",
            "is_live":"0","id":"g1","type":"nfl","league_abbr":"nfl","home_team":${team("HOM", 1)},"away_team":${team("AWY", 2)}}"""))
        val pick = OpmPick.parse(JSONObject("""{"game_id":"g1","pick":"AWY"}"""))

        val item = OpmParlayBetSlipViewModel.createOpmParlayBetSlipItems(listOf(game), listOf(pick), usesSpreads = true, usesWeights = false).single()

        // The spread odds string "-110" arrives as the integer -110, and the id is the picked away
        // team's spread selection.
        assertEquals(-110, item.odds)
        assertEquals("sp-AWY", item.selectionId)
    }
}
