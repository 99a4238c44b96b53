/*
 * Opens pool settings for a non-manager against a LocalServer with no routes registered. It taps
 * the rules info icon at its centre and checks that a ScoringRulesInfoFragment appears with the
 * scoring labels. Two recursive helpers flatten the view tree into texts and the fragment tree
 * into a list, so the sheet and its labels are found however deeply they are nested.
 */
package com.cydevia.brackets.rules.ui

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cydevia.api.Api
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** A bracket pool's rules screen, for a member: a tap on its info icon opens a sheet that explains the scoring. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ScoringRulesInfoFragmentTest {

    /**
     * Depth-first walk that collects the text of every TextView, hidden ones included; any other
     * kind of view adds nothing.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists each fragment before its own children, at any depth, so a sheet hosted inside a child
     * fragment manager is still found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun infoIconOpensTheScoringRules() {
        LocalServer().use { server ->
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            PoolSettingsActivity.launchActivity(host, "pool-1", null, 33, false, false)
            val settings = Robolectric.buildActivity(PoolSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // Runs the launch and the first layout, so the icon has a size and a position before
            // the tap.
            shadowOf(Looper.getMainLooper()).idle()

            // a finger's tap at the icon's centre, as the user reaches it
            val icon = settings.findViewById<View>(R.id.pool_rules_info_icon)!!
            // Takes the icon's window position and aims at its centre, as a finger would.
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            val x = at[0] + icon.width / 2f
            val y = at[1] + icon.height / 2f
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Dispatches through the decor view, so the touch goes through normal hit testing
                // rather than calling the click listener directly.
                settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()

            // single() fails if the tap opened no sheet or more than one.
            val sheet = fragments(settings.supportFragmentManager).filterIsInstance<ScoringRulesInfoFragment>().single()
            val shown = texts(sheet.requireView())
            // containsAll passes only if all three strings appear exactly as TextView texts, in
            // any order; the message prints everything that was found.
            assertTrue(shown.toString(), shown.containsAll(listOf(settings.getString(R.string.label_pool_scoring_rules_label),
                settings.getString(R.string.label_scoring_rules_info_points), settings.getString(R.string.label_scoring_rules_info_bonus_add))))
        }
    }
}
