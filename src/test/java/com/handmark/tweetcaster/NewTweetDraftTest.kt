/*
 * Checks that a tweet draft survives the activity being rebuilt. The test starts NewTwitActivity
 * against a local server, types into its tweet field and recreates the activity as a screen turn
 * would. It then reads the same field from the new instance.
 */
package com.handmark.tweetcaster

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** A tweet being written, opened as the team page's "New tweet" opens it, keeps its text when the screen turns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NewTweetDraftTest {

    @Test
    fun draftStaysWhenTheScreenTurns() {
        LocalServer().use { server ->
            com.cydevia.api.Api.host = server.url
            // An explicit intent with no extras, the plain way the compose screen is opened.
            val screen = Robolectric.buildActivity(NewTwitActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NewTwitActivity::class.java)).setup()
            (screen.get().findViewById(R.id.text_new_tweet) as EditText).setText("Great comeback tonight #CydeVia ")
            // recreate destroys the activity and builds a new one from its saved state, so
            // screen.get() now returns a different instance.
            screen.recreate()
            shadowOf(Looper.getMainLooper()).idle()

            // The trailing space is part of the expected text, so a restore that trims the text
            // would fail here.
            assertEquals("Great comeback tonight #CydeVia ", (screen.get().findViewById(R.id.text_new_tweet) as EditText).text.toString())
        }
    }
}
