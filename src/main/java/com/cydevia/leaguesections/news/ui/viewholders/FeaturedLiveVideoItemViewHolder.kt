/*
 * Shows a featured live event in a news list, either as a thumbnail or as a muted autoplaying live
 * stream in a SportsVideoView. bind() stores the event, the player provider and the tracking data,
 * fills the labels and then either starts playback through bindLiveVideo() or falls back to the
 * thumbnail. A single lazily built state listener reacts to player callbacks: it toggles the
 * spinner, video and audio indicator, registers recreated players with the provider, and reads the
 * stored tracking data. bind() must run before any callback that needs that stored data.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import androidx.media3.common.text.CueGroup
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FeaturedLiveVideoItemBinding

class FeaturedLiveVideoItemViewHolder(
    parent: ViewGroup,
    private val onClickListener: INewsListItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    /**
     * Assigned in init from the inflated itemView.
     */
    private val binding: FeaturedLiveVideoItemBinding
    /**
     * The event from the latest bind; item clicks forward it, so clicks do nothing until the first
     * bind.
     */
    private var eventData: EventData? = null
    /**
     * Kept so onPlayerRecreated can hand a new player back to the provider that supplied the old
     * one.
     */
    private var videoPlayerProvider: VideoPlayerProvider? = null
    /**
     * Read by getTrackingContextMap; bind must store it before the player asks for tracking data.
     */
    private var omnitureData: OmnitureData? = null

    init {
        binding = FeaturedLiveVideoItemBinding.bind(itemView)

        itemView.setOnClickListener {
            eventData?.let { data -> onClickListener.onNewsEventDataItemSelected(it.context, data) }
        }
    }

    /**
     * The getter builds the listener on first access and caches it in the backing field, so every
     * bind attaches the same instance.
     */
    private var stateListener: SportsVideoView.StateListener? = null
        get() {
            if (field == null) {
                field = object : SportsVideoView.StateListener {
                    override fun onBuffer(isBuffering: Boolean) {
                        binding.featuredLiveProgressSpinner.visibility =
                            if (isBuffering) View.VISIBLE else View.GONE
                    }

                    // The toast appears only when diagnostics are enabled; in every case the cell
                    // falls back to the static thumbnail.
                    override fun onError(errorMsg: String?) {
                        if (Diagnostics.getInstance().isEnabled) {
                            Toast.makeText(itemView.context, "Video Error: $errorMsg", Toast.LENGTH_LONG).show()
                        }
                        displayThumbnail()
                    }

                    // Shows the video and the audio indicator, starts its animation when the
                    // drawable is an AnimationDrawable, and reports the view as not fullscreen.
                    override fun onPlayerReady() {
                        binding.featuredLiveVideoView.visibility = View.VISIBLE
                        binding.autoplayingAudioIndicator.visibility = View.VISIBLE
                        (binding.autoplayingAudioIndicator.drawable as? AnimationDrawable)?.start()
                        binding.featuredLiveVideoView.sendStateChange("fullscreen", false)
                    }

                    override fun onPlaybackComplete() {
                        displayThumbnail()
                    }

                    // Starts from the player's core ad obstruction list with nulls removed, or
                    // from a new empty list when that result is not an ArrayList, then adds the
                    // four overlay views drawn above the video.
                    override fun getObstructions(view: SportsVideoView?): List<View>? {
                        return (view?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList ?: ArrayList()).apply {
                            add(binding.featuredLiveVideoOverlay)
                            add(binding.featuredLivePromoTag)
                            add(binding.autoplayingAudioIndicator)
                            add(binding.featuredLiveStationFlag)
                        }
                    }

                    // Registers the new player, keyed by its config's mpxRefId, so later binds can
                    // find and reuse it.
                    override fun onPlayerRecreated(player: IVideoPlayer) {
                        videoPlayerProvider?.setVideoPlayer(player, player.getConfig()?.mpxRefId)
                    }

                    override fun onPrerollAdRequested(adUrlToAvia: String) {
                        Diagnostics.i(TAG, "adUrl:$adUrlToAvia")
                    }

                    override fun onDaiAdRequested(paramMap: MutableMap<String, String>){
                        Diagnostics.i(TAG, "daiParams:$paramMap")
                    }

                    // unused
                    override fun onContentStarted() { }
                    override fun onResumeVideo(userRequested: Boolean) { }
                    override fun onPauseVideo(userRequested: Boolean) { }
                    override fun onAudioFocusLost() { }
                    override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) { }
                    override fun onPlayerDestroyed() { }
                    override fun onVideoAdStateChanged(isAdPlaying: Boolean) { }

                    // With no stored tracking data, it throws when diagnostics are enabled and
                    // otherwise uses a new OmnitureData instance.
                    override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                        return TrackingUtils.loadTrackers(config, (omnitureData
                            ?: (if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Omniture Data cannot be null when loading Tracking Params!")
                            } else {
                                OmnitureData.newInstance()
                            })).contextData)
                    }

                    override fun onId3DataEvent(owner: String?, key: String?, value: String?) {
                        super.onId3DataEvent(owner, key, value)
                    }

                    override fun onContentProgress(totalMs: Int, positionMs: Long) {
                        super.onContentProgress(totalMs, positionMs)
                    }

                    override fun onHandleCaptionCue(captionCueGroup: CueGroup?): Boolean {
                        return super.onHandleCaptionCue(captionCueGroup)
                    }
                }
            }
            return field
        }

    /**
     * Stores the event, provider and tracking data first, because the click handler and the state
     * listener read these fields.
     */
    fun bind(
        playerProvider: VideoPlayerProvider,
        lifecycleOwner: LifecycleOwner?,
        video: EventData,
        updater: IVideoDescriptionViewUpdater?,
        omnitureData: OmnitureData
    ) {
        videoPlayerProvider = playerProvider
        this.omnitureData = omnitureData
        eventData = video

        // With no thumbnail URL, the image is cleared so a recycled cell does not keep the
        // previous event's picture.
        video.videoThumbnailUrl?.let {
            GlideWrapper.loadWith(
                binding.featuredLiveVideoThumbnail.context,
                ImageHelper.getImageUrlLimitingSize(
                    itemView.context,
                    it
                )
            ).into(binding.featuredLiveVideoThumbnail)
        } ?: binding.featuredLiveVideoThumbnail.setImageDrawable(null)

        binding.featuredLiveNetworkLabel.setTextOrGone(video.networkName)
        binding.featuredLiveStationFlag.setTextOrGone(video.callSignId)

        // For HQ events the title is not set here.
        if (!video.isHq) {
            binding.featuredLiveVideoTitle.text = video.titleWithPrefix
        }

        // With no video data, the player view is destroyed, the provider cleared and the thumbnail
        // shown.
        video.getVideo()?.let {
            bindLiveVideo(playerProvider, lifecycleOwner, it, updater, omnitureData)
        } ?: run {
            binding.featuredLiveVideoView.destroy(true)
            playerProvider.clear()
            displayThumbnail()
        }
    }

    private fun bindLiveVideo(
        playerProvider: VideoPlayerProvider,
        lifecycleOwner: LifecycleOwner?,
        liveVideo: LiveVideoData,
        updater: IVideoDescriptionViewUpdater?,
        omnitureData: OmnitureData
    ) {
        // The updater gets the title view even when autoplay is later refused.
        updater?.setVideoDescriptionTextView(binding.featuredLiveVideoTitle)
        // Autoplay needs all three: a non-empty autoplay URL, the autoplay preference enabled, and
        // an id that EventsManager accepts as an autoplay id; otherwise the cell tears down any
        // player and shows the thumbnail.
        if (liveVideo.autoplayUrl.isNullOrEmpty() || !Preferences.canAutoplay() || !EventsManager.isAutoplayId(liveVideo.id.orEmpty())) {
            binding.featuredLiveVideoView.destroy(true)
            playerProvider.clear()
            displayThumbnail()
            return
        }

        // The getter always builds the listener, so it is always attached before playback starts.
        stateListener?.let {
            binding.featuredLiveVideoView.setStateListener(it)
        }

        binding.featuredLiveVideoView.setLifecycleOwner(lifecycleOwner)

        // The provider may return a player already attached to this event's id.
        val videoPlayer = playerProvider.getVideoPlayer(binding.featuredLiveVideoView, liveVideo.id)
        val autoplayUrl = liveVideo.autoplayUrl
        // The player counts as the same only if it has a config whose videoUrl equals the autoplay
        // URL. For example, a cached player whose config points to the same URL is rebound without
        // restarting; a different URL, or a null config, builds a new config.
        val isPlayerSame = videoPlayer?.getConfig() != null && autoplayUrl == videoPlayer.getConfig()?.videoUrl
        if (isPlayerSame && videoPlayer != null) {
            binding.featuredLiveVideoView.bindToPlayer(videoPlayer)
        } else {
            // The new config always uses the autoplay URL and disables pre-roll ads; the
            // provider's player, possibly null, is passed along to play.
            val config = VideoUtil.createAutoPlayingLiveVideoConfig(liveVideo, omnitureData)
            config.videoUrl = autoplayUrl
            config.isPreRollAdAllowed = false
            binding.featuredLiveVideoView.play(config, videoPlayer)
        }
        binding.featuredLiveVideoView.visibility = View.VISIBLE
        binding.featuredLiveProgressSpinner.visibility = View.GONE
    }

    /**
     * Used on errors, on playback completion and when autoplay is not allowed.
     */
    private fun displayThumbnail() {
        binding.featuredLiveVideoThumbnail.visibility = View.VISIBLE
        binding.featuredLiveVideoView.visibility = View.GONE
        binding.featuredLiveProgressSpinner.visibility = View.GONE
        binding.autoplayingAudioIndicator.visibility = View.GONE
    }

    companion object {
        private val layout = R.layout.featured_live_video_item
        @JvmField
        val type = layout
    }
}
