/*
 * Drives the layout manager with ad overlay expand and collapse events, against a player whose
 * video view starts at 640 by 360. It checks that this size comes back after a collapse, even when
 * the events arrive before the main looper has run anything they post.
 */
package com.zalravio.android.avia.player.player.extension

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zalravio.android.avia.player.event.AdOverlayCollapseEvent
import com.zalravio.android.avia.player.event.AdOverlayExpandEvent
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.core.AviaPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video SDK hides the video view while an ad overlay is expanded and restores it after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerLayoutManagerTest {
    /**
     * The view is assigned before playbackHandlers.create() runs, so it is already set when the
     * handlers are created.
     */
    private class ViewPlayer(context: Context, view: View) : AviaPlayer(context, AbstractAviaPlayer.Config()) {
        init {
            videoView = view
            playbackHandlers.create()
        }
    }

    @Test
    fun collapseRightAfterExpandRestoresTheVideoViewSize() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context).apply { layoutParams = ViewGroup.LayoutParams(640, 360) }
        val manager = PlayerLayoutManager(ViewPlayer(context, view))

        // Both events are handled before the looper is idled, so anything the expand posted runs
        // only after the collapse has been seen.
        manager.onEvent(AdOverlayExpandEvent())
        manager.onEvent(AdOverlayCollapseEvent())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(640, view.layoutParams.width)
        assertEquals(360, view.layoutParams.height)
    }

    @Test
    fun secondExpandBeforeTheHideRunsKeepsTheSizeToRestore() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context).apply { layoutParams = ViewGroup.LayoutParams(640, 360) }
        val manager = PlayerLayoutManager(ViewPlayer(context, view))

        // The second expand arrives while the view still has its 640 by 360 size. After the looper
        // runs and a collapse is handled, the view must still return to 640 by 360.
        manager.onEvent(AdOverlayExpandEvent())
        manager.onEvent(AdOverlayExpandEvent())
        shadowOf(Looper.getMainLooper()).idle()
        manager.onEvent(AdOverlayCollapseEvent())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(640, view.layoutParams.width)
        assertEquals(360, view.layoutParams.height)
    }
}
