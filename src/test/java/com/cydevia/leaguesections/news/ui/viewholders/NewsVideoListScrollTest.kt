/*
 * Binds NewsVideoListViewHolder twice to the same five-video NewsVideoList. It scrolls the nested
 * RecyclerView between the two binds and checks that the horizontal offset reached is unchanged
 * after the second bind.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news row of videos keeps the place the user scrolled its list to when the row is bound again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NewsVideoListScrollTest {

    @Test
    fun rebindKeepsTheScrolledPlace() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // Selection callbacks do nothing; the test only binds and scrolls.
        val listener = object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(context: Context, selectedItem: INewsListItem, gameTitle: String?) {}
            override fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface) {}
            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {}
        }
        val holder = NewsVideoListViewHolder(parent, activity, listener, null)
        parent.addView(holder.itemView)
        val list = holder.itemView.findViewById<RecyclerView>(R.id.news_video_list_recycler_view)
        // The test sets a horizontal manager itself because computeHorizontalScrollOffset returns
        // 0 when the layout manager cannot scroll horizontally, which would let the assertion pass
        // without any scrolling.
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Five videos, v1 to v5, give enough items to scroll by 200 px.
        val videos = NewsVideoList(RelatableVideos().apply { videoList = (1..5).map { RelatableVideo(videoId = "v$it", videoTitle = "Video $it") } },
                OmnitureData.newInstance("news"))
        holder.bind(videos, null)
        // Runs the posted layout passes so the items exist before the scroll.
        shadowOf(Looper.getMainLooper()).idle()

        // The list may move less than 200 px if its content is short, so the test compares against
        // the offset read back, not against 200.
        list.scrollBy(200, 0)
        val scrolled = list.computeHorizontalScrollOffset()
        // Binding the same model again stands in for the row being bound anew while the user has
        // scrolled it.
        holder.bind(videos, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(scrolled, list.computeHorizontalScrollOffset())
    }
}
