/*
 * Checks that sorting basketball player rows by assists per turnover keeps a row whose value is
 * the text "-" and puts it first.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.basketball

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.basketball.BasketballStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The basketball player table sorts by assists per turnover even when a player's ratio is not a number. */
@RunWith(RobolectricTestRunner::class)
class BasketballPlayerSortTest {

    @Test
    fun sortingByAssistsPerTurnoverKeepsARowWithoutANumber() {
        val tableId = PlayerStatsTableIds.BASKETBALL_PLAYER.getTableId()
        val sortState = SparseArray<SortState>().apply { put(tableId, SortState(tableId, 27)) }
        fun player(name: String, ratio: String) =
            BasketballPlayer(name, "", Gson().fromJson("""{"assistsPerTurnover":"$ratio"}""", BasketballStats::class.java), sortState)
        // sorted() uses the rows' own ordering together with the shared sortState. The expected
        // order B, A, C puts the non-number first and the numbers in ascending order, 1.50 before
        // 2.25.
        val rows = listOf(player("A", "1.50"), player("B", "-"), player("C", "2.25")).sorted()
        assertEquals(listOf("B", "A", "C"), rows.map { it.lastName })
    }
}
