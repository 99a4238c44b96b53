/*
 * Inflates and binds one list row that promotes an upcoming live event. Each `bind` records the
 * model, reports an impression by the event title, then fills the thumbnail, station flag, title
 * and reminder text. The click listener is created once and attached in `init`, but it reads
 * whichever model was bound last, so a recycled row forwards the current item's event data. A tap
 * that arrives before the first `bind` does nothing.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.common.model.UpcomingEventPromoModel
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrInvisible
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsUpcomingEventPromoBinding

class UpcomingEventPromoViewHolder(
    parent: ViewGroup,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * `type` is the layout resource id, so an adapter can use this row's layout id as its view
     * type.
     */
    companion object {
        private val layout: Int = R.layout.game_details_upcoming_event_promo
        val type: Int = layout
    }

    private val binding = GameDetailsUpcomingEventPromoBinding.bind(itemView)
    /**
     * This is null until the first `bind`, and each `bind` replaces it. That lets the single click
     * listener follow the row through recycling.
     */
    private var boundModel: UpcomingEventPromoModel? = null

    private val clickListener = View.OnClickListener {
        boundModel?.let {
            liveVideoItemSelectionListener.onVideoClicked(it.eventData)
        }
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: UpcomingEventPromoModel) {
        boundModel = model

        // The impression is reported on every `bind`, including rebinds of a recycled row, and
        // only the title is passed.
        upcomingLiveVideoPromoImpressionListener.onLiveVideoBound(model.eventData.title)

        // The thumbnail might not be present.
        val videoThumbnailUrl = model.eventData.videoThumbnailUrl
        // Both branches set visibility explicitly because a recycled row keeps whatever visibility
        // its previous item left. INVISIBLE keeps the views' layout space, unlike GONE.
        if (videoThumbnailUrl != null) {
            GlideWrapper.loadInto(itemView.rootView.context, videoThumbnailUrl, binding.upcomingEventThumbnail)
            binding.upcomingEventThumbnail.visibility = View.VISIBLE
            binding.gameDetailsUpcomingStationFlag.setTextOrInvisible(model.eventData.callSignId)
        } else {
            binding.upcomingEventThumbnail.visibility = View.INVISIBLE
            binding.gameDetailsUpcomingStationFlag.visibility = View.INVISIBLE
        }
        binding.upcomingEventTitle.text = model.eventData.title
        binding.upcomingEventReminderStatus.text = model.reminderText
    }
}
