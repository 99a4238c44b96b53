/*
 * Shows a section header with a title, an optional "new" tag and an optional subtitle, filled from
 * either of two header models. Each bind sets the visibility of every optional view explicitly. A
 * recycled holder may carry state left by the other model kind.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.model.NewsBackfillHeader
import com.cydevia.leaguesections.news.ui.model.NewsHeader
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeaderItemBinding

class NewsHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    companion object {
        private val layout = R.layout.news_header_item
        val type = layout
    }

    val binding = NewsHeaderItemBinding.bind(itemView)

    /**
     * A backfill header has only a title, so the tag and subtitle are always hidden.
     */
    fun bind(headerModel: NewsBackfillHeader) {
        binding.newsHeaderTitle.text = headerModel.headerTitle
        binding.newTag.visibility = View.GONE
        binding.newsHeaderSubtitle.visibility = View.GONE
    }

    fun bind(headerModel: NewsHeader) {
        binding.newTag.setVisibleOrGone(headerModel.isNew)
        binding.newsHeaderTitle.text = headerModel.title

        binding.newsHeaderSubtitle.text = headerModel.subtitle
        // The subtitle is shown only when it is non-null and non-empty; for example, "" hides it.
        binding.newsHeaderSubtitle.setVisibleOrGone(headerModel.subtitle.isNullOrEmpty().not())
    }
}
