/*
 * Inflates the news error row and fills it from a NewsErrorMessage. Whether the refresh button is
 * shown is decided once at construction, from whether a refresh listener was passed. bind runs on
 * each reuse and sets the top margin, the message and the clear-filters visibility.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.IFiltersClearedListener
import com.cydevia.leaguesections.news.ui.INewsRefreshListener
import com.cydevia.leaguesections.news.ui.model.NewsErrorMessage
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsErrorItemBinding

/**
 * refreshListener is not stored, and only the click lambda captures it.
 */
class NewsErrorMessageViewHolder(parent: ViewGroup, refreshListener: INewsRefreshListener?, private val filtersClearedListener: IFiltersClearedListener? = null)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_error_item, parent, false)) {

    val binding = NewsErrorItemBinding.bind(itemView)

    init {
        // With no refresh listener the button is hidden for the holder's whole life, since bind
        // never changes it.
        if (refreshListener != null) {
            binding.refreshButton.setOnClickListener {
                refreshListener.refresh()
            }
        } else {
            binding.refreshButton.visibility = View.GONE
        }
        // Attached even when filtersClearedListener is null, in which case a click does nothing.
        binding.clearFilters.setOnClickListener {
            filtersClearedListener?.clearFilters()
        }
    }

    /**
     * The view type is the layout resource id, so it differs from that of rows built from other
     * layouts.
     */
    companion object {
        private val layout = R.layout.news_error_item
        @JvmField
        val type = layout
    }

    fun bind(errorMessage: NewsErrorMessage) {

        // Both branches set the margin so a recycled holder never keeps the previous item's value.
        if (errorMessage.shortTopMargin) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_150)
        } else {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_800)
        }
        binding.emptyBodyMessage.text = errorMessage.message
        // Visibility here depends only on displayClearFilters, not on whether a listener exists.
        binding.clearFilters.visibility = if (errorMessage.displayClearFilters)  View.VISIBLE else View.GONE
    }
}
