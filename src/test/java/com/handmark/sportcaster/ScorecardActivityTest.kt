/*
 * Builds a PgaPlayer by sending SAX start and end events straight into SportsmlHandler instead of
 * parsing a document. It passes the player to ScorecardActivity inside a nested Bundle and reads
 * the rendered scorecard. The first test checks the last name and the first hole's par and score.
 * The second test adds an earlier round with no holes and checks that the current round's title
 * and holes are shown.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.handmark.data.Constants
import com.handmark.data.SportsmlHandler
import com.handmark.data.sports.pga.PgaPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xml.sax.helpers.AttributesImpl

/** The golf scorecard shows the player and the par and score of each hole of the round. */
@RunWith(RobolectricTestRunner::class)
class ScorecardActivityTest {

    /**
     * Turns alternating name and value strings into SAX Attributes, e.g. atts("par", "4", "score",
     * "3") gives two CDATA attributes; an odd count throws when kv[i + 1] runs past the end.
     */
    private fun atts(vararg kv: String) =
        AttributesImpl().apply { for (i in kv.indices step 2) addAttribute("", kv[i], kv[i], "CDATA", kv[i + 1]) }

    @Test
    fun scorecardShowsTheRoundsHoles() {
        var player: PgaPlayer? = null
        // The callback keeps the last PgaPlayer the handler reports; if none is reported, player
        // stays null and the activity receives a null parcelable.
        SportsmlHandler(Constants.leagueFromCode("pga"), { if (it is PgaPlayer) player = it }, 0).apply {
            startElement("", "player", "player", atts("id", "1001"))
            startElement("", "player-metadata", "player-metadata", atts("current-round", "1", "current-hole", "2"))
            startElement("", "name", "name", atts("first", "Scottie", "last", "Scheffler"))
            startElement("", "stats-golf-round", "stats-golf-round", atts("number", "1", "course", "Augusta National", "start-hole", "1"))
            // Holes are opened under the round with no matching end events; only player is ever
            // ended.
            startElement("", "stats-golf-hole", "stats-golf-hole", atts("hole", "1", "par", "4", "score", "3"))
            startElement("", "stats-golf-hole", "stats-golf-hole", atts("hole", "2", "par", "5", "score", "5"))
            endElement("", "player", "player")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ScorecardActivity::class.java)
            .putExtra("player", Bundle().apply { putParcelable("player", player) })

        val screen = Robolectric.buildActivity(ScorecardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Scheffler", (screen.findViewById(R.id.lastname) as TextView).text.toString())
        val frontNine = screen.findViewById(R.id.front_nine) as View
        // Reads the hole_1 cell of the given row inside the front-nine block; the !! fail the test
        // if the row or cell is missing.
        fun firstHole(row: Int) = frontNine.findViewById<View>(row)!!.findViewById<TextView>(R.id.hole_1)!!.text.toString()
        // Hole 1 was given par 4 and score 3.
        assertEquals("4", firstHole(R.id.par_row))
        assertEquals("3", firstHole(R.id.score_row))
    }

    @Test
    fun roundTabShowsItsOwnRoundAfterARoundWithoutHoles() {
        var player: PgaPlayer? = null
        SportsmlHandler(Constants.leagueFromCode("pga"), { if (it is PgaPlayer) player = it }, 0).apply {
            startElement("", "player", "player", atts("id", "1001"))
            // The current round is now 2, and round 1 below gets no hole elements, so the holes
            // that follow belong to round 2.
            startElement("", "player-metadata", "player-metadata", atts("current-round", "2", "current-hole", "2"))
            startElement("", "name", "name", atts("first", "Scottie", "last", "Scheffler"))
            startElement("", "stats-golf-round", "stats-golf-round", atts("number", "1", "course", "Augusta National", "start-hole", "1"))
            startElement("", "stats-golf-round", "stats-golf-round", atts("number", "2", "course", "Pebble Beach", "start-hole", "1"))
            startElement("", "stats-golf-hole", "stats-golf-hole", atts("hole", "1", "par", "4", "score", "3"))
            startElement("", "stats-golf-hole", "stats-golf-hole", atts("hole", "2", "par", "5", "score", "5"))
            endElement("", "player", "player")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ScorecardActivity::class.java)
            .putExtra("player", Bundle().apply { putParcelable("player", player) })

        val screen = Robolectric.buildActivity(ScorecardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Expected as the round 2 course attribute in upper case; the safe calls let a missing
        // view fail as an assertion rather than a crash.
        assertEquals("PEBBLE BEACH", (screen.findViewById(R.id.round_title) as TextView?)?.text?.toString())
        val frontNine = screen.findViewById(R.id.front_nine) as View
        // Score 3 can only come from round 2, since round 1 has no holes.
        assertEquals("3", frontNine.findViewById<View>(R.id.score_row)!!.findViewById<TextView>(R.id.hole_1)!!.text.toString())
    }
}
