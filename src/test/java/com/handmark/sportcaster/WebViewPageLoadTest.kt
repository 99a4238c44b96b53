/*
 * Drives WebViewActivity through Robolectric in two ways. The first test serves a small privacy
 * page from a local HTTP server, opens the activity with that page's address in the "url" extra,
 * and checks that the WebView was asked to load exactly that address and is on screen. The second
 * test opens a blank page with a "title" extra, recreates the activity as a rotation would, and
 * checks that the title bar still reads that title.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** A page opened as the About screen opens it starts loading from the server without a crash, and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class WebViewPageLoadTest {
    @Test
    fun pageStartsLoadingAndShows() {
        // `use` closes the server when the block ends, including when an assertion throws.
        LocalServer().use { server ->
            server.on("GET /privacy") { "<html><head><title>Privacy Policy</title></head><body>Privacy Policy</body></html>" }
            // The path matches the route registered just above.
            val url = server.url + "/privacy"
            val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("league", "settings").putExtra("url", url)
            // Only create() runs here, so the WebView exists and its shadow can be set up before
            // start, postCreate and resume run.
            val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).create()
            val page = screen.get().findViewById(R.id.webview_instance) as WebView
            shadowOf(page).performSuccessfulPageLoadClientCallbacks() // the page's load runs its start and finish callbacks
            screen.start().postCreate(null).resume().visible()
            // Drains tasks posted to the main looper during the lifecycle steps, so the assertions
            // see their effects.
            shadowOf(Looper.getMainLooper()).idle()

            // lastLoadedUrl is the address the shadow recorded from the WebView's most recent load
            // call, so this proves the intent's url reached the WebView unchanged.
            assertEquals(url, shadowOf(page).lastLoadedUrl)
            assertTrue(page.isShown)
        }
    }

    @Test
    fun titleGivenByTheOpenerStaysAfterRotation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("league", "settings").putExtra("url", "about:blank").putExtra("title", "Privacy Policy")
        // setup() runs create, start, postCreate, resume and visible. recreate() then tears the
        // activity down and rebuilds it with the same intent.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // screen.get() now returns the rebuilt instance, so the title is read from the activity
        // that came after recreate().
        val title = screen.get().titlebarHeader.findViewById(R.id.title) as TextView
        assertEquals("Privacy Policy", title.text.toString())
    }
}
