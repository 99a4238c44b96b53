package com.handmark.sportcaster.viewcontroller

import android.content.Intent
import android.os.Looper
import com.cydevia.api.Api
import com.handmark.sportcaster.TeamActivity
import com.handmark.utils.Preferences
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** A high-school football team page (it has no TWEETS page), opened as a game's team logo opens it, stays up when the user signs in to Twitter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class TeamPageSignInTest {

    @Test
    fun signInOnAPageWithoutTweets() {
        LocalServer().use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Preferences.addScheduleRecentItem(app, "5-hsfb")
            val page = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            app.sendBroadcast(Intent("com.handmark.sportcaster.TWITTER_SIGNED_IN"))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(page.isFinishing)
        }
    }
}
