/*
 * Holds one hero news row in a RecyclerView. The layout is inflated and the click listener is
 * wired once when the holder is created. bind stores the headline and calls bindHero with both
 * flags left false. Each click reads the most recently stored headline, so clicks do nothing until
 * bind has run.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding

/**
 * View Holder for a news list item displayed in the new hero design
 *
 */
class NewsHeroViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * type and layout hold the same resource id; only type is public.
         */
        const val type = R.layout.news_hero_v2
        private const val layout = R.layout.news_hero_v2
    }

    /**
     * Stays null until the first bind and is replaced on each rebind.
     */
    private var boundHeadline: NewsHero? = null

    private val binding: NewsHeroV2Binding = NewsHeroV2Binding.bind(itemView)

    init {
        itemView.setOnClickListener {
            val headline = boundHeadline
            // A headline that is not an INewsListItem makes the click do nothing.
            val target = (headline as? INewsListItem) ?: return@setOnClickListener
            // Redzone-eligible items go to their own callback; all others go to
            // onNewsListItemSelected with a null third argument.
            if (headline?.isRedzoneEligibleNewsItem() == true) {
                listItemSelectionListener.onRedzoneEligibleArticleSelected(itemView.context, target)
            } else {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, target, null)
            }
        }
    }

    /**
     * Binds data from a NewsHero object to this view
     * @param headline A NewsHero object
     */
    fun bind(headline: NewsHero) {
        boundHeadline = headline
        // The default flags mean elapsed time is always considered, and live videos always show
        // the live tag.
        bindHero(binding, headline)
    }

}
