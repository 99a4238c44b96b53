/*
 * Checks that a pro team's war room colours its app bar from the team list the server provides.
 * The test serves configuration and one NFL team from a temporary directory and points Api at that
 * server. It then runs the splash screen until the team is stored in the database. After that it
 * launches the war room through its own launchActivity and reads the app bar's background colour.
 */
package com.cydevia.drafttracker.teampage.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.cydevia.api.Api
import com.cydevia.database.SportsDatabase
import com.cydevia.drafttracker.model.TeamItem
import com.cydevia.splash.SplashActivity
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A pro team's draft war room, opened as the draft tracker opens it, wears the team's colour from the served team list. */
@RunWith(RobolectricTestRunner::class)
class TeamWarRoomActivityTest {

    /**
     * Each round advances the main looper one virtual second and then sleeps in real time, so work
     * on other threads can post its results back.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(150) }

    @Test
    fun warRoomTakesTheTeamColour() {
        val dir = Files.createTempDirectory("warroom").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // Files are served by their path below the directory, so each file name spells out the
        // request path and query that the app asks for.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // The one team's colorHexDex is the hex that the assertion below expects on the app bar.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[{"teamId":"1001","abbrev":"KC","location":"Kansas City",
            "nickName":"Chiefs","mediumName":"Kansas City","status":"C","colorHexDex":"E31837"}]}""")
        // use closes the server even when an assertion fails.
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The splash screen loads configuration and teams into the local database that the war
            // room reads.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Polls at most 10 times, settling whenever team KC is still missing, so a slow load
            // still finishes before the war room opens.
            repeat(10) { if (SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev("KC", 0) == null) settle() }
            // This bare activity only captures the intent that launchActivity starts.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            TeamWarRoomActivity.launchActivity(host, "nfl", "cfb", TeamItem("KC", null, "Kansas City", "Chiefs"),
                arrayListOf(), arrayListOf(), null, null)
            // The war room is built from that captured intent, so it gets exactly the extras
            // launchActivity put in.
            val warRoom = Robolectric.buildActivity(TeamWarRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            val appBar = warRoom.findViewById<View>(R.id.team_warroom_appbar)!!
            // The expected colour is the served hex passed through the same Utils conversion;
            // anything but a ColorDrawable background reads as null and fails.
            assertEquals(Utils.getColorForLine(0xE31837), (appBar.background as? ColorDrawable)?.color)
        }
    }
}
