/*
 * Opens WebViewActivity on a given URL and inspects, through the WebView's shadow, whether a
 * JavaScript interface named Android is registered. One test opens an outside page and expects no
 * interface. The other opens an app page, then has the page's WebViewClient handle a navigation to
 * an outside URL and expects the interface to be gone.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.cysario.sclib.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "Android" bridge is there on the app's own https pages only, and goes when a link leaves them. */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {
    private fun open(url: String): WebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("league", "settings").putExtra("url", url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().findViewById(R.id.webview_instance) as WebView
        // Idles the main looper after setup so any registration posted during creation has run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun outsidePageGetsNoBridge() {
        assertNull(shadowOf(open("https://example.com/")).getJavascriptInterface("Android"))
    }

    @Test
    fun appPageKeepsTheBridgeUntilALinkLeavesIt() {
        val page = open("https://www.cydevia.com/fantasy")
        assertNotNull(shadowOf(page).getJavascriptInterface("Android"))
        // Calls the client's override directly, as a link tap would reach it; the return value is
        // ignored and only the interface's removal is checked.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://example.com/")
        assertNull(shadowOf(page).getJavascriptInterface("Android"))
    }
}
