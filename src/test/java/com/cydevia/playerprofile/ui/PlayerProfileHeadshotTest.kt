/*
 * Opens a player's profile in Robolectric on a 360 by 780 dp screen at xxhdpi density and checks
 * that the tab bar is laid out fully on screen. A ContentServer serves the player JSON and a
 * headshot PNG from a temporary directory. The activity is built from the intent that
 * launchPlayerProfile starts, so it reads the same extras the app passes. settle gives the data
 * load and the image load time to finish before the layout is read.
 */
package com.cydevia.playerprofile.ui

import android.graphics.Rect
import android.os.Looper
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.google.android.material.tabs.TabLayout
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** A player's profile at a phone's size, with the player's headshot served: the profile's tabs are on screen under the header. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PlayerProfileHeadshotTest {

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun tabsShowUnderTheHeadshot() {
        val dir = Files.createTempDirectory("playerprofile").toFile()
        File(dir, "primpy/sportsapp/player").mkdirs()
        // The record for player 2001 has one current team association. Its path is the one the
        // profile requests for that id.
        File(dir, "primpy/sportsapp/player/2001").writeText("""{"data":{"playerId":"2001","firstName":"Pat","lastName":"Mahomes","position":"QB",
            "playerTeamAssociations":[{"teamId":1001,"position":"QB","jerseyNum":"15","assocTypeDesc":"Current","rosterStatus":"ACT"}]}}""")
        File(dir, "i/sports/player/headshot").mkdirs()
        // A 90 by 90 RGB image, which is all black, is enough to decode as a headshot.
        ImageIO.write(BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB), "png", File(dir, "i/sports/player/headshot/2001.png"))
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            PlayerProfileActivity.launchPlayerProfile(app, "2001", "Pat Mahomes", "nfl")
            // nextStartedActivity returns the intent that launchPlayerProfile started on the
            // application.
            val activity = Robolectric.buildActivity(PlayerProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            settle()

            val tabs = activity.findViewById<TabLayout>(R.id.player_profile_tablayout)!!
            assertTrue(tabs.tabCount > 0)
            val shown = Rect()
            // getGlobalVisibleRect returns false when nothing of the view is visible. Equal
            // heights mean no part of the bar is clipped vertically. The positive height check
            // keeps an empty bar from passing as visible.
            assertTrue("tabs are off screen", tabs.getGlobalVisibleRect(shown) && shown.height() == tabs.height && tabs.height > 0)
        }
    }
}
