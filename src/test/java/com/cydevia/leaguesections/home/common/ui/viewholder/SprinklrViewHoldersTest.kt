/*
 * Builds Sprinklr view holders directly inside an AppCompatActivity, filling the collaborators
 * these checks do not use with proxies that answer null to every call. One test checks that the
 * mixed-media holder opens its pager on the page stored for the post's id. The other checks that
 * showing the video holder's thumbnail destroys a bound player that is still starting.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.leaguesections.home.common.ui.adapter.SprinklrMixedMediaPagePositionStore
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaImage
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SprinklrViewHoldersTest {

    /**
     * java.lang.reflect.Proxy works only for interfaces, and a null answer to a method with a
     * primitive return type throws NullPointerException on unboxing, so these stubs suit only
     * collaborators whose primitive-returning methods are not called.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * setTheme runs before any holder is built with this activity as context, so AppTheme
     * attributes resolve in the row layouts.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    @Test
    fun firstBindRestoresTheStoredPage() {
        val activity = activity()
        // Page 2 is stored under post-1, the id carried by the model bound below.
        val store = SprinklrMixedMediaPagePositionStore().apply { setPage("post-1", 2) }
        val holder = SprinklrMixedMediaViewHolder(FrameLayout(activity), null, activity, OmnitureData("home", null, null),
            stub(), stub(), stub(), stub(), store)
        // Three pages, so index 2 is the last page and a valid target.
        val media = listOf("a", "b", "c").map { SprinklrMixedMediaImage.build(Image("https://img/$it.jpg"), null) }
        holder.bind(SprinklrMixedMediaUiModel(ContentMetaDataPayload(ContentMetaDataRelated(), isUpdatingLive = false, isTrending = false),
            "post-1", "Title", false, media, null, null))
        val pager = holder.itemView.findViewById<ViewPager2>(R.id.sprinklr_view_pager)
        // The pager is attached and idled only after bind, so the restored page must survive its
        // first layout.
        activity.setContentView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun thumbnailStopsAPlayerThatIsStillStarting() {
        val activity = activity()
        val holder = SprinklrVideoViewHolder(FrameLayout(activity), null, stub(), activity, OmnitureData("home", null, null),
            false, stub(), stub(), stub())
        var destroyed = false
        val config = PlayVideoConfigWrapper()
        // a player that has its config but no progress yet, so the thumbnail still shows
        val player = Proxy.newProxyInstance(IVideoPlayer::class.java.classLoader, arrayOf(IVideoPlayer::class.java)) { _, m, _ ->
            when (m.name) { "getConfig" -> config; "destroy" -> { destroyed = true; null }; else -> if (m.returnType == java.lang.Boolean.TYPE) false else null }
        } as IVideoPlayer
        // The proxy above answers false to every Boolean method, because null there would throw on
        // unboxing; it answers getConfig with the config and records destroy.
        holder.itemView.findViewById<SportsVideoView>(R.id.autoplay_video_view).bindToPlayer(player)
        holder.displayThumbnail()
        // displayThumbnail must have called destroy on the bound player.
        assertTrue(destroyed)
    }
}
