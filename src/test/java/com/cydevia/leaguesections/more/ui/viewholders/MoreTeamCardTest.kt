/*
 * Renders with native graphics so that drawing yields real pixels. It serves a Home and NFL
 * navigation and an NFL team list holding one team with a primary colour. After the splash it adds
 * that team as a favourite, then goes through onboarding to the main screen's More tab. It taps
 * the team card, draws the team page that opens into a bitmap, and requires the pixel near the
 * bottom centre to be opaque white.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.cydevia.api.Api
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** After a followed team's card shows on the More tab in the team's colour, the team page it opens keeps its white background. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTeamCardTest {

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Builds whichever activity the given one last started, loading its class from the intent's
     * component name. The !! calls throw when nothing was started or the intent has no explicit
     * component, and the cast is unchecked.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun teamPageStaysWhiteAfterTheCard() {
        val dir = Files.createTempDirectory("moreteam").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL","displayNameShort":"NFL",
            "leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // A single team, 1001, whose colorPrimaryHex is the only colour given, and the card and
        // page are drawn from it.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[{"teamId":"1001","abbrev":"KC","location":"Kansas City",
            "nickName":"Chiefs","mediumName":"Kansas City","status":"C","colorPrimaryHex":"E31837"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // Added after the splash has settled but before the main screen exists, so the More
            // tab can show it. The second argument is null.
            FavoritesManager.addTeamFavorite("1001", null)
            // the first run's onboarding, left with back, then the main screen's More tab
            val ftue = next(splash) as ComponentActivity
            settle()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue)
            settle()
            // Selects the More item as a tap on the bottom bar would, with flags 0.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_more, 0)
            settle()
            main.findViewById<View>(R.id.more_tab_team_card)!!.performClick()
            val team = next(main)
            settle()

            val page = team.window.decorView
            // The bitmap is sized from the decor view, and createBitmap throws if either side is
            // 0, as it would be for an unlaid-out window.
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.draw(Canvas(bitmap))
            // Samples the horizontal centre 4 px above the bottom edge, so a 1080 by 1920 window
            // gives (540, 1916). Color.WHITE is fully opaque, so any tint or transparency fails.
            assertEquals(Color.WHITE, bitmap.getPixel(page.width / 2, page.height - 4))
        }
    }
}
