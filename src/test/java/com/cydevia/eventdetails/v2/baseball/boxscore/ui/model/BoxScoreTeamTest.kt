/*
 * Checks that building a team's box score from served legends keeps a home run legend exactly
 * once. The served JSON holds one batting home runs legend with one player. Every other argument
 * of build is null.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresTeam
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A team's box score lists each batting legend the served legends hold once. */
@RunWith(RobolectricTestRunner::class)
class BoxScoreTeamTest {

    @Test
    fun aHomeRunIsListedOnceInTheBattingLegend() {
        val served = Gson().fromJson("""{"abbr":"NYY","legends":{"batting":{
            "homeruns":{"player":[{"first_name":"Aaron","last_name":"Judge","id":"1","game_total":"1","season_total":"30"}]}}}}""", PrimpyBoxScoresTeam::class.java)

        // The five nulls leave out every source other than the served team.
        val legends = BoxScoreTeam.build(served, null, null, null, null, null).battingLegends

        // A count of 2 or more would mean the legend was added twice.
        assertEquals(1, legends.count { it.legendId == BoxScoreLegendModel.LegendType.BATTING_HOME_RUNS })
    }
}
