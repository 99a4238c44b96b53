/*
 * Simulates a game-tracker push against a temporary content server, takes the intent that the one
 * resulting notification would launch, and starts GameDetails with it. Order matters here.
 * Api.host must point at the server before the broadcast. The main looper must be idled after the
 * broadcast so the notification is posted before it is read. It is idled again after setup so the
 * screen's posted work has run before its tabs are checked.
 */
package com.handmark.sportcaster

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.cydevia.api.Api
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** Tapping a game-tracker push opens the game's screen, which stays open and shows its tabs. */
@RunWith(RobolectricTestRunner::class)
class GameDetailsFromPushTest {

    @Test
    fun pushTapOpensGameDetailsWithItsTabs() = ContentServer(Files.createTempDirectory("game").toFile()).use { server ->
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("com.urbanairship.push.ALERT", "Touchdown! Chiefs 14 - Bills 7")
                .putExtra("v", "GT").putExtra("g", "NFL_20241201_KC@BUF").putExtra("l", "nfl")
        )
        // Runs the main-looper work queued by the push receiver; without it allNotifications could
        // still be empty and single() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the push posted more than one notification; savedIntent is the
        // Intent wrapped in the notification's content PendingIntent.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent

        val screen = Robolectric.buildActivity(GameDetails::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById(R.id.radiogroup)?.visibility)
        assertEquals("TWEETS", (screen.findViewById(R.id.tab1) as RadioButton).text.toString())
    }
}
