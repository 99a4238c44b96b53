package com.handmark.sportcaster

import android.content.Intent
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page opened as the About screen opens it shows back, forward and share side by side in the bar below the web view. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityBarTest {
    @Test
    fun browserButtonsSitInOneBarBelowThePage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("league", "settings").putExtra("url", "about:blank")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().visible().get()
        val (page, back, forward, share) = listOf(R.id.webview_instance, R.id.navaction_back, R.id.navaction_forward, R.id.navaction_share)
            .map { IntArray(2).also { xy -> web.findViewById(it)!!.getLocationInWindow(xy) } }
        assertTrue("${back.toList()} ${forward.toList()} ${share.toList()}",
            back[1] == forward[1] && back[1] == share[1] && back[0] < forward[0] && forward[0] < share[0] && back[1] > page[1])
    }
}
