/*
 * Opens settings screens the way the app launches them, after SplashActivity has run against a
 * local ContentServer. The tests cover back and up navigation, the hidden subscription row, the
 * About and licences screens, the debug list, and a scores layout switch. start points Api.host at
 * the shared server and runs the splash. openSettings runs a launch helper from a bare host and
 * builds SettingsActivity from the intent it started, so the same extras apply. Most checks read
 * the NavHostFragment's current destination or its primary preference fragment, with settle
 * between steps.
 */
package com.cydevia.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.SettingsDebugActivity
import com.cydevia.settings.debug.TestNotificationsActivity
import com.cydevia.splash.SplashActivity
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * Settings as the app opens them after its start: system back from a sub-screen, the subscription row, About and
 * its licences page, and the debug screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    companion object {
        // The app keeps its server hosts in statics, so the tests of this class share one server.
        private val server by lazy {
            val dir = Files.createTempDirectory("settings").toFile()
            File(dir, "appconfig/api/codes").mkdirs()
            File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"nfl","displayName":"NFL",
                "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
            File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
            File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
            ContentServer(dir)
        }
    }

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Each test calls this first, so settings opens only after the app's start path has run.
     */
    private fun start() {
        Api.host = server.url
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
    }

    /**
     * launch must start SettingsActivity from the host. Its intent is then taken from the host's
     * queue of started activities.
     */
    private fun openSettings(launch: (Activity) -> Unit): FragmentActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()
        return settings
    }

    private fun navHost(settings: FragmentActivity) = settings.supportFragmentManager.findFragmentById(R.id.settings_host_fragment) as NavHostFragment

    @Test
    fun backFromAboutStaysInSettingsWithoutTheSubscriptionRow() {
        start()
        val settings = openSettings { SettingsActivity.launchActivity(it) }
        val top = navHost(settings).childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        // The subscription row exists under its key but is not shown. The !! fails the test if the
        // key is missing.
        assertFalse(top.findPreference<Preference>(settings.getString(R.string.pref_key_manage_sportsline_in_app))!!.isShown)

        top.findPreference<Preference>(settings.getString(R.string.pref_key_about))!!.performClick()
        settle()
        // System back from About must pop to the main settings destination and must not finish the
        // activity.
        settings.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(settings.isFinishing)
        assertEquals(R.id.mainSettingsFragment, navHost(settings).navController.currentDestination!!.id)
    }

    @Test
    fun aboutShowsTheVersionAndTheLicencesTitle() {
        start()
        val settings = openSettings { SettingsActivity.launchActivity(it) }
        navHost(settings).navController.navigate(R.id.action_mainSettingsFragment_to_aboutSettingsFragment)
        settle()
        val about = navHost(settings).childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        // The version row's title must begin with the expected version text.
        assertTrue(about.findPreference<Preference>(settings.getString(R.string.pref_key_version_build))!!.title!!.startsWith("Version 10.80"))

        about.findPreference<Preference>(settings.getString(R.string.pref_key_acknowledgements))!!.performClick()
        // The licences click starts OssLicensesMenuActivity. Building it from that intent lets the
        // test check its action bar title.
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals(settings.getString(R.string.acknowledgements), licences.actionBar!!.title)
    }

    @Test
    fun debugScreenListsItsRowsAndOpensTestNotifications() {
        start()
        val debug = Robolectric.buildActivity(SettingsDebugActivity::class.java).setup().get()
        settle()
        val rows = debug.supportFragmentManager.findFragmentById(R.id.settings_debug_fragment) as PreferenceFragmentCompat
        // itemCount counts every row in the adapter, not only the rows laid out on screen.
        assertTrue(rows.listView.adapter!!.itemCount > 100)

        rows.findPreference<Preference>("debugTestNotifications")!!.performClick()
        settle()
        val notifications = Robolectric.buildActivity(TestNotificationsActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        // childCount counts laid-out children, so at least one notification row must have been
        // bound.
        assertTrue(notifications.findViewById<RecyclerView>(R.id.test_recycler_view)!!.childCount > 0)
    }

    @Test
    fun aScreenOpenedFromAStartAreaStaysWhenSettingsIsRecreated() {
        start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens settings at the notifications area. The back check later expects
        // alertsTopLevelFragment as this start screen.
        SettingsActivity.launchToStartArea(host, SettingsActivity.LAUNCH_AREA_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        settle()
        navHost(controller.get()).navController.navigate(R.id.action_alertsTopLevelFragment_to_fantasySettingsFragment)
        settle()

        // recreate destroys and rebuilds the activity as a configuration change would. The
        // navigation state must be restored for the fantasy destination to stay current.
        controller.recreate()
        settle()
        val settings = controller.get()
        assertEquals(R.id.fantasy_notification_settings_dest, navHost(settings).navController.currentDestination!!.id)

        // Back returns to the screen settings was opened at; up from there closes settings and opens nothing else.
        settings.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.alertsTopLevelFragment, navHost(settings).navController.currentDestination!!.id)
        // Drains the intents already started, so the assertNull at the end only sees what the up
        // click starts.
        while (shadowOf(settings).nextStartedActivity != null) { }
        val toolbar = settings.findViewById<MaterialToolbar>(R.id.settings_main_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
        assertTrue(settings.isFinishing)
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun expandedLayoutAndBackLeavesFavoritesExpandedOff() {
        start()
        // Starts from the grid scores layout, with the favorites-expanded preference off.
        Preferences.setScoresLayoutTheme(RuntimeEnvironment.getApplication(), Preferences.SCORES_THEME_GRID)
        Preferences.setSimplePref(ViewHolderHelper.USER_FAVORITES_PREFERENCE, false)
        val settings = openSettings { SettingsActivity.launchToStartArea(it, SettingsActivity.LAUNCH_AREA_SCORES_PREFERENCES) }

        // Choosing expanded and then going back to compact must leave favorites expanded off, both
        // in the switch and in ViewHolderHelper's flag.
        settings.findViewById<View>(R.id.scores_layout_expanded_background).performClick()
        settle()
        settings.findViewById<View>(R.id.scores_layout_compact_background).performClick()
        settle()

        assertFalse(settings.findViewById<CompoundButton>(R.id.favorites_expanded_switch).isChecked)
        assertFalse(ViewHolderHelper.isUserFavoritesExpandedPreferenceActive)
    }
}
