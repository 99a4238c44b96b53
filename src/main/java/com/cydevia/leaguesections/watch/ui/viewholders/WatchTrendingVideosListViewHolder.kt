/*
 * Renders one row of an outer list: a header with an optional image and label, a play-all button
 * and a nested list of trending videos. The nested RecyclerView gets its adapter once in init,
 * sharing the row's click listener with its cells. Each bind stores the model for the play-all
 * handler and swaps the header and the video list into the existing adapter.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.WatchTrendingClickListener
import com.cydevia.leaguesections.watch.ui.adapters.TrendingVideoListAdapter
import com.cydevia.leaguesections.watch.ui.model.TrendingVideoUiModel
import com.cydevia.leaguesections.watch.ui.model.TrendingVideosListModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchTrendingVideosListBinding

class WatchTrendingVideosListViewHolder(parent: ViewGroup, watchTrendingClickListener: WatchTrendingClickListener): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout,parent,false)) {
    companion object {
        private val layout = R.layout.watch_trending_videos_list
        @JvmField
        val type = layout
    }

    var boundModel : TrendingVideosListModel? = null
    val binding = WatchTrendingVideosListBinding.bind(itemView)

    init{
        binding.watchTrendingVideoList.apply {
            // Nested scrolling is turned off so the inner list does not consume nested scroll
            // events meant for the enclosing scrolling parent.
            isNestedScrollingEnabled = false
            adapter = TrendingVideoListAdapter(watchTrendingClickListener)
        }

        binding.trendingListPlayAll.setOnClickListener {
            // Play-all reports the first video under the header label and row index, with null
            // where a single cell passes its position. It requires a non-empty list whose first
            // item is a TrendingVideoUiModel, or the index and cast throw.
            boundModel?.let {model ->
                watchTrendingClickListener.onTrendingRowInteraction(
                    (model.trendingVideos[0] as TrendingVideoUiModel).video,
                    model.headerUiModel.label,
                    model.rowIndex,
                    null)
            }
        }
    }

    fun bind(model: TrendingVideosListModel){
        boundModel = model
        val header = model.headerUiModel
        // The run branch executes only when imageUrl is null, because the let block ends in an
        // assignment and yields Unit, not null.
        header.imageUrl?.let {url ->
            GlideWrapper.loadWith(itemView.context, url)
                .into(binding.trendingHeaderLogo)
            binding.trendingHeaderLogo.visibility = View.VISIBLE
        } ?: run {
            binding.trendingHeaderLogo.visibility = View.GONE
        }
        // After the label is set, the adapter created in init gets this row's videos; the cast
        // depends on init having installed that adapter.
        binding.trendingListHeaderLabel.text = header.label
        (binding.watchTrendingVideoList.adapter as TrendingVideoListAdapter).videos = model.trendingVideos
    }
}
