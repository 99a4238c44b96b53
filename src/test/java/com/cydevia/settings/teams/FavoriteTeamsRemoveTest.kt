/*
 * Checks that removing a followed team from the My Teams settings screen drops that team from the
 * stored favorites. A temporary folder served by ContentServer holds a navigation config with a
 * home section and an NFL section, plus an NFL team list of two teams. After the splash screen
 * loads the config, both team ids are favorited. SettingsActivity is then built from the intent
 * that launchFavoriteTeamsScreen started on a plain host activity, so the screen opens straight on
 * the favorite teams.
 */
package com.cydevia.settings.teams

import android.app.Activity
import android.os.Looper
import android.view.View
import com.cydevia.api.Api
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.settings.SettingsActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** Settings' My Teams, with two followed teams of a served league, removes a team with the remove control of its row. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTeamsRemoveTest {

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun aFollowedTeamIsRemovedWithItsRemoveControl() {
        val dir = Files.createTempDirectory("myteams").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // The league team list gives ids 1001 and 1002, the ids favorited below, so each favorite
        // has a team entry behind it.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"},
            {"teamId":"1002","abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia","status":"C"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            FavoritesManager.addTeamFavorite("1001", null)
            FavoritesManager.addTeamFavorite("1002", null)
            // Lets any main-thread work posted by the two adds run before the settings screen
            // reads the favorites.
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            SettingsActivity.launchFavoriteTeamsScreen(host, false)
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // findViewById returns the first remove control in the view tree. The assertion
            // expects that control to belong to team 1001's row, leaving only 1002.
            val remove = settings.findViewById<View>(R.id.settings_favorite_team_item_remove)!!
            // performClick works even on a view of zero size, so the laid-out size is checked to
            // show the control is actually displayed.
            assertTrue(remove.width > 0 && remove.height > 0)
            remove.performClick()
            settle()
            assertEquals(listOf("1002"), FavoritesManager.getTeamIds())
        }
    }
}
