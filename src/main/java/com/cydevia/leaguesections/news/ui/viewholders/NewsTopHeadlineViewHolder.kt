/*
 * Holds a plain top headline row and passes all view binding to bindTopHeadline with both
 * scoreboard flags at their false defaults. Taps go to the selection listener: a Redzone-eligible
 * headline goes to onRedzoneEligibleArticleSelected and stops there, and any other headline goes
 * to onNewsListItemSelected with a null third argument. Before the first bind a tap does nothing.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTopHeadlineItemBinding

class NewsTopHeadlineViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        )
        .inflate(layout, parent, false)) {

    private val binding = NewsTopHeadlineItemBinding.bind(itemView)

    private var boundHeadline: NewsTopHeadline? = null

    init {
        itemView.setOnClickListener {
            boundHeadline?.let { headline ->
                if (headline.isRedzoneEligibleNewsItem()) {
                    listItemSelectionListener.onRedzoneEligibleArticleSelected(itemView.context, headline)
                    // Returning here keeps an eligible headline from also being reported as an
                    // ordinary selection.
                    return@setOnClickListener
                }
            }
            boundHeadline?.let { listItemSelectionListener.onNewsListItemSelected(itemView.context, it, null) }
        }
    }

    fun bind(headline: NewsTopHeadline) {
        boundHeadline = headline
        bindTopHeadline(binding, headline)
    }

    companion object {
        private const val layout = R.layout.news_top_headline_item
        /**
         * The view type is the layout id, which isTopHeadlineViewHolderType compares against.
         */
        const val type = layout
    }

}
