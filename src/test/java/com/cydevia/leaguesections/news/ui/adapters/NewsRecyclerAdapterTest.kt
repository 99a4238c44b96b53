/*
 * Builds NewsRecyclerAdapter with a listener that ignores all selections and submits one featured
 * live video model. It then creates and binds the holder for position 0 by hand, with no
 * RecyclerView. The test requires that holder to be a FeaturedLiveVideoItemViewHolder.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.FeaturedLiveVideoModel
import com.cydevia.leaguesections.news.ui.viewholders.FeaturedLiveVideoItemViewHolder
import com.cydevia.utils.OmnitureData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home news list's featured live video (added when a live event is on) gets its own row. */
@RunWith(RobolectricTestRunner::class)
class NewsRecyclerAdapterTest {

    @Test
    fun featuredLiveVideoGetsItsRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each callback returns Unit, because only the row type is checked.
        val adapter = NewsRecyclerAdapter(activity, object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(context: Context, selectedItem: INewsListItem, gameTitle: String?) = Unit
            override fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface) = Unit
            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) = Unit
        })
        // A single item, so position 0 below refers to it.
        adapter.submitList(listOf(FeaturedLiveVideoModel(OmnitureData("home", null, null))))

        // The FrameLayout serves only as the parent for inflation, and getItemViewType(0) chooses
        // which holder is made.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        // Bind runs too, so an exception while binding the model also fails the test.
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder is FeaturedLiveVideoItemViewHolder)
    }
}
