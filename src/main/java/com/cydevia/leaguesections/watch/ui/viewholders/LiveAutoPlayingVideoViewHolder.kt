/*
 * Shows one live video cell in a RecyclerView, either autoplaying the stream inline or falling
 * back to a static thumbnail. The bind method fills the title labels, description, thumbnail, team
 * scores and station flag, then decides whether to start a new player, reuse a running one or show
 * the thumbnail. Players come from VideoPlayerProvider keyed by the event's id, so a recycled or
 * rebound holder can attach to a player that is already configured. A single cached
 * SportsVideoView.StateListener switches the cell between the thumbnail and video states as the
 * player reports readiness, buffering, completion or errors. Fields set in bind (currentVideo,
 * omnitureData) are read later by the click handler and the listener callbacks.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.ui.IVideoPlayerBoundListener
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.LiveAutoPlayingVideoUiModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.WatchAutoplayingVideoBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding

class LiveAutoPlayingVideoViewHolder(
    parent: ViewGroup,
    private val onLiveVideoClickedListener: OnLiveVideoClickedListener,
    private val videoPlayerProvider: VideoPlayerProvider)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * layout is the resource inflated in the constructor; type exposes the same resource id,
     * usable as the adapter's view type for this holder.
     */
    companion object {

        private const val TAG = "LiveAutoPlayingVideoViewHolder"

        private val layout = R.layout.watch_autoplaying_video
        val type = R.layout.watch_autoplaying_video
    }

    /**
     * Set on every bind and read by the click listener and onPlayerRecreated; null until the first
     * bind.
     */
    private var currentVideo: EventData? = null

    /**
     * Created once by getStateListener and reused, so every bind hands the video view the same
     * listener instance.
     */
    private var stateListener : SportsVideoView.StateListener? = null
    /**
     * Replaced on each bind and read lazily by getTrackingContextMap when the player asks for
     * tracking parameters.
     */
    private var omnitureData: OmnitureData? = null

    private val binding = WatchAutoplayingVideoBinding.bind(itemView)
    /**
     * The included layouts are bound through findViewById on their container ids rather than
     * through the root binding.
     */
    private val scoreBinding = WatchTeamScoresIncludeBinding.bind(itemView.findViewById(R.id.team_score_include_group))
    private val topTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.top_team_tbd_logo_container))
    private val bottomTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.bottom_team_tbd_logo_container))

    init {
        // Clicks before the first bind do nothing because currentVideo is still null.
        itemView.setOnClickListener {
            currentVideo?.let {
                onLiveVideoClickedListener.onLiveVideoClicked(it)
            }
        }
    }

    fun bind(model: LiveAutoPlayingVideoUiModel, playerProvider: IVideoPlayerBoundListener, lifecycleOwner: LifecycleOwner, hqTitleUpdater: IVideoDescriptionViewUpdater?,) {
        // Remember what this holder showed before so a recycled holder restarts playback for a new video
        val previousVideoId = currentVideo?.ID
        currentVideo = model.liveVideoInterface

        // On phones a lone item fills the row width, while two or more items each take the fixed
        // cell width from resources.
        if (!Configuration.isTabletLayout(itemView.context)) {
            val lp = binding.root.layoutParams
            lp.width = if (bindingAdapter?.itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT
            else Configuration.getDimenAsPx(itemView.context, R.dimen.watch_live_video_cell_width)
            binding.root.layoutParams = lp
        }

        val isLeagueEvent = isLeagueEvent(model.liveVideoInterface)

        // League events use the game label pair and others use the non-game pair; the unused label
        // is blanked so a recycled holder keeps no stale text.
        val watchLiveFirstLabel = if (isLeagueEvent) {
            binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame.text = ""
            binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel
        } else {
            binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel.text = ""
            binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame
        }

        val watchLiveSecondLabel = if (isLeagueEvent) {
            binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame.text = ""
            binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel
        } else {
            binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel.text = ""
            binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame
        }

        VideoTitleHelper.setLiveVideoTitle(model.title.first, model.title.second, watchLiveFirstLabel, watchLiveSecondLabel, itemView.context)
        binding.watchAutoplayingVideoDescription.text = model.description
        // The description is visible only when no team game model is present.
        binding.watchAutoplayingVideoDescription.setVisibleOrGone(model.watchTeamGameUiModel == null)
        hqTitleUpdater?.setVideoDescriptionTextView(binding.watchAutoplayingVideoDescription)
        // Without a thumbnail URL the pending Glide load is cleared and the image removed, so a
        // recycled holder cannot show the previous video's picture.
        model.thumbnailUrl?.let { thumbnailUrl ->
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, thumbnailUrl)).into(binding.watchAutoplayingVideoThumbnail)
        } ?: run {
            GlideWrapper.clear(itemView.context, binding.watchAutoplayingVideoThumbnail)
            binding.watchAutoplayingVideoThumbnail.setImageDrawable(null)
        }


        binding.watchParamountTag.root.visibility = if (model.isParamountPlusNetwork) View.VISIBLE else View.GONE

        omnitureData = model.omnitureData

        // The thumbnail is shown when there is no stream URL, or when picture-in-picture has been
        // requested and its value is still marked consumable.
        if (model.videoConfig.videoUrl.isNullOrEmpty() || PictureInPictureManager.getInstance().isPipRequestedLiveData.value?.consumable == true) {
            displayThumbnail()
        } else {
            // Playback restarts when the view is not configured or the event changed. Example: a
            // holder last bound to ID A and now bound to ID B is torn down and restarted, while a
            // rebind to A with a configured view only seeks to live.
            if (!binding.watchAutoplayingVideoView.isConfiguredToPlay() || previousVideoId != model.liveVideoInterface.ID) {
                Diagnostics.i(TAG, "Live auto playing video not playing.  Starting...")
                // Only an already configured view is destroyed before the new listener, lifecycle
                // owner and captions setting are applied.
                if (binding.watchAutoplayingVideoView.isConfiguredToPlay()) {
                    Diagnostics.i(TAG, "Configured. Destroying.")
                    binding.watchAutoplayingVideoView.destroy(true)
                }
                binding.watchAutoplayingVideoView.setStateListener(getStateListener())
                binding.watchAutoplayingVideoView.setLifecycleOwner(lifecycleOwner)
                binding.watchAutoplayingVideoView.setClosedCaptionsEnabled(false)

                // A player from the provider that already has a config is attached as is; a null
                // player or one without config is started with the model's config.
                val videoPlayer = videoPlayerProvider.getVideoPlayer(binding.watchAutoplayingVideoView, model.liveVideoInterface.id)
                if (videoPlayer?.getConfig() == null) {
                    binding.watchAutoplayingVideoView.play(model.videoConfig, videoPlayer)
                } else {
                    binding.watchAutoplayingVideoView.bindToPlayer(videoPlayer)
                }
                // The spinner stays visible until onBuffer(false) hides it.
                binding.watchAutoplayingProgress.visibility = View.VISIBLE
                // The caller receives the player just bound, which may be null if the provider had
                // none.
                playerProvider.onVideoBound(videoPlayer)
            } else {
                displayVideo()
                binding.watchAutoplayingVideoView.seekToLive()
            }
        }

        // Game progress is bound only for a team game with a non-empty status; otherwise the
        // progress label is hidden.
        if (model.watchTeamGameUiModel != null && !model.watchTeamGameUiModel.gameStatus.isNullOrEmpty()) {
            bindTeamGameStatus(model.watchTeamGameUiModel.eventStatus, model.watchTeamGameUiModel.gameStatus ?: "", binding.watchLeagueAndNetworkLabel)
        } else {
            binding.watchLeagueAndNetworkLabel.watchLiveGameProgress.visibility = View.GONE

        }

        bindTeamGame(scoreBinding,
            model.watchTeamGameUiModel,
            topTeamGenericLogoBinding,
            bottomTeamGenericLogoBinding
        )

        binding.watchAutoplayingLiveStationFlag.setTextOrGone(model.liveVideoInterface.callSignId)
    }

    /**
     * Hides the spinner, audio indicator and video view so only the thumbnail remains.
     */
    private fun displayThumbnail() {
        binding.watchAutoplayingProgress.visibility = View.GONE
        binding.watchAutoplayingVideoThumbnail.visibility = View.VISIBLE
        binding.watchAutoplayingAudioIndicator.visibility = View.GONE
        binding.watchAutoplayingVideoView.visibility = View.GONE
    }

    /**
     * The thumbnail becomes INVISIBLE rather than GONE, so it keeps its layout space behind the
     * video; the audio indicator animates only if its drawable is an AnimationDrawable.
     */
    private fun displayVideo() {
        binding.watchAutoplayingProgress.visibility = View.GONE
        binding.watchAutoplayingVideoView.visibility = View.VISIBLE

        binding.watchAutoplayingAudioIndicator.visibility = View.VISIBLE
        (binding.watchAutoplayingAudioIndicator.drawable as? AnimationDrawable)?.start()
        binding.watchAutoplayingVideoThumbnail.visibility = View.INVISIBLE
    }

    /**
     * Returns the cached listener if present, otherwise builds one and stores it through also.
     */
    private fun getStateListener() : SportsVideoView.StateListener {
        return stateListener ?: object : SportsVideoView.StateListener {
            override fun onAudioFocusLost() {
            }

            override fun onPlayerReady() {
                displayVideo()
                binding.watchAutoplayingVideoView.sendStateChange("fullscreen",false)
            }

            override fun onResumeVideo(userRequested: Boolean) {
                displayVideo()
            }

            override fun onPauseVideo(userRequested: Boolean) {
            }

            override fun onContentStarted() {
                displayVideo()
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
            }

            override fun onVideoAdStateChanged(isPlayingVideoAd: Boolean) {
            }

            override fun getObstructions(sportsVideoView: SportsVideoView?): List<View> {
                // Copies the non-null core obstructions into an ArrayList (or starts empty if the
                // result is not one) and appends the two indicator overlays.
                val obstructions = (sportsVideoView?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList ?: ArrayList()).apply {
                    add(binding.watchAutoplayingVideoIndicator)
                    add(binding.watchAutoplayingAudioIndicator)
                }
                return obstructions
            }

            override fun onPlayerDestroyed() {
            }

            override fun onPlayerRecreated(newPlayer: IVideoPlayer) {
                // Stores the replacement player under the current event's id so the next bind for
                // that event can reattach to it.
                videoPlayerProvider.setVideoPlayer(newPlayer, currentVideo?.id)
            }

            override fun onPlaybackComplete() {
                displayThumbnail()
            }

            override fun onBuffer(isBuffering: Boolean) {
                // Buffering shows the spinner over the video; when buffering ends the spinner
                // hides and the video state is restored.
                if (isBuffering) {
                    binding.watchAutoplayingProgress.visibility = View.VISIBLE
                } else {
                    binding.watchAutoplayingProgress.visibility = View.GONE
                    displayVideo()
                }
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                // A missing omnitureData fails the check while diagnostics are enabled; otherwise
                // a fresh OmnitureData instance is used for the trackers.
                val omnitureData = omnitureData ?: run {
                    check(!Diagnostics.getInstance().isEnabled) { "Omniture Data cannot be null when loading Tracking Params!" }
                    OmnitureData.newInstance()
                }
                return TrackingUtils.loadTrackers(config, omnitureData.getContextData())
            }

            override fun onError(errorMsg: String?) {
                // Errors tear down the player and hide the spinner and audio indicator, leaving
                // the cell on its thumbnail.
                Diagnostics.e(TAG, "Video error: $errorMsg")
                binding.watchAutoplayingVideoView.destroy(true)
                binding.watchAutoplayingProgress.visibility = View.GONE
                binding.watchAutoplayingAudioIndicator.visibility = View.GONE
                displayThumbnail()
            }

        }.also {
            stateListener = it
        }
    }

}
