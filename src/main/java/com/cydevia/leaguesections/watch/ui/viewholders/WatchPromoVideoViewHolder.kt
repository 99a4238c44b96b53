/*
 * Shows one promo thumbnail and reports taps on it. bind stores the model and loads its image into
 * the thumbnail through GlideWrapper. The click listener set once in init reads that stored model,
 * so a tap before the first bind does nothing.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.model.OnWatchPromoClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchPromoVideoItemBinding

class WatchPromoVideoViewHolder(
    parent: ViewGroup,
    onWatchPromoClickedListener: OnWatchPromoClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = WatchPromoVideoItemBinding.bind(itemView)

    // Used to hold data incase user clicks cell
    private var watchPromoUiModel: WatchPromoUiModel? = null

    init {
        itemView.setOnClickListener {
            watchPromoUiModel?.let {
                onWatchPromoClickedListener.onWatchPromoClicked(it)
            }
        }
    }

    fun bind(model: WatchPromoUiModel) {
        this.watchPromoUiModel = model

        // A model with a null action disables the row, and a disabled view does not deliver clicks
        // to its listener, so such promos cannot be tapped.
        itemView.isEnabled = model.action != null

        val context = itemView.context
        GlideWrapper.loadWith(context, model.image).into(binding.watchPromoItemVideoThumbnail)
    }

    companion object {
        private val layout = R.layout.watch_promo_video_item
        val type = layout
    }
}
