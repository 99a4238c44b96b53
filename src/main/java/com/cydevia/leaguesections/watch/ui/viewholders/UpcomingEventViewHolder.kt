/*
 * Shows one upcoming event in a RecyclerView row: its title labels, description, date, thumbnail,
 * station flag and, when present, the team-game score row and progress label. bind stores the
 * event in currentVideo, which the single click listener set up in init reads at tap time.
 * Team-game rendering is delegated to bindTeamGame and bindTeamGameStatus, using bindings to
 * included views found once at construction.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.model.OnUpcomingEventClickedListener
import com.cydevia.leaguesections.watch.ui.model.UpcomingEventUiModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding
import com.cysario.sclib.databinding.WatchUpcomingEventBinding

/**
 * The row is inflated from the companion's layout inside the constructor call, before any instance
 * field exists, which is why the layout id lives in the companion.
 */
public class UpcomingEventViewHolder(
    parent: ViewGroup,
    private val onUpcomingEventClickedListener: OnUpcomingEventClickedListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {

    /**
     * Null until the first bind, so a tap before then does nothing; each bind replaces it.
     */
    private var currentVideo: EventData? = null

    private val binding: WatchUpcomingEventBinding = WatchUpcomingEventBinding.bind(itemView)
    /**
     * The included score group and both generic logo containers are bound once per holder and
     * reused on every bind.
     */
    private val scoreBinding: WatchTeamScoresIncludeBinding =
        WatchTeamScoresIncludeBinding.bind(itemView.findViewById(R.id.team_score_include_group))
    private val topTeamGenericLogoBinding: GenericTeamLogoContainerBinding =
        GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.top_team_tbd_logo_container))
    private val bottomTeamGenericLogoBinding: GenericTeamLogoContainerBinding =
        GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.bottom_team_tbd_logo_container))

    init {
        // The listener reads currentVideo when tapped, not when registered, so it always reports
        // the most recently bound event.
        itemView.setOnClickListener {
            currentVideo?.let { onUpcomingEventClickedListener.onUpcomingEventClicked(it) }
        }
    }

    fun bind(model: UpcomingEventUiModel) {
        currentVideo = model.eventInterface

        val isLeagueEvent = isLeagueEvent(model.eventInterface)
        // clear texts since view is reused
        val headerLabel: TextView = if(isLeagueEvent) {
            binding.watchTitleLabel.watchLiveFirstLabelNonGame.text = ""
            binding.watchTitleLabel.watchLiveFirstLabel
        } else {
            binding.watchTitleLabel.watchLiveFirstLabel.text = ""
            binding.watchTitleLabel.watchLiveFirstLabelNonGame
        }
        val subLabel: TextView = if(isLeagueEvent) {
            binding.watchTitleLabel.watchLiveSecondLabelNonGame.text = ""
            binding.watchTitleLabel.watchLiveSecondLabel
        } else {
            binding.watchTitleLabel.watchLiveSecondLabel.text = ""
            binding.watchTitleLabel.watchLiveSecondLabelNonGame
        }
        // The display name may be null when the event has no league.
        VideoTitleHelper.setUpcomingVideoTitle(
            getLeagueDisplayName(model.eventInterface),
            model.eventInterface.networkName,
            headerLabel,
            subLabel,
            itemView.context,
        )
        binding.watchUpcomingEventDescription.text = model.videoDescription

        // The description shows only for events without a team game; with a team game it is hidden
        // and bindTeamGame shows the score row instead.
        binding.watchUpcomingEventDescription.setVisibleOrGone(model.teamGameModel == null)

        binding.watchUpcomingEventDate.text = model.dateTimeString

        GlideWrapper.loadWith(itemView.context, model.eventInterface.videoThumbnailUrl)
            .into(binding.watchUpcomingEventThumbnail)

        // A null team model or a null or empty status hides the progress label; otherwise the
        // event status decides whether the text is shown.
        if (model.teamGameModel?.gameStatus.isNullOrEmpty()) {
            binding.watchTitleLabel.watchLiveGameProgress.visibility = View.GONE
        } else {
            model.teamGameModel?.let {
                bindTeamGameStatus(
                    it.eventStatus,
                    it.gameStatus ?: "",
                    binding.watchTitleLabel,
                )
            }
        }
        // Called even with a null team model, which hides the score root for a recycled row.
        bindTeamGame(scoreBinding, model.teamGameModel, topTeamGenericLogoBinding, bottomTeamGenericLogoBinding)
        binding.watchUpcomingLiveStationFlag.setTextOrGone(model.eventInterface.callSignId)
    }

    public companion object {
        private val layout = R.layout.watch_upcoming_event
        /**
         * The layout id doubles as this holder's view type.
         */
        public val type: Int = R.layout.watch_upcoming_event
    }
}
