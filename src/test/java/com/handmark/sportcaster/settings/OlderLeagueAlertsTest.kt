/*
 * Opens SettingsActivity on its notifications type with the stored alert for the nfl league
 * switched on. The test walks up from the visible nfl label to its league row and taps the row's
 * centre. Both the row's CheckBox and the stored preference must then read off.
 */
package com.handmark.sportcaster.settings

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** Older Settings → Alerts: a touch at the centre of the NFL row under League Alerts unticks it and turns the stored NFL alert off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class OlderLeagueAlertsTest {

    /**
     * Returns the first shown TextView with exactly this text, searching depth-first, or null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun touchingALeagueRowTurnsItsAlertOff() = ContentServer(Files.createTempDirectory("alerts").toFile()).use { server ->
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        // Seeding true first means the later false can only come from the tap.
        Preferences.setSimplePref("breaking_alerts_nfl", true)
        val intent = Intent(app, SettingsActivity::class.java).putExtra("type", SettingsActivity.TYPE_NOTIFICATIONS)
        val alerts = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        // generateSequence walks from the label up through its parents. first throws
        // NoSuchElementException when no ancestor has the row id, or when the label was not found
        // and the sequence is empty.
        val row = generateSequence(find(alerts.window.decorView, "NFL")) { it.parent as? View }.first { it.id == R.id.settings_league_item_cb }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
        val t = SystemClock.uptimeMillis()
        alerts.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        alerts.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertFalse((row.findViewById(R.id.checkbox) as CheckBox).isChecked)
        // Reading with a default of true means a removed key also fails; only a stored false
        // passes.
        assertFalse(Preferences.getSimplePref("breaking_alerts_nfl", true))
    }
}
