/*
 * Inflates a cover layout, binds a news headline's thumbnail, title and age/author line into it,
 * and routes taps to an optional selection listener. The click listeners are set once in init and
 * read the headline through boundModel, which bind replaces on each reuse, so a tap acts on the
 * latest bound item and does nothing before the first bind. Taps on the image and on the root
 * behave the same: redzone-eligible headlines go to onRedzoneEligibleArticleSelected, and all
 * others go to onNewsListItemSelected with a null third argument.
 */
package com.cydevia.ataglance.taag.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.ataglance.taag.model.NewsTaagCoverItem
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.viewholders.bindAgeAndAuthor
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagCoverItemBinding

class NewsTaagCoverItemViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: NewsTaagCoverItemBinding
    private var boundModel: NewsTaagCoverItem? = null

    init {
        binding = NewsTaagCoverItemBinding.bind(itemView)
        binding.coverImg.setOnClickListener {
            boundModel?.let { boundModel ->
                if(boundModel.headline.isRedzoneEligibleNewsItem()) {
                    listItemSelectionListener?.onRedzoneEligibleArticleSelected(itemView.context, boundModel.headline)
                    // Returning here keeps an eligible headline from also firing the ordinary
                    // selection callback.
                    return@setOnClickListener
                }
                listItemSelectionListener?.onNewsListItemSelected(itemView.context, boundModel.headline, null)
            }
        }
        binding.root.setOnClickListener {
            boundModel?.let { boundModel ->
                if(boundModel.headline.isRedzoneEligibleNewsItem()) {
                    listItemSelectionListener?.onRedzoneEligibleArticleSelected(itemView.context, boundModel.headline)
                    return@setOnClickListener
                }
                listItemSelectionListener?.onNewsListItemSelected(itemView.context, boundModel.headline, null)
            }
        }
    }

    fun bind(newsTaagCoverItem: NewsTaagCoverItem) {
        boundModel = newsTaagCoverItem
        GlideWrapper.loadWith(itemView.context, newsTaagCoverItem.headline.getThumbnailUrl())
            .into(binding.coverImg)
        binding.coverTitle.text = newsTaagCoverItem.headline.getTitle()
        bindAgeAndAuthor(itemView.context, binding.coverMeta, newsTaagCoverItem.headline, false)
    }

    companion object {
        /**
         * The layout id doubles as the view type, so an adapter can match that type to this
         * holder.
         */
        private val layout = R.layout.news_taag_cover_item
        val type = layout
    }
}
