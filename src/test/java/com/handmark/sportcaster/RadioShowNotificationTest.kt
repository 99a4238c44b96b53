/*
 * Serves a one-show radio schedule from a temporary directory and waits until RadioShowsCache can
 * return show 301. It then posts that show's notification through NotificationsHelper. The single
 * posted notification's content intent starts Navigator. The test checks that the right-hand pane
 * holds a RadioScheduleFragment and that the show's name is visible.
 */
package com.handmark.sportcaster

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.handmark.data.RadioShowsCache
import com.handmark.sportcaster.fragments.RadioScheduleFragment
import com.handmark.utils.NotificationsHelper
import contentserver.ContentServer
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

/** The ongoing notification of a radio show opens Navigator on that show's schedule. */
@RunWith(RobolectricTestRunner::class)
class RadioShowNotificationTest {

    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun notificationTapShowsTheShowsSchedule() {
        val dir = Files.createTempDirectory("radio").toFile()
        File(dir, "radio-schedule.xml").writeText("""<RadioSchedule><ScheduleInfo><ShowID>301</ShowID><ShowName>The Morning Drive</ShowName>
            <ShowDaySchedule><ShowDayTime><Weekday>Monday</Weekday><StartTime>600</StartTime><EndTime>1000</EndTime></ShowDayTime></ShowDaySchedule>
            </ScheduleInfo></RadioSchedule>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // the radio schedule as the app loads it, then the show's notification
            RadioShowsCache.getInstance()
            // Polls up to 60 passes, each one simulated second on the main looper plus 300 ms of
            // real sleep; if the show never appears, the lookup below passes null to
            // setRadioNotification.
            for (i in 0 until 60) {
                if (RadioShowsCache.getInstance().getShowFromId("301") != null) break
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300)
            }
            // The third argument is a play action string; the test checks only the screen the
            // notification opens, not that action.
            NotificationsHelper.setRadioNotification(app, RadioShowsCache.getInstance().getShowFromId("301"), "com.handmark.sportcaster.radioservice.play")

            // single() fails if the helper posted no notification or more than one.
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val navigator = Robolectric.buildActivity(Navigator::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // Checking the fragment type as well as the text rules out some other screen that
            // merely shows the show's name.
            assertTrue(navigator.supportFragmentManager.findFragmentById(R.id.rhs_fragment_pane) is RadioScheduleFragment)
            assertTrue(texts(navigator.window.decorView).contains("The Morning Drive"))
        }
    }
}
