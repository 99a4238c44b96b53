/*
 * Each test attaches a NewsErrorMessageViewHolder's itemView to a FrameLayout set as a bare
 * activity's content, binds an error message and counts calls on the listener it passed in. The
 * first test sends real down and up touches at the Refresh button's centre through the decor view,
 * so the button's layout and hit-testing take part. The second taps Clear Filters with
 * performClick, which skips hit-testing.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import com.cydevia.leaguesections.news.ui.IFiltersClearedListener
import com.cydevia.leaguesections.news.ui.INewsRefreshListener
import com.cydevia.leaguesections.news.ui.model.NewsErrorMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news error row's Refresh, touched at its centre, asks for the news again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NewsErrorRefreshTest {

    @Test
    fun refreshTouchedAtItsCentreAsksAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Setting the FrameLayout as the content view attaches it to the window, and it also
        // serves as the holder's parent.
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        var refreshes = 0
        // The listener only counts calls, so the assertion can tell a missing call from a repeated
        // one.
        val holder = NewsErrorMessageViewHolder(list, object : INewsRefreshListener { override fun refresh() { refreshes++ } })
        list.addView(holder.itemView)
        holder.bind(NewsErrorMessage("News could not be loaded.", displayClearFilters = false))
        // Runs pending main-thread work before the button's size and position are read.
        shadowOf(Looper.getMainLooper()).idle()

        val button = holder.binding.refreshButton
        // getLocationInWindow fills [x, y]. For example, a 200 by 48 button at (80, 400) gives the
        // point (180, 424).
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        val time = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        // Both events share one downTime, and the up comes 50 ms after the down at the same point,
        // as a tap would.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly 1, so both a lost touch and a doubled refresh fail.
        assertEquals(1, refreshes)
    }

    /** An error row offering Clear Filters clears them when it is tapped. */
    @Test
    fun clearFiltersTappedClearsTheFilters() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        var clears = 0
        // No refresh listener is passed here, only the clear-filters one.
        val holder = NewsErrorMessageViewHolder(list, null, object : IFiltersClearedListener { override fun clearFilters() { clears++ } })
        list.addView(holder.itemView)
        holder.bind(NewsErrorMessage("No news matches these filters.", displayClearFilters = true))
        shadowOf(Looper.getMainLooper()).idle()

        // performClick calls the view's click listener directly, with no touch position involved.
        holder.binding.clearFilters.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one clear is expected from a single tap.
        assertEquals(1, clears)
    }
}
