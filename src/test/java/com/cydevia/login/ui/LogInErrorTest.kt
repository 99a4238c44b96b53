package com.cydevia.login.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import testsupport.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A sign-in that the server refuses shows the user why, under the password field. */
@RunWith(RobolectricTestRunner::class)
class LogInErrorTest {

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun refusedSignInShowsItsErrorText() {
        LocalServer().use { server ->
            // The server answers the sign-in with an error status (the local server has no route for it).
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            LoginActivity.launchActivityForShortFlow(host, "settings", "https://example.com/signup")
            val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            login.findViewById<TextView>(R.id.email_edit_text)!!.text = "fan@example.com"
            login.findViewById<TextView>(R.id.password_edit_text)!!.text = "wrong"
            // The log-in control hands its clicks to the button inside it.
            val loginButton = login.findViewById<android.view.ViewGroup>(R.id.login_button)!!
            (0 until loginButton.childCount).map { loginButton.getChildAt(it) }.first { it is Button }.performClick()
            settle()

            val error = login.findViewById<TextView>(R.id.sign_in_error_text)!!
            assertEquals(View.VISIBLE, error.visibility)
            assertTrue(error.text.isNotBlank())
            // Laid out with a height, below the password field (not covered by it or drawn off-screen).
            assertTrue(error.height > 0 && error.top >= login.findViewById<View>(R.id.password_edit_text_layout)!!.bottom)
        }
    }
}
