/*
 * Binds one bench view holder twice, with benches that differ in their home player and share the
 * away player, and reads back which players the two containers hold. Each child view's tag carries
 * its SoccerPlayer, which supplies the ids that are compared.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.OnBenchPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The lineup's bench row shows the bench it is bound to: bound again with another bench, it lists only that bench's players. */
@RunWith(RobolectricTestRunner::class)
class SoccerBenchViewHolderTest {

    /**
     * A bench player in which only the id and last name vary; every flag is false and the optional
     * fields are null.
     */
    private fun benchPlayer(id: String, lastName: String) = SoccerBenchPlayer(
        Constants.SPORT_MLS, SoccerPlayer(id, "A", lastName, "A. $lastName", "F", "9", "1", Color.RED, null),
        null, false, false, false, false, false, null, false, null, null, null)

    @Test
    fun aBenchBoundAgainListsOnlyItsOwnPlayers() {
        // The holder is built over a bare FrameLayout parent, with a listener that does nothing
        // because clicks are not tested here.
        val holder = SoccerBenchViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), object : OnBenchPlayerClickedListener {
            override fun onBenchPlayerClicked(playerId: Int, playerName: String?) {}
        })
        holder.bind(SoccerBenchModel(listOf(benchPlayer("1", "Salah")), listOf(benchPlayer("3", "Saka"))))
        // The second bind reuses the same holder. The home list changes from id 1 to id 2, while
        // the away list stays at id 3.
        holder.bind(SoccerBenchModel(listOf(benchPlayer("2", "Nunez")), listOf(benchPlayer("3", "Saka"))))

        val home = holder.itemView.findViewById<ViewGroup>(R.id.home_player_container)
        val away = holder.itemView.findViewById<ViewGroup>(R.id.away_player_container)
        // Exactly one child is expected per side. A view left over from the first bind would give
        // home ["1", "2"] and away ["3", "3"].
        assertEquals(listOf("2"), (0 until home.childCount).map { (home.getChildAt(it).tag as SoccerPlayer).id })
        assertEquals(listOf("3"), (0 until away.childCount).map { (away.getChildAt(it).tag as SoccerPlayer).id })
    }
}
