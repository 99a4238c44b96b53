/*
 * Checks where InternalLinkHandler sends a web link: which activity is started and which "url"
 * extra it carries. The test covers a link whose query values are percent-encoded and a link that
 * is encoded as a whole.
 */
package com.handmark.utils

import android.app.Activity
import com.handmark.sportcaster.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An older screen's web link opens the web view with the page it names; a link sent wholly percent-encoded is opened decoded. */
@RunWith(RobolectricTestRunner::class)
class InternalLinkWebLinkTest {

    /**
     * Starts from a bare Activity, routes the url through the handler and asserts that the next
     * started activity is WebViewActivity. It returns that activity's "url" extra.
     */
    private fun opened(url: String): String? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InternalLinkHandler.go("test", activity, url, null, false)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        return started.getStringExtra("url")
    }

    @Test
    fun webLinkKeepsItsEncodedQueryValues() {
        // The nested url and "A%26M" must stay encoded. Decoding them would break the query apart
        // at the decoded "&".
        val link = "https://www.example.com/share?next=https%3A%2F%2Fm.example.com%2Fp%3Fa%3D1%26b%3D2&team=A%26M"
        assertEquals(link, opened(link))
        // A link encoded as a whole is decoded once, so it opens as a plain https url.
        assertEquals("https://www.example.com/live?game=12", opened("https%3A%2F%2Fwww.example.com%2Flive%3Fgame%3D12"))
    }
}
