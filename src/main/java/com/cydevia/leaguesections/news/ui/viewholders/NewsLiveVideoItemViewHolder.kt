/*
 * Shows one live-video row of a news list and, when autoplay is allowed, plays the stream inline
 * inside the row. Two bind methods accept either a LiveVideoInterface or an EventData. Each one
 * stores the player provider, tracking data and bound item, fills in the title and thumbnail, and
 * then either tears down the inline player or attaches a shared state listener and starts a player
 * registered under this holder's playerId. The state listener handles player callbacks by toggling
 * the spinner, the audio indicator and the video view. The row click forwards whichever item the
 * latest bind stored.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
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
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsLiveVideoListItemV2Binding
import java.util.UUID

class NewsLiveVideoItemViewHolder(parent: ViewGroup,
                                  private val onClickListener: INewsListItemSelectionListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    private var binding: NewsLiveVideoListItemV2Binding
    private var stateListener: SportsVideoView.StateListener? = null
    private var liveVideo: LiveVideoInterface? = null
    private var eventData: EventData? = null
    /**
     * A random suffix makes the key unique per holder instance, so the provider hands each row its
     * own player, and onPlayerRecreated re-registers under the same key.
     */
    private val playerId = LIVE_INLINE_PLAYER_ID + UUID.randomUUID()
    private var videoPlayerProvider: VideoPlayerProvider? = null
    private var omnitureData: OmnitureData? = null
    init {
        binding = NewsLiveVideoListItemV2Binding.bind(itemView)
        itemView.setOnClickListener {
            // Copies the mutable fields into locals so the null checks smart-cast; liveVideo wins
            // if set, and with neither bound a click does nothing.
            val liveVideo = liveVideo
            val eventData = eventData
            if (liveVideo != null) {
                onClickListener.onNewsLiveVideoItemSelected(itemView.context, liveVideo)
            }
            else if (eventData != null) {
                onClickListener.onNewsEventDataItemSelected(itemView.context, eventData)
            }
        }
    }

    /**
     * Builds the listener on the first call and reuses it on every later bind; its callbacks read
     * binding, omnitureData and videoPlayerProvider when they fire, so they see the most recent
     * bind's values.
     */
    private fun getStateListener() : SportsVideoView.StateListener? {
        if (stateListener == null) {
            stateListener = object : SportsVideoView.StateListener {
                override fun onContentStarted() {}

                override fun onPauseVideo(userRequested: Boolean) {}

                override fun onResumeVideo(userRequested: Boolean) {}

                // The spinner tracks buffering directly: VISIBLE while true, GONE otherwise.
                override fun onBuffer(isBuffering: Boolean) {
                    binding.newsLiveProgressSpinner.visibility = if (isBuffering) View.VISIBLE else View.GONE
                }

                override fun onVideoAdStateChanged(adPlaying: Boolean) {}
                override fun onPlayerDestroyed() {}

                // Completion and errors both end in displayThumbnail, which hides the video view,
                // spinner and audio indicator.
                override fun onPlaybackComplete() {
                    displayThumbnail()
                }
                override fun onError(errorMsg: String?) {
                    // The error toast appears only while diagnostics are enabled; the views are
                    // reset in both cases.
                    if (Diagnostics.getInstance().isEnabled()) {
                        Toast.makeText(itemView.context, "Video Error: $errorMsg", Toast.LENGTH_LONG).show()
                    }
                    displayThumbnail()
                }

                override fun onPlayerReady() {
                    binding.newsLiveVideoView.visibility = View.VISIBLE
                    binding.autoplayingAudioIndicator.visibility = View.VISIBLE
                    // The safe cast yields null for any other drawable type, so the animation
                    // starts only when the indicator holds an AnimationDrawable.
                    val animationDrawable = (binding.autoplayingAudioIndicator.drawable as? AnimationDrawable)
                    animationDrawable?.start()
                    binding.newsLiveVideoView.sendStateChange("fullscreen", false)
                }

                override fun onAdTimeUpdated(lengthInMilli: Long, currentTimeInMilli: Long, timeRemaining: String?) {}

                override fun onAudioFocusLost() {}

                // Stores the replacement player under the same playerId, so the next
                // getVideoPlayer call for this holder returns it.
                override fun onPlayerRecreated(player: IVideoPlayer) {
                    videoPlayerProvider?.setVideoPlayer(player, playerId)
                }

                override fun onPrerollAdRequested(adUrlToAvia: String) {
                    Diagnostics.i(TAG, "adUrl:$adUrlToAvia")
                }

                override fun onDaiAdRequested(paramMap: MutableMap<String, String>) {
                    Diagnostics.i(TAG, "daiParams:$paramMap")
                }

                // Starts from the view's core obstruction list with nulls dropped, or an empty
                // list when the view is null, then appends the three overlay views.
                override fun getObstructions(sportsVideoView: SportsVideoView?): List<View> {
                    val obstructionList: ArrayList<View> = ArrayList(
                        sportsVideoView?.getCoreAdObstructionList()?.filterNotNull() ?: ArrayList())
                    obstructionList.add(binding.newsLiveVideoOverlay)
                    obstructionList.add(binding.newsPromoLiveTag)
                    obstructionList.add(binding.autoplayingAudioIndicator)
                    return obstructionList
                }

                override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                    // With diagnostics enabled, missing omnitureData throws IllegalStateException
                    // through error(); otherwise a fresh OmnitureData is used for the trackers.
                    val omniture = omnitureData ?: run {
                        if (Diagnostics.getInstance().isEnabled())
                            error("Omniture Data cannot be null when loading Tracking Params!")
                        OmnitureData.newInstance()
                    }
                    return TrackingUtils.loadTrackers(config, omniture.contextData)
                }
            }
        }
        return stateListener
    }

    fun bindLiveVideoInterface(playerProvider: VideoPlayerProvider, lifecycleOwner: LifecycleOwner?, video: LiveVideoInterface,
                               videoDescriptionViewUpdatable: IVideoDescriptionViewUpdater?, omnitureData: OmnitureData) {
        videoPlayerProvider = playerProvider
        this.omnitureData = omnitureData
        liveVideo = video
        // Clearing eventData routes the row click to liveVideo.
        eventData = null
        binding.newsLiveVideoTitle.text = video.title
        // A null URL clears the image, so a recycled row never keeps the previous item's
        // thumbnail.
        video.videoThumbnailUrl?.let { thumbUrl ->
            GlideWrapper.loadWith(binding.newsLiveVideoThumbnail.context,
                ImageHelper.getImageUrlLimitingSize(itemView.context, thumbUrl)).into(binding.newsLiveVideoThumbnail)
        } ?: kotlin.run {
            binding.newsLiveVideoThumbnail.setImageDrawable(null)
        }
        videoDescriptionViewUpdatable?.setVideoDescriptionTextView(binding.newsLiveVideoTitle)
        // Autoplay needs all three: a non-empty autoplayUrl, Preferences.canAutoplay(), and an id
        // accepted by EventsManager.isAutoplayId; if any fails, the view is destroyed and the
        // provider cleared.
        if (video.autoplayUrl.isNullOrEmpty() || !Preferences.canAutoplay() || !video.id.let {
                EventsManager.isAutoplayId(it)
            }) {
            binding.newsLiveVideoView?.destroy(true)
            videoPlayerProvider!!.clear()
        } else {
            getStateListener()?.let { binding.newsLiveVideoView?.setStateListener(it) }
            binding.newsLiveVideoView?.setLifecycleOwner(lifecycleOwner)
            val autoplayVideoUrl = video.autoplayUrl
            // A player is reused when its config's videoUrl equals the autoplay URL (e.g. "u" vs
            // "u" binds to it). A null player or config, or a different URL, builds a new config
            // with the URL overridden and pre-roll disabled, and calls play.
            val player = playerProvider.getVideoPlayer(binding.newsLiveVideoView, playerId)
            if (player?.getConfig() == null || autoplayVideoUrl != player.getConfig()?.videoUrl) {
                val playVideoConfig = VideoUtil.createAutoPlayingLiveVideoConfig(video, omnitureData)
                playVideoConfig?.videoUrl = autoplayVideoUrl
                playVideoConfig?.isPreRollAdAllowed = false
                binding.newsLiveVideoView?.play(playVideoConfig, player)
            } else {
                binding.newsLiveVideoView?.bindToPlayer(player)
            }
            // The spinner is reset here; onBuffer shows it again once the player reports
            // buffering.
            binding.newsLiveProgressSpinner.visibility = View.GONE
        }
    }

    /**
     * Mirrors bindLiveVideoInterface for an event but takes the stream from the event's nested
     * video, shows the event's callSignId and always calls play instead of reusing a player with a
     * matching URL.
     */
    fun bindEventData(playerProvider: VideoPlayerProvider, lifecycleOwner: LifecycleOwner?, video: EventData,
                      videoDescriptionViewUpdatable: IVideoDescriptionViewUpdater?, omnitureData: OmnitureData) {
        this.videoPlayerProvider = playerProvider
        this.omnitureData = omnitureData
        this.liveVideo = null
        // Clearing liveVideo routes the row click to eventData.
        this.eventData = video
        binding.newsLiveVideoTitle.text = video.title
        video.videoThumbnailUrl?.let { thumbUrl ->
            GlideWrapper.loadWith(binding.newsLiveVideoThumbnail.context,
                ImageHelper.getImageUrlLimitingSize(itemView.context, thumbUrl)).into(binding.newsLiveVideoThumbnail)
        } ?: kotlin.run {
            binding.newsLiveVideoThumbnail.setImageDrawable(null)
        }
        videoDescriptionViewUpdatable?.setVideoDescriptionTextView(binding.newsLiveVideoTitle)
        binding.homeNewsTrendingLiveStationFlag.setTextOrGone(this.eventData?.callSignId)
        val liveVideoData = video.getVideo()
        // A missing nested video also falls back to the thumbnail; a null id is passed to
        // isAutoplayId as an empty string.
        if (liveVideoData == null || liveVideoData.autoplayUrl.isNullOrEmpty() || !Preferences.canAutoplay() ||
            !EventsManager.isAutoplayId(liveVideoData.id.orEmpty())) {
            binding.newsLiveVideoView?.destroy(true)
            videoPlayerProvider!!.clear()
            binding.autoplayingAudioIndicator.visibility = View.GONE
            displayThumbnail()
        } else {
            getStateListener()?.let { binding.newsLiveVideoView?.setStateListener(it) }
            binding.newsLiveVideoView?.setLifecycleOwner(lifecycleOwner)
            val playVideoConfigWrapper = VideoUtil.createAutoPlayingLiveVideoConfig(liveVideoData, omnitureData)
            playVideoConfigWrapper?.videoUrl = liveVideoData.autoplayUrl
            playVideoConfigWrapper?.isPreRollAdAllowed = false
            val player = playerProvider.getVideoPlayer(binding.newsLiveVideoView, playerId)
            binding.newsLiveVideoView?.play(playVideoConfigWrapper, player)
            // Here the video view becomes visible at once rather than waiting for onPlayerReady.
            binding.newsLiveVideoView.visibility = View.VISIBLE
            binding.newsLiveProgressSpinner.visibility = View.GONE
        }
    }

    /**
     * Used on a non-autoplay event bind, on playback completion and on player errors.
     */
    private fun displayThumbnail() {
        binding.newsLiveVideoView.visibility = View.GONE
        binding.newsLiveProgressSpinner.visibility = View.GONE
        binding.autoplayingAudioIndicator.visibility = View.GONE
    }

    companion object {
        /**
         * The layout id doubles as the view type exposed through type.
         */
        private val layout = R.layout.news_live_video_list_item_v2
        @JvmField
        val type: Int = layout
        /**
         * Prefix joined with a random UUID to form each holder's playerId.
         */
        private const val LIVE_INLINE_PLAYER_ID = "live-news-inline_"
        private val TAG = NewsLiveVideoItemViewHolder::class.simpleName
    }
}
