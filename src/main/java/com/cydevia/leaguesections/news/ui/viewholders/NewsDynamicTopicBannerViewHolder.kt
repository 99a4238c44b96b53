/*
 * Shows a banner image in a list row and sends the banner's deep link to an optional listener when
 * the row is tapped. The constructor inflates the layout. The init block installs one click
 * handler, which reads whatever model the latest bind stored. Each bind replaces that model, sets
 * whether the row can be clicked and starts the image load.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsDynamicTopicBannerClickListener
import com.cydevia.leaguesections.news.ui.model.NewsDynamicTopicBannerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsDynamicTopicBannerItemBinding

class NewsDynamicTopicBannerViewHolder(
    parent: ViewGroup,
    val listener: INewsDynamicTopicBannerClickListener?
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    ) {
    companion object {
        private val layout = R.layout.news_dynamic_topic_banner_item
        /**
         * The view type is the layout resource id, so each row layout gets its own distinct type
         * value.
         */
        val type = layout
    }

    private val binding = NewsDynamicTopicBannerItemBinding.bind(itemView)
    /**
     * Stays null until the first bind, and taps are ignored while it is null.
     */
    private var item: NewsDynamicTopicBannerModel? = null

    init {
        itemView.setOnClickListener {
            item?.let { bannerModel ->
                bannerModel.deepLink?.let { deepLink ->
                    listener?.onBannerClicked(deepLink)
                }
            }
        }
    }

    fun bind(model: NewsDynamicTopicBannerModel) {
        item = model
        // Rows without a deep link are made non-clickable, and the click handler checks for a null
        // link again before calling the listener.
        itemView.isClickable = model.deepLink != null

        GlideWrapper.loadWith(itemView.context, model.imageUrl)
            .into(binding.newsDynamicTopicBannerImage)
    }
}
