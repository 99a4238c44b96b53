/*
 * Checks that tapping a web-app push alert opens that web app, with a ContentServer on a temp
 * directory serving the app list. The test writes an app list naming one web app whose url points
 * back at the same server, then starts the splash screen so the other-apps cache loads that list.
 * It broadcasts a push whose "v" value names the web app and takes the content intent of the
 * single notification that gets posted. It starts Navigator with that intent and checks which url
 * the web view loaded and that the back control is shown.
 */
package com.handmark.sportcaster.viewcontroller

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.handmark.data.OtherAppsCache
import com.handmark.sportcaster.Navigator
import com.handmark.sportcaster.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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

/** The tap on an older web-app alert opens Navigator on the web app: its page loads in a web view with the browser buttons below. */
@RunWith(RobolectricTestRunner::class)
class WebAppAlertTapTest {

    /**
     * The loading runs partly off the main looper, so this advances the main looper's clock by a
     * second and also sleeps real time to give other threads room to finish.
     */
    private fun settle() { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun webAppAlertTapLoadsTheWebApp() {
        // Each run gets a fresh directory, so no app list is left over from an earlier run.
        val dir = Files.createTempDirectory("webapptap").toFile()
        ContentServer(dir).use { server ->
            File(dir, "xml/media").mkdirs()
            // The web app's url is built from server.url, so the assertion at the end can compare
            // against the exact same string.
            File(dir, "xml/media/OtherAppsByUs.xml").writeText("""<apps><android><webapp id="bracketgames" name="Bracket Games" phone="1" tablet="1" url="${server.url}/bracket"/></android></apps>""")
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Polls at most ten times, and settles only while the cache still lacks
            // "bracketgames". If the list never loads, the loop simply ends and the later steps
            // fail instead.
            repeat(10) { if (OtherAppsCache.getInstance().getWebAppById("bracketgames") == null) settle() }
            // The category and package are set to the app's own package, so the broadcast reaches
            // the app's receiver.
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("com.urbanairship.push.ALERT", "Your bracket picks are due tonight").putExtra("v", "webapp:bracketgames"))
            shadowOf(Looper.getMainLooper()).idle()

            // single() fails if the alert posted no notification or more than one. savedIntent is
            // the Intent wrapped by the notification's PendingIntent, which is what a tap would
            // launch.
            val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
            val navigator = Robolectric.buildActivity(Navigator::class.java, tap).setup().get()
            repeat(3) { settle() }

            val web = navigator.findViewById(R.id.webview_instance) as WebView
            assertEquals("${server.url}/bracket", shadowOf(web).lastLoadedUrl)
            assertTrue(web.isShown && navigator.findViewById(R.id.navaction_back).isShown)
        }
    }
}
