/*
 * Shows one article blurb row in a RecyclerView. The constructor inflates the blurb layout. bind
 * copies the title and description into the views and records the content id. A single item-wide
 * click listener, set once in init, reports taps on the row to the selection listener.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleBlurbModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsPreviewArticleBlurbBinding

class ArticleBlurbViewHolder(parent: ViewGroup, private val selectionListener: ArticleItemSelectionListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

     companion object {
        private val layout = R.layout.game_details_preview_article_blurb
        val type = R.layout.game_details_preview_article_blurb
    }

    private val binding = GameDetailsPreviewArticleBlurbBinding.bind(itemView)
    /**
     * Null until bind runs, and while it is null, taps on the row are ignored.
     */
    private var contentId: String? = null

    private val clickListener = View.OnClickListener {
        contentId?.let {
            selectionListener.onArticleBlurbClicked()
        }
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: ArticleBlurbModel) {
        binding.previewBlurbTitle.setText(model.title)
        binding.previewBlurbContent.setText(model.description)
        contentId = model.contentId
    }
}
