/*
 * Opens the older SettingsActivity with no extras, finds the visible About label and taps the
 * centre of the row two levels above it. The test then checks the activity the tap started by
 * component class name, which must be SettingsAbout. Api.host points at an empty local
 * ContentServer while the screen loads.
 */
package com.handmark.sportcaster.settings

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.handmark.sportcaster.SettingsAbout
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The older Settings list, opened as Navigator's drawer opens it, shows its rows; touching About opens the About page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class OlderSettingsAboutTest {

    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun touchingAboutOpensTheAboutPage() = ContentServer(Files.createTempDirectory("settings").toFile()).use { server ->
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The row is taken as the label's grandparent. That row's bounds, not the label's, set the
        // touch point.
        val row = find(settings.window.decorView, "About")!!.parent.parent as View
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // Touch coordinates are the row's centre in window space, such as (540, 375) for a 1080 by
        // 150 row at (0, 300).
        val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
        val t = SystemClock.uptimeMillis()
        settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        // If nothing was started, the safe calls yield null and the equality fails instead of
        // throwing.
        assertEquals(SettingsAbout::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
