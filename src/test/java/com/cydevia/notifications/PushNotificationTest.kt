package com.cydevia.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.handmark.sportcaster.GameDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A game-tracker push, broadcast as the push SDK delivers it to the manifest's receiver, is posted as the app's
 * notification on one of the channels the app created at start, and tapping it opens the game's screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun receivedPushIsPostedOnAnAppChannel() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("com.urbanairship.push.ALERT", "Touchdown! Chiefs 14 - Bills 7")
                .putExtra("v", "GT").putExtra("g", "NFL_20241201_KC@BUF").putExtra("l", "nfl")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("BRACKET ALERT", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Touchdown! Chiefs 14 - Bills 7", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        assertEquals(GameDetails::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }
}
