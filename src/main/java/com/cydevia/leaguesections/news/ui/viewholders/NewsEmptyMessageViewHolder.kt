/*
 * Inflates the news empty-state row and fills it from a NewsEmptyMessage. The click handler is
 * attached once in init, while bind runs on each reuse and sets the top margin, the text and the
 * clear-filters visibility. The clear-filters button appears only when the message asks for it and
 * a listener was supplied.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.IFiltersClearedListener
import com.cydevia.leaguesections.news.ui.model.NewsEmptyMessage
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsEmptyItemBinding

/**
 * filtersClearedListener may be null, in which case clicks are ignored and bind keeps the button
 * hidden.
 */
class NewsEmptyMessageViewHolder(parent: ViewGroup, private val filtersClearedListener : IFiltersClearedListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_empty_item, parent, false)) {

    val binding = NewsEmptyItemBinding.bind(itemView)

    /**
     * The handler is attached once per holder, not on each bind, so reuse adds no extra listeners.
     */
    init {
        binding.clearFilters.setOnClickListener {
            filtersClearedListener?.let {
                it.clearFilters()
            }
        }
    }

    /**
     * The view type is the layout resource id, so it differs from that of rows built from other
     * layouts.
     */
    companion object {
        private val layout = R.layout.news_empty_item
        @JvmField
        val type = layout
    }

    fun bind(emptyMessage: NewsEmptyMessage) {

        // Both branches set the margin because holders are reused, and a recycled holder would
        // otherwise keep the previous item's margin.
        if (emptyMessage.shortTopMargin) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_150)
        } else {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_800)
        }

        binding.noNewsMessage.text = emptyMessage.message
        // The clear-filters button is only useful when someone can handle the click
        binding.clearFilters.visibility = if (emptyMessage.displayClearFilters && filtersClearedListener != null)  View.VISIBLE else View.GONE
    }
}
