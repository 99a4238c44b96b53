/*
 * Shows one non-live channel video in a RecyclerView list. The item, score-include and two
 * team-logo-container bindings are looked up once when the holder is created. Each bind call
 * stores its model and fills in the duration, title, thumbnail and optional team logo, then passes
 * the game data to bindTeamGame. The click listener reads the model stored by the latest bind, so
 * taps always report the video currently shown.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.watch.ui.VodInNamedRowClickListener
import com.cydevia.leaguesections.watch.ui.model.ChannelVideoUiModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.NonLivePlaylistVideoItemBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding

/**
 * The view is inflated with attachToRoot false because RecyclerView attaches item views itself.
 */
class ChannelVideoViewHolder(parent: ViewGroup, private val onVodClickedListener: VodInNamedRowClickListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.non_live_playlist_video_item
        /**
         * The view type is the layout id itself, so it stays unique among layout-based types.
         */
        val type= R.layout.non_live_playlist_video_item
    }

    private val binding = NonLivePlaylistVideoItemBinding.bind(itemView)
    private val scoreBinding = WatchTeamScoresIncludeBinding.bind(itemView.findViewById<View>(R.id.team_score_include_group))
    private val topTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById<View>(R.id.top_team_tbd_logo_container))
    private val bottomTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById<View>(R.id.bottom_team_tbd_logo_container))
    /**
     * This is null until the first bind, and a click before then does nothing.
     */
    private var currentVideo: ChannelVideoUiModel? = null

    init {
        itemView.setOnClickListener {
            currentVideo?.let {
                onVodClickedListener.onVodClicked(vod = it.video, rowName = it.channelRowName, rowIndex = it.rowIndex, indexOfVodInRow = it.videoPositionInRow)
            }
        }
    }

    fun bind(model: ChannelVideoUiModel) {
        currentVideo = model
        with(binding) {
            nonLivePlaylistItemVideoDuration.text = model.video.getVideoDuration().toString()
            nonLivePlaylistItemVideoTitle.setVisibleOrGone(model.gameUiModel == null)//only show title if there is no score linked to this video
            nonLivePlaylistItemVideoTitle.text = model.video.title
            GlideWrapper.loadWith(itemView.context, model.video.videoThumbnailUrl).into(nonLivePlaylistItemVideoThumbnail)
            // Visibility is set on both branches because holders are reused, so a logo from an
            // earlier item must be hidden.
            model.relatableTeamLogoUrl?.let { logoUrl ->
                GlideLogoWrapper.loadLogo(signature = VersionLeagueSignature(model.relatableTeamLeague), imageView = nonLivePlaylistItemFav, url = logoUrl)
                nonLivePlaylistItemFav.visibility = View.VISIBLE
            } ?: run { nonLivePlaylistItemFav.visibility = View.GONE }
        }
        // gameUiModel may be null here, as it is whenever the title is shown.
        bindTeamGame(scoreBinding, model.gameUiModel,
            topTeamGenericLogoBinding,
            bottomTeamGenericLogoBinding)
    }

}
