/*
 * Hosts a headline video view in a list row and leaves all rendering to that view. The selection
 * listener is attached once, when the holder is created. Each bind only passes the new headline on
 * to the view.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadlineVideo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineVideoBinding

class NewsHeadlineVideoViewHolder(parent: ViewGroup, listener: INewsListItemSelectionListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private const val layout = R.layout.news_headline_video
        /**
         * The layout resource id doubles as the adapter view type.
         */
        const val type = layout
    }

    private val binding = NewsHeadlineVideoBinding.bind(itemView)

    init {
        binding.newsHeadlineVideoView.setItemSelectionListener(listener)
    }

    fun bind(headline: NewsHeadlineVideo) {
        binding.newsHeadlineVideoView.bind(headline)
    }
}
