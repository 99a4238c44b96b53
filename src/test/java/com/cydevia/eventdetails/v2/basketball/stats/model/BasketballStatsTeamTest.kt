package com.cydevia.eventdetails.v2.basketball.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A basketball team's stats are built when one player's points per game is not a number; that player ranks as zero. */
@RunWith(RobolectricTestRunner::class)
class BasketballStatsTeamTest {

    private fun player(last: String, ppg: String) =
        """{"playerId":1,"firstName":"A","lastName":"$last","playerStats":[{"assets":{"overall":{"pointsAverage":"$ppg"}}}]}"""

    @Test
    fun playerWithoutNumericPointsPerGameRanksLast() {
        val team = Gson().fromJson("""{"players":[${player("Bench", "-")},${player("Star", "21.4")}]}""", PrimpyGameDetailsStatsTeam::class.java)
        assertEquals(listOf("Star", "Bench"), BasketballStatsTeam.build(team).players.map { it.lastName })
    }
}
