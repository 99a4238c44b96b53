/*
 * Shows an article preview, a title and a description, as a RecyclerView row and reports taps on
 * its background to an ArticleItemSelectionListener. bind() stores the model's contentId in a
 * mutable field, and the single click listener attached in init reads that field at tap time.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchPreviewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMatchPreviewBinding

class MatchPreviewViewHolder(
    parent: ViewGroup,
    listener: ArticleItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type: Int get() = layout
        private val layout get() = R.layout.game_details_match_preview
    }

    private var contentId: String? = null
    private val binding = GameDetailsMatchPreviewBinding.bind(itemView)
    private val selectionListener: ArticleItemSelectionListener = listener

    /**
     * A tap is ignored when the last bound model had a null contentId, and the callback itself
     * carries no id.
     */
    private val clickListener = View.OnClickListener {
        if (contentId != null) selectionListener.onArticleBlurbClicked()
    }

    init {
        binding.background.setOnClickListener(clickListener)
    }

    fun bind(model: MatchPreviewModel) = with(binding) {
        articleTitle.text = model.title
        articleDescription.text = model.description
        contentId = model.contentId
    }
}
