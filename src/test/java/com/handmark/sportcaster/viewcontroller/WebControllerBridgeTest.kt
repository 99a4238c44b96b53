/*
 * Checks when a WebController keeps or drops its "Android" JavaScript bridge. The test builds the
 * controller on a bare FrameLayout and drives its lifecycle calls by hand. It then reads the
 * WebView the controller placed under that root through Robolectric's shadow.
 */
package com.handmark.sportcaster.viewcontroller

import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.handmark.sportcaster.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A web code's page keeps the "Android" bridge on the app's own https site only; a link to an outside site drops it. */
@RunWith(RobolectricTestRunner::class)
class WebControllerBridgeTest {
    @Test
    fun outsideLinkDropsTheBridge() {
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val controller = WebController(null, "https://www.cydevia.com/fantasy", false)
        // The root is set before onCreateBefore, and the web view is later looked up under this
        // root.
        controller.setRootView(root)
        controller.onCreateBefore(null)
        controller.onResume()
        // Runs the work the controller posted while it resumed, so the page and its bridge are in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        val page = root.findViewById(R.id.webview_instance) as WebView
        assertNotNull(shadowOf(page).getJavascriptInterface("Android"))
        // Calls the client's navigation hook directly, as a link tap would, without loading the
        // outside page.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://example.com/")
        assertNull(shadowOf(page).getJavascriptInterface("Android"))
    }
}
