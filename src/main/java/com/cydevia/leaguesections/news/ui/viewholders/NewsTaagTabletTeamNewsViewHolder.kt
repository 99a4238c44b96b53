/*
 * Tablet team news block. bind loads the first news item's thumbnail into a separate lead image
 * view and submits the whole item list to a nested adapter, whose taps go to the selection
 * listener. The adapter and its item decoration are attached once at construction, so rebinding
 * only changes the image and the list.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.adapters.NewsTaagTabletTeamNewsItemDecoration
import com.cydevia.leaguesections.news.ui.adapters.NewsTaagTabletTeamNewsListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletTeamNewsModel
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagTabletTeamNewsBinding

class NewsTaagTabletTeamNewsViewHolder(parent: ViewGroup, itemSelectionListener: INewsListItemSelectionListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagTabletTeamNewsBinding.bind(itemView)
    private val adapter = NewsTaagTabletTeamNewsListAdapter(itemSelectionListener)

    init {
        binding.newsTaagTabletTeamNewsRecycler.adapter = adapter
        binding.newsTaagTabletTeamNewsRecycler.addItemDecoration(NewsTaagTabletTeamNewsItemDecoration(itemView.context))
    }

    fun bind(model: NewsTaagTabletTeamNewsModel) {
        // There are three outcomes here. If the first item has a thumbnail URL, that image is
        // loaded at a size limited by ImageHelper. If the first item has no URL, or the list is
        // empty, the image is cleared with resource id 0. Clearing keeps a recycled holder from
        // showing the previous block's picture.
        model.teamNewsItems.firstOrNull()?.let { // load first headline into first headline image
            if (it.getThumbnailUrl() != null) {
                val url = it.getThumbnailUrl()
                binding.apply {
                    GlideWrapper.loadWith(root.context, ImageHelper.getImageUrlLimitingSize(root.context, url!!)).into(firstHeadlineThumbnail)
                }
            } else {
                binding.firstHeadlineThumbnail.setImageResource(0)
            }
        } ?: kotlin.run {
            binding.firstHeadlineThumbnail.setImageResource(0)
        }

        // The full list is submitted here, including the first item, whose thumbnail was handled
        // above.
        adapter.submitList(model.teamNewsItems)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_tablet_team_news
        val type = layout

    }

}
