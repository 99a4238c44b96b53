/*
 * Checks that PlayerStatsBuilderNHL lists two players with equal goal counts in the same order
 * whichever order they arrive in. The player without a last name comes after the named one.
 * Players are parsed from JSON by Gson, and the listed ids are read from season 1 of the first
 * category.
 */
package com.cydevia.teampage.stats.playerstats.ui.builder

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hockey player table lists players with equal stats in one order, whatever order they came in. */
@RunWith(RobolectricTestRunner::class)
class PlayerStatsBuilderNHLTest {

    /**
     * lastName?.let writes the name in quotes, or leaves the bare token null when it is null, so
     * Gson gives the model a null lastName. Both players get three goals, so only the tie-breaking
     * order decides the result.
     */
    private fun player(id: String, lastName: String?) = Gson().fromJson(
        """{"playerId":"$id","firstName":"F$id","lastName":${lastName?.let { "\"$it\"" }},
        "playerStats":[{"seasonId":1,"assets":{"skater":{"goals":3}}}]}""",
        PlayerModel::class.java,
    )

    /**
     * Builds the table and keeps only the player rows of season 1, mapped to their ids in display
     * order.
     */
    private fun listed(players: List<PlayerModel>) =
        PlayerStatsBuilderNHL("t", players, SparseArray()).build().categories.first().seasons.getValue(1)
            .displayItems.filterIsInstance<StatPlayerItem>().map { it.playerId }

    @Test
    fun aPlayerWithoutALastNameIsListedAfterTheNamedOnesEitherWay() {
        val named = player("1", "Smith")
        val unnamed = player("2", null)
        assertEquals(listOf("1", "2"), listed(listOf(named, unnamed)))
        assertEquals(listOf("1", "2"), listed(listOf(unnamed, named)))
    }
}
