/*
 * Runs the splash against a content server whose only file is a web-app list, and waits until
 * OtherAppsCache knows the bracketgames web app. It then broadcasts an older-format push naming
 * that web app and checks the title of the one notification posted. The expected title is the name
 * attribute from the served XML, not the alert text.
 */
package com.cydevia.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.handmark.data.OtherAppsCache
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** Once the app has started, an older web-app alert is posted under the web app's name from the served list. */
@RunWith(RobolectricTestRunner::class)
class WebAppAlertTest {

    /**
     * One second of virtual main-looper time plus 300 ms of real time for loading on other
     * threads.
     */
    private fun settle() { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun webAppAlertIsPostedUnderTheAppsName() {
        val dir = Files.createTempDirectory("webapp").toFile()
        File(dir, "xml/media").mkdirs()
        File(dir, "xml/media/OtherAppsByUs.xml").writeText("""<apps><android><webapp id="bracketgames" name="Bracket Games" phone="1" tablet="1" url="bracket"/></android></apps>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Settles only while the cache lacks the web app, at most ten rounds and about three
            // seconds of real sleep; after the tenth round the test goes on either way.
            repeat(10) { if (OtherAppsCache.getInstance().getWebAppById("bracketgames") == null) settle() }
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("com.urbanairship.push.ALERT", "Your bracket picks are due tonight").putExtra("v", "webapp:bracketgames"))
            shadowOf(Looper.getMainLooper()).idle()

            // single() also requires exactly one notification to have been posted.
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Bracket Games", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        }
    }
}
