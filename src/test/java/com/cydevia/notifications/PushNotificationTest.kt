/*
 * Sends push intents as broadcasts to the app's own package and reads back what the shadow
 * notification manager recorded. receive() puts each pair in as a string extra and idles the main
 * looper so the receiver runs, and posted() then picks the one notification with a given text. The
 * tests cover an older alert-extra format, the current action and channel format, and
 * message-string alerts. They check the title, the channel and the activity a tap starts.
 */
package com.cydevia.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.news.article.ui.ArticleActivity
import com.handmark.sportcaster.GameDetails
import com.handmark.sportcaster.Navigator
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/**
 * A push, broadcast as the push SDK delivers it to the manifest's receiver, is posted as the app's
 * notification on one of the channels the app created at start, and tapping it opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /**
     * Made per test instance, since JUnit creates a new instance for each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!

    private fun receive(vararg extras: Pair<String, String>) {
        // Category and package are both the app's own, so only receivers in this app get the
        // broadcast.
        val intent = Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single throws if no notification or more than one has this text, so texts within a test must
     * differ.
     */
    private fun posted(text: String) = shadowOf(manager).allNotifications
        .single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == text }

    @Test
    fun receivedPushIsPostedOnAnAppChannel() {
        // No channel is named in this format; the test only requires the channel used to exist.
        receive("com.urbanairship.push.ALERT" to "Touchdown! Chiefs 14 - Bills 7", "v" to "GT", "g" to "NFL_20241201_KC@BUF", "l" to "nfl")

        val posted = posted("Touchdown! Chiefs 14 - Bills 7")
        // The expected title is not among the extras sent.
        assertEquals("BRACKET ALERT", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        // The content intent's saved intent shows which activity a tap would start, without
        // sending it.
        assertEquals(GameDetails::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun currentFormatPushesArePostedOnTheirChannelsAndOpenTheGameAndTheArticle() {
        // Two pushes in the current format, each naming its channel and carrying its details as
        // JSON text.
        receive(
            "action" to "gametracker", "action-details" to """{"type":"score","event":2001,"league":"nfl"}""",
            "notification-channel" to "CHANNEL_EVENT_UPDATES", "title" to "Chiefs 14, Bills 7", "text" to "Touchdown, Chiefs"
        )
        receive(
            "action" to "article", "action-details" to """{"contentid":3001,"league":"nfl","type":"article","uuid":"chiefs-clinch"}""",
            "notification-channel" to "CHANNEL_TOP_STORIES", "title" to "Top Stories", "text" to "Chiefs clinch the division"
        )

        val game = posted("Touchdown, Chiefs")
        assertEquals("CHANNEL_EVENT_UPDATES", manager.getNotificationChannel(game.channelId)?.id)
        assertEquals(GameDetailsActivity::class.java.name, shadowOf(game.contentIntent).savedIntent.component?.className)
        val article = posted("Chiefs clinch the division")
        assertEquals("CHANNEL_TOP_STORIES", manager.getNotificationChannel(article.channelId)?.id)
        val tap = shadowOf(article.contentIntent).savedIntent
        assertEquals(ArticleActivity::class.java.name, tap.component?.className)
        // The article id extra carries the uuid from the details, not the numeric contentid.
        assertEquals("chiefs-clinch", tap.getStringExtra("extraArticleId"))
    }

    @Test
    fun closeGameAlertWhoseTitleEndsWithAColonIsPosted() {
        // A form-encoded message: plus signs become spaces, and the title drops the text's
        // trailing colon.
        receive("message" to "alert-id=13&league=nfl&text=Close+game+alert:")

        // single() also checks that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Close game alert", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun olderNewsAlertIsPostedOnTopStoriesAndItsTapOpensTheNewsWithTheAlert() = ContentServer(Files.createTempDirectory("news").toFile()).use { server ->
        Api.host = server.url
        receive("message" to "alert-id=100&text=Giants+win+the+World+Series")

        val news = posted("Giants win the World Series")
        assertEquals("CHANNEL_TOP_STORIES", manager.getNotificationChannel(news.channelId)?.id)
        val tap = shadowOf(news.contentIntent).savedIntent
        // The tap intent is resolved through the package manager, so the check holds whether or
        // not it names its class outright.
        val screen = app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name
        assertEquals(Navigator::class.java.name, screen)
        // The class name is set on a copy, so the tap intent's extras reach the navigator it
        // builds.
        val navigator = Robolectric.buildActivity(Navigator::class.java, Intent(tap).setClassName(app, screen!!)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The push's text shows in the navigator's alert banner under the breaking-news header.
        assertEquals(View.VISIBLE, navigator.findViewById(R.id.alert_layout)?.visibility)
        assertEquals("BREAKING NEWS", (navigator.findViewById(R.id.alert_header) as TextView?)?.text.toString())
        assertEquals("Giants win the World Series", (navigator.findViewById(R.id.alert_text) as TextView?)?.text.toString())
    }
}
