/*
 * Shows a watch-live row. bind stores the model's event and sets the network label, and the watch
 * button passes the stored event to the live-video selection listener. The click handler is
 * installed once at construction, so it always reads whatever event the latest bind stored.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchDetailsWatchLiveModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMatchDetailsLiveVideoBinding

class MatchDetailsWatchLiveViewHolder(
    parent: ViewGroup,
    private val onMatchDetailsLiveVideoSelectedListener: LiveVideoItemSelectionListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.game_details_match_details_live_video
        /**
         * Public copy of the layout id, for use as a view type.
         */
        val type = R.layout.game_details_match_details_live_video
    }

    private val binding = GameDetailsMatchDetailsLiveVideoBinding.bind(itemView)
    private var eventData: EventData? = null

    init {
        binding.watchButton.setOnClickListener {
            // No event is stored before the first bind, so a tap before then does nothing.
            eventData?.let { onMatchDetailsLiveVideoSelectedListener.onVideoClicked(it) }
        }
    }

    fun bind(model: MatchDetailsWatchLiveModel) {
        eventData = model.eventData
        with (binding) {
            gameDetailWatchLiveNetwork.setTextOrGone(model.networkNameLabel)
        }
    }
}
