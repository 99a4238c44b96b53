/*
 * Launches PicksActivity from a bare host activity and drives its NavHostFragment, with built
 * arguments, straight to a pool's home and then to the matchup analysis destination, instead of
 * touching rows. The sheet's view is taken from its dialog window when it has one, so positions
 * and sizes are checked in the window that shows it. A second test checks areItemsSame between the
 * postseason footer model and the message row model.
 */
package com.cydevia.pickem.matchupanalysis

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.pickem.lobby.PicksActivity
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMessageModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPostseasonFooterModel
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A pick'em game's Matchup Analysis sheet opens with its title and close X on screen, and the X closes it back to the pool home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PicksMatchupAnalysisSheetTest {

    /**
     * Four one-second main-looper idles, each followed by 200 ms of real time.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun sheetOpensAndClosesByItsX() {
        // No response files are written; the empty directory only gives Api.host a local server.
        ContentServer(Files.createTempDirectory("picksmatchup").toFile()).use { server ->
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // launchActivity starts its intent from the host, and the host's shadow hands that
            // intent to the PicksActivity built below.
            PicksActivity.launchActivity(host)
            val picks = Robolectric.buildActivity(PicksActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            // into a pool, then as its game row does (PicksPoolHomeContainerFragment.navigateToMatchupAnalysis)
            val navHost = picks.supportFragmentManager.findFragmentById(R.id.picks_fragment) as NavHostFragment
            navHost.navController.navigate(R.id.action_picks_lobby_to_pool_home, PicksPoolHomeContainerFragment.buildArgs("pool1", "entry1", "Office Pool", null))
            settle()
            navHost.navController.navigate(R.id.action_pool_home_to_matchup_analysis,
                PicksMatchupAnalysisFragment.buildArgs(1001, "e1", "pool1", PickemPoolSpreadType.AGAINST_SPREAD, 1, "2025", true, false))
            settle()

            // single() fails unless exactly one analysis fragment is in the nav host.
            val sheet = navHost.childFragmentManager.fragments.filterIsInstance<PicksMatchupAnalysisFragment>().single()
            // Uses the dialog's decor view when the sheet is shown as a dialog, and the fragment's
            // own view otherwise.
            val view = sheet.dialog?.window?.decorView ?: sheet.requireView()
            val title = view.findViewById<TextView>(R.id.picks_matchup_analysis_toolbar_title)
            val at = IntArray(2).also { title.getLocationInWindow(it) }
            // The title must be shown and have width, and it must lie fully inside the view
            // vertically: its window top is at least 0 and its bottom no lower than the view's
            // height.
            assertTrue("title at ${at.toList()}", title.isShown && at[1] >= 0 && at[1] + title.height <= view.height && title.width > 0)
            val close = view.findViewById<View>(R.id.picks_matchup_analysis_toolbar_close)
            // 144 px is 48 dp at the xxhdpi density of 3 set in @Config.
            assertTrue(close.isShown && close.width >= 144 && close.height >= 144)

            val c = IntArray(2).also { close.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // A down, then an up, at the close button's centre, sent to its root view so the
                // dialog window's hit testing delivers them; both events carry time 0.
                close.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, c[0] + close.width / 2f, c[1] + close.height / 2f, 0))
            }
            settle()
            // Closing the sheet removes the fragment.
            assertFalse(sheet.isAdded)
            // the sheet is a dialog over the pool home, so closing it shows the pool home again
            assertEquals(R.id.picks_pool_home_container_dest, navHost.navController.currentDestination?.id)
            val home = navHost.childFragmentManager.fragments.filterIsInstance<PicksPoolHomeContainerFragment>().single()
            // The home's view is visible again, which requires it and every ancestor to be
            // visible.
            assertTrue(home.view?.isShown == true)
        }
    }

    @Test
    fun postseasonFooterIsNotTheSameItemAsAnotherRowType() {
        val footer = PicksMatchupAnalysisPostseasonFooterModel()
        // Two separate footer instances count as one item, so a diff keeps the footer row in
        // place.
        assertTrue(footer.areItemsSame(PicksMatchupAnalysisPostseasonFooterModel()))
        // a diff that puts a message row where the footer was must rebind that position
        assertFalse(footer.areItemsSame(PicksMatchupAnalysisMessageModel("Coming soon")))
    }
}
