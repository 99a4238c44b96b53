/*
 * Binds one live-video row in a RecyclerView list. The holder inflates the layout once, binds the
 * included score and logo sub-layouts by view id, and installs one click listener in init. Each
 * bind call stores the event data, so the listener reports whichever event is bound at tap time.
 * It then sizes the cell, loads or clears the thumbnail, and sends the title into either the
 * league or the non-league label pair. Last it sets the description, tag, game progress, team
 * scores and station flag. Taps do nothing until bind has run once, because the stored event is
 * still null.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.LiveVideoUiModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.WatchLiveVideoBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding

class LiveVideoViewHolder(
    parent: ViewGroup,
    private val onLiveVideoClickedListener: OnLiveVideoClickedListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Null until the first bind; a recycled holder's listener reports the event from its latest
     * bind, not its first.
     */
    private var currentVideo: EventData? = null
    private val binding = WatchLiveVideoBinding.bind(itemView)
    /**
     * The score group and both placeholder logo containers are included layouts, so each gets its
     * own binding from a view id rather than from the main binding.
     */
    private val scoreBinding =
        itemView.findViewById<View>(R.id.team_score_include_group).let {
            WatchTeamScoresIncludeBinding.bind(it)
        }

    private val topTeamGenericLogoBinding =
        itemView.findViewById<View>(R.id.top_team_tbd_logo_container).let {
            GenericTeamLogoContainerBinding.bind(it)
        }

    private val bottomTeamGenericLogoBinding =
        itemView.findViewById<View>(R.id.bottom_team_tbd_logo_container).let {
            GenericTeamLogoContainerBinding.bind(it)
        }

    init {
        itemView.setOnClickListener { currentVideo?.let { onLiveVideoClickedListener.onLiveVideoClicked(it) } }
    }

    fun bind(
        model: LiveVideoUiModel,
        hqTitleUpdater: IVideoDescriptionViewUpdater?,
    ) {
        currentVideo = model.eventData

        // Only non-tablet layouts change the width; on tablets the inflated width is kept.
        if (!Configuration.isTabletLayout(itemView.context)) {
            val layoutParams = binding.root.layoutParams
            // A single live video fills the row; otherwise cells use a fixed width
            layoutParams.width =
                if (bindingAdapter?.itemCount == 1) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    Configuration.getDimenAsPx(itemView.context, R.dimen.watch_live_video_cell_width)
                }
            // The params are assigned back because View.setLayoutParams requests a new layout, so
            // the edited width takes effect.
            binding.root.layoutParams = layoutParams
        }

        val thumbnailUrl = model.thumbnailUrl
        if (thumbnailUrl != null) {
            GlideWrapper
                .loadWith(
                    itemView.context,
                    ImageHelper.getImageUrlLimitingSize(itemView.context, thumbnailUrl),
                ).into(binding.watchLiveVideoThumbnail)
        } else {
            // A recycled view may still show or be loading the previous item's image, so it is
            // cleared and the drawable removed when this item has no URL.
            GlideWrapper.clear(itemView.context, binding.watchLiveVideoThumbnail)
            binding.watchLiveVideoThumbnail.setImageDrawable(null)
        }

        val isLeagueEvent = isLeagueEvent(model.eventData)

        // Each title slot has a league twin and a non-league twin. The unused one is blanked so
        // text from an earlier bind of the other kind doesn't linger. For a league event, both
        // NonGame labels become "" and the standard labels receive the title.
        val watchLiveFirstLabel =
            if (isLeagueEvent) {
                binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame.text = ""
                binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel
            } else {
                binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel.text = ""
                binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame
            }

        val watchLiveSecondLabel =
            if (isLeagueEvent) {
                binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame.text = ""
                binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel
            } else {
                binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel.text = ""
                binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame
            }
        VideoTitleHelper.setLiveVideoTitle(model.title.first, model.title.second, watchLiveFirstLabel, watchLiveSecondLabel, itemView.context)

        binding.watchLiveVideoDescription.text = model.description
        // Team-game items hide the description, because their scores take its place.
        binding.watchLiveVideoDescription.setVisibleOrGone(model.watchTeamGameUiModel == null)
        hqTitleUpdater?.setVideoDescriptionTextView(binding.watchLiveVideoDescription)

        binding.watchParamountTag.root.visibility = if (model.isParamountPlusNetwork) View.VISIBLE else View.GONE

        // Only a non-empty gameStatus reaches bindTeamGameStatus; a null model, a null status or
        // "" hides the progress view.
        if (model.watchTeamGameUiModel != null && model.watchTeamGameUiModel?.gameStatus?.isNotEmpty() == true) {
            bindTeamGameStatus(model.watchTeamGameUiModel!!.eventStatus, model.watchTeamGameUiModel?.gameStatus ?: "", binding.watchLeagueAndNetworkLabel)
        } else {
            binding.watchLeagueAndNetworkLabel.watchLiveGameProgress.visibility = View.GONE
        }

        // Called even when the team-game model is null, so the score and logo views are reset for
        // non-game items too.
        bindTeamGame(scoreBinding, model.watchTeamGameUiModel, topTeamGenericLogoBinding, bottomTeamGenericLogoBinding)

        val callSignId = model.eventData.callSignId
        binding.watchLiveStationFlag.setTextOrGone(callSignId)
    }

    companion object {
        private val layout = R.layout.watch_live_video
        /**
         * The view-type value is the layout resource id itself.
         */
        val type = R.layout.watch_live_video
    }
}
