/*
 * Renders one news headline row: bind stores the model as the item to report on click, writes its
 * title and starts a Glide load of its thumbnail. The click listener, set once at construction,
 * reads whatever item the latest bind stored, so a recycled holder reports its current headline.
 * Thumbnail results go through a custom view target: success shows the image, failure shows a
 * generic news drawable, and clearing shows the placeholder.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamNewsHeadlineModel
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.widget.PercentageCropImageView
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.MyTeamNewsHeadlineItemBinding

class MyTeamNewsHeadlineViewHolder(parent: ViewGroup, private val newsHeadlineClickListener: INewsListItemSelectionListener): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
), LayoutContainer {

    private val binding = MyTeamNewsHeadlineItemBinding.bind(itemView)

    override val containerView: View? get() = itemView

    init {
        itemView.setOnClickListener {
            newsListItem?.let {
                newsHeadlineClickListener.onNewsListItemSelected(itemView.context, it)
            }
        }
    }

    /**
     * Null until the first bind, so clicks before then do nothing; its null initializer runs after
     * the init block, so init must not assign it.
     */
    private var newsListItem: INewsListItem? = null

    fun bind(model: MyTeamNewsHeadlineModel) {
        newsListItem = model as INewsListItem
        binding.myTeamNewsHeadlineText.text = model.title

        GlideWrapper.loadWith(itemView.context, model.getThumbnailUrl())
            .into(object : CustomViewTarget<ImageView, Drawable>(binding.myTeamNewsHeadlineThumbnail as PercentageCropImageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Failure shows a bundled drawable rather than leaving the image from the row
                    // this holder showed before.
                    binding.myTeamNewsHeadlineThumbnail.setImageResource(R.drawable.generic_news_thumbnail)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.myTeamNewsHeadlineThumbnail.setImageDrawable(resource)
                }

                // On clear, the placeholder replaces the last drawable.
                override fun onResourceCleared(placeholder: Drawable?) {
                    binding.myTeamNewsHeadlineThumbnail.setImageDrawable(placeholder)
                }
            })
    }

    companion object {
        private val layout = R.layout.my_team_news_headline_item

        @JvmField
        val type: Int = layout
    }
}
