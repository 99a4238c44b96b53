/*
 * Builds older game tracker row views directly, without an activity, at a phone-sized
 * configuration, and binds players made of string properties. One test binds two injured players
 * in turn to the same holder. The other binds a stat group and checks the player's name line.
 */
package com.handmark.sportcaster.ui.gametracker

import android.widget.FrameLayout
import android.widget.TextView
import com.handmark.data.sports.Player
import com.handmark.sportcaster.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Rows of the older game tracker show the player they are bound to, on a phone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GameTrackerRowsTest {

    /**
     * Builds a Player by applying each name-value pair through setProperty in order.
     */
    private fun player(vararg props: Pair<String, String>) = Player().apply { props.forEach { setProperty(it.first, it.second) } }

    @Test
    fun injuredRowDoesNotKeepThePreviousPlayersDate() {
        val root = InjuredPlayerRV.createViewForHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val holder = InjuredPlayerRV.generateHolder(root) as InjuredPlayerRV.ViewHolder
        InjuredPlayerRV(player("full" to "Josh Allen", "start-date" to "2024-11-28"), 1).bindToHolder(holder, true)
        // The same holder is bound a second time with a player that has no start-date. The date
        // view must be emptied rather than keep the earlier player's value.
        InjuredPlayerRV(player("full" to "Dalton Kincaid", "injury-type" to "Knee"), 1).bindToHolder(holder, false)

        assertEquals("", root.findViewById<TextView>(R.id.date)!!.text.toString())
    }

    @Test
    fun statRowShowsInitialAndLastName() {
        val root = StatGroupRV.createViewForHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val holder = StatGroupRV.generateHolder(root) as StatGroupRV.ViewHolder
        val group = player("first" to "J", "last" to "Smith").createEmptyStatGroup()
        StatGroupRV(group, 1, 3, true, true).bindToHolder(holder)

        // First name "J" and last name "Smith" are expected to read as initial, period, space,
        // last name.
        assertEquals("J. Smith", root.findViewById<TextView>(R.id.text)!!.text.toString())
    }
}
