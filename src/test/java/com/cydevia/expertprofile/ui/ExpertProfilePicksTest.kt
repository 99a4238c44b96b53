/*
 * Opens an expert profile screen against a local server whose GraphQL answer carries one upcoming
 * and three past picks, selects the first tab and reads the Picks list through its adapter.
 * openPicksTab points Api.host at the server, builds the activity from the intent the app itself
 * starts, and settles the main looper. tap and findShownText press visible chip text, and picks
 * reads back the ids left after each filter. The tests check that league and market chips stack,
 * and that the promo button starts the login screen.
 */
package com.cydevia.expertprofile.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.expertprofile.ui.adapters.ExpertProfilePicksAdapter
import com.cydevia.expertprofile.ui.model.ExpertProfilePickCard
import com.cydevia.login.ui.LoginActivity
import com.cysario.sclib.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** An expert's Picks tab, with served picks in two leagues, for a user without SportsLine: its filter chips and its Unlock button. */
@RunWith(RobolectricTestRunner::class)
class ExpertProfilePicksTest {

    /**
     * Each round advances the paused main looper by a second, running delayed posts, then sleeps
     * so work off the main thread, such as requests to the local server, can finish and post
     * results for the next round to run.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(150) }

    /** The picks the list holds, by id. */
    private fun picks(activity: Activity) = (activity.findViewById<RecyclerView>(R.id.expert_profile_picks_recycler_view)!!.adapter as ExpertProfilePicksAdapter)
        .getItems().filterIsInstance<ExpertProfilePickCard>().map { it.pickId }

    /**
     * Builds one ExpertPickEdge: the market string fills marketType, its label and subLabel, the
     * game id is "g" plus the pick id, and the selection label is the home abbreviation plus "
     * -3.5", e.g. pick("p2", "54", "MONEY_LINE", "BOS", "LAL") gives game "gp2" labelled "BOS
     * -3.5".
     */
    private fun pick(id: String, league: String, market: String, home: String, away: String) = """{"__typename":"ExpertPickEdge","node":{
        "__typename":"ExpertPick","id":"$id","locked":false,"resultStatus":"WIN","writeup":null,"createdAt":"2025-01-05T12:00:00.0Z",
        "selection":{"__typename":"ExpertPickSelectionStandard","subLabel":"$market","unit":1.0,"marketType":"$market","marketTypeLabel":"$market",
          "odds":-110.0,"side":"HOME","label":"$home -3.5","team":{"__typename":"Team","id":"1"}},
        "game":{"__typename":"Game","id":"g$id","scheduledTime":"2025-01-03T18:00:00Z","league":{"__typename":"League","id":"$league"},
          "awayTeam":{"__typename":"GameTeam","id":"2","abbrev":"$away","shortName":null,"mediumName":null,"location":null,"colorPrimaryHex":null,"colorSecondaryHex":null,"colorHexDex":null},
          "homeTeam":{"__typename":"GameTeam","id":"1","abbrev":"$home","shortName":null,"mediumName":null,"location":null,"colorPrimaryHex":null,"colorSecondaryHex":null,"colorHexDex":null}}}}"""

    private fun openPicksTab(server: LocalServer): Activity {
        // Must be set before the activity starts, so its requests go to the local server.
        Api.host = server.url
        // The subscriber flag is false, the case the promo button test relies on; past picks span
        // league 59 (p1) and league 54 (p2, p3), and only p2 is MONEY_LINE.
        val profile = """{"data":{"isSportslineSubscriber":false,
            "sportslineExpertByCbsExpertId":{"__typename":"SportslineExpert","cbsExpertId":51,"firstName":"Pat","lastName":"Smith","nickName":null,
              "headshotUrl":null,"bio":null,"socialProfiles":null,"leaguesStreaks":[]},
            "upcomingPicks":{"__typename":"ExpertPickConnection","edges":[${pick("u1", "59", "POINT_SPREAD", "DAL", "NYG")}]},
            "pastPicks":{"__typename":"ExpertPickConnection","edges":[${pick("p1", "59", "POINT_SPREAD", "KC", "PHI")},
              ${pick("p2", "54", "MONEY_LINE", "BOS", "LAL")},${pick("p3", "54", "POINT_SPREAD", "NY", "MIA")}]}}}"""
        // Both methods get the same body, so the test passes however the client sends its query.
        server.on("GET /helios/graphql") { profile }
        server.on("POST /helios/graphql") { profile }
        val app = RuntimeEnvironment.getApplication()
        // The activity is built from the intent launchActivity started, so the test covers the
        // extras that method puts in.
        ExpertProfileActivity.launchActivity(app, 51, null, "Pat Smith", null)
        val activity = Robolectric.buildActivity(ExpertProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The tab at index 0 is selected, then the looper is settled again so the list fills.
        activity.findViewById<TabLayout>(R.id.expert_profile_tabs)!!.getTabAt(0)!!.select()
        settle()
        return activity
    }

    private fun tap(activity: Activity, chip: String) {
        // Presses the first shown view with exactly this text; the !! fails the test when no such
        // chip is visible.
        activity.window.decorView.findShownText(chip)!!.performClick()
        settle()
    }

    /**
     * Depth-first in child order; a hidden view ends the search of its whole subtree, since
     * isShown is false there.
     */
    private fun View.findShownText(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShownText(text) }
        else -> null
    }

    @Test
    fun leagueAndMarketChipsFilterThePicks() {
        LocalServer().use { server ->
            val activity = openPicksTab(server)
            // The list holds the three past picks in served order; u1 from upcomingPicks is not
            // among the asserted cards.
            assertEquals(listOf("p1", "p2", "p3"), picks(activity))

            tap(activity, "NBA")
            // NBA keeps p2 and p3, the two league 54 picks.
            assertEquals(listOf("p2", "p3"), picks(activity))

            // The market chip narrows the league-filtered list: of p2 and p3 only p2 is
            // MONEY_LINE.
            tap(activity, "ML")
            assertEquals(listOf("p2"), picks(activity))
        }
    }

    @Test
    fun unlockOpensTheSignIn() {
        LocalServer().use { server ->
            val activity = openPicksTab(server)
            // No settle follows the click, so the login start must be recorded during the click
            // itself.
            activity.findViewById<View>(R.id.expert_profile_promo_button)!!.performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }
}
