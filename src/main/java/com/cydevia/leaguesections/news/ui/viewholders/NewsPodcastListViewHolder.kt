/*
 * Shows a podcasts promo row that holds a horizontal nested list fed by its own adapter. The item
 * decoration and the see-more click are wired once in init. Each bind swaps the adapter's items
 * and reattaches the adapter.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.HomeNewsPodcastsListItemDecoration
import com.cydevia.leaguesections.news.ui.OnNewsPodcastsPromoClickedListener
import com.cydevia.leaguesections.news.ui.adapters.HomeNewsPodcastAdapter
import com.cydevia.leaguesections.news.ui.model.NewsListPodcastsPromo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeNewsPodcastPromoCellBinding

class NewsPodcastListViewHolder(parent: ViewGroup, private val listener: OnNewsPodcastsPromoClickedListener? = null):
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    ) {

    /**
     * Created once per holder and kept across rebinds; it shares the optional listener with the
     * see-more button.
     */
    private val adapter = HomeNewsPodcastAdapter(listener)
    private val binding: HomeNewsPodcastPromoCellBinding = HomeNewsPodcastPromoCellBinding.bind(itemView)

    companion object {
        private val layout = R.layout.home_news_podcast_promo_cell
        @JvmField
        val type = layout
    }

    init {
        // Added in init so the decoration is applied only once; adding it on every bind would
        // stack duplicates.
        binding.homeNewsPodcastPromoList.addItemDecoration(HomeNewsPodcastsListItemDecoration(itemView.context))
        // With a null listener the click is ignored.
        binding.homeNewsPodcastPromoSeeMore.setOnClickListener { listener?.onSeeMoreClicked() }
    }

    fun bind(promo: NewsListPodcastsPromo) {
        adapter.items = promo.items
        binding.homeNewsPodcastPromoList.adapter = adapter
    }

}
