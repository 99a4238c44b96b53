/*
 * Serves a codes list with a featured draft league and its draft tracker, plus a draft state file
 * with one pick. It starts the app through SplashActivity and waits until CodesCache knows the
 * featured league before broadcasting a draft pick push. The notification's tap intent is resolved
 * to its target activity's name, and Navigator is built with a copy naming that class. After a few
 * seconds of settling, its visible text is searched for the picks header and the served player's
 * last name.
 */
package com.handmark.sportcaster

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.handmark.data.CodesCache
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

/** Once the app has started, an older draft pick alert's tap opens Navigator on the older draft tracker, which shows the served picks. */
@RunWith(RobolectricTestRunner::class)
class OlderDraftAlertTest {

    /**
     * Depth-first visible-text walk: a view adds its own text if it is a TextView, then its
     * children's if it is a ViewGroup, and a view that is not shown adds nothing.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each simulated second on the main looper is paired with 300 ms of real sleep so work on
     * background threads can post back.
     */
    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun draftPickAlertTapShowsTheServedPicks() {
        val dir = Files.createTempDirectory("olderdraft").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="900" code="nfldraft" type="featuredleague" name="NFL Draft" placement="nfldrafttracker"/>
            <code id="901" code="nfldrafttracker" type="drafttracker" name="Draft Tracker" parent-id="900" placement="nfldrafttracker"/></codes>""")
        File(dir, "torq/util").mkdirs()
        File(dir, "torq/util/getTorqStateFile").writeText("""{"body":"{\"current\":{\"round\":\"1\",\"selectNum\":\"2\"},\"teams\":[],
            \"picks\":[{\"selectNum\":\"1\",\"round\":\"1\",\"teamAbbr\":\"KC\",\"player\":{\"firstName\":\"Caleb\",\"lastName\":\"Morrow\",\"schoolName\":\"Oregon State\"}}]}"}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // the app started as a user starts it, which loads the codes; then the alert
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Waits at most ten one-second settles for the featured league code; the broadcast
            // comes only after it is cached, matching the class's precondition that the app has
            // started.
            repeat(10) { if (CodesCache.getInstance().getCodeForFeaturedLeague("nfldraft") == null) settle(1) }
            // Unlike the game pushes, this one carries its fields in a single query-string style
            // message extra rather than separate extras.
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("message", "alert-id=30&league=nfl&round=1&selection=1&text=Chiefs+select+Caleb+Morrow"))
            shadowOf(Looper.getMainLooper()).idle()

            val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
            // Asks the package manager which activity the tap intent targets; the !! fails the
            // test if nothing resolves.
            val screen = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
            // The copy keeps the tap intent's extras but names the resolved class explicitly, so
            // Navigator gets the same data the system would deliver.
            val navigator = Robolectric.buildActivity(Navigator::class.java, Intent(tap).setClassName(app, screen)).setup().get()
            settle(4)

            val shown = texts(navigator.window.decorView)
            assertTrue(shown.toString(), shown.contains("PICKS") && shown.any { it.contains("Morrow") })
        }
    }
}
