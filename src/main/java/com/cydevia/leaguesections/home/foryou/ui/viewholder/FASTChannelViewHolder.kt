/*
 * Shows one live-channel card in a RecyclerView that displays either a thumbnail or an inline
 * autoplaying live stream. bind either rebuilds everything or applies only the parts flagged by
 * FASTChannelUiModelDiffPayload, and boundModel keeps the previous model so bindVideo can compare
 * against it. Autoplay starts only for the provider's active, live video when Preferences allows
 * it. The lazily created state listener then swaps between thumbnail and video as playback
 * buffers, progresses, fails or ends. Mute changes from the tap region or from audio focus loss
 * update the player, the listener and the icon together.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.payloads.FASTChannelUiModelDiffPayload
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeFastChannelItemBinding

class FASTChannelViewHolder(
    parent: ViewGroup,
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
    private val fastChannelClickListener: FASTChannelClickListener,
    private val onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    private val lifecycleOwner: LifecycleOwner,
    private val omnitureData: OmnitureData
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding: HomeFastChannelItemBinding = HomeFastChannelItemBinding.bind(itemView)
    private var stateListener: SportsVideoView.StateListener? = null
    /**
     * Holds the model from the previous bind, which bindVideo reads before bind overwrites it, so
     * the assignment must come after binding.
     */
    private var boundModel: FASTChannelUiModel? = null


    init {
        clipCorners(binding.fastChannelThumbnail)
        clipCorners(binding.fastChannelPlayerWrapper)

        // A tap before the first bind does nothing because boundModel is still null.
        binding.root.setOnClickListener {
            boundModel?.let { fastChannelClickListener.onVideoClicked(it) }
        }

        binding.fastChannelMuteClickRegion.setOnClickListener {
            // The player's current state is the source of truth, so this handler sets, reports and
            // shows the opposite state, for example muted becomes unmuted.
            val userRequestedMuted = binding.fastChannelVideoView.isMuted()
            binding.fastChannelVideoView.setIsMuted(!userRequestedMuted)
            fastChannelClickListener.onMuteChanged(!userRequestedMuted)
            setMuteIcon(!userRequestedMuted)
        }

        binding.fastChannelMetaData.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
    }

    private fun fullBind(model: FASTChannelUiModel) {
        bindMetaData(model)
        bindTitle(model)
        bindVideo(model)
    }

    private fun bindMetaData(model: FASTChannelUiModel) {
        binding.fastChannelMetaData.bind(model.metaData)
    }

    private fun bindTitle(model: FASTChannelUiModel) {
        binding.fastChannelTitle.text = model.title
        binding.fastChannelTitle.setVisibleOrGone(!model.title.isNullOrEmpty())
    }

    /**
     * The player is destroyed only when the event id changes, and the thumbnail is reloaded only
     * when its URL changes. Rebinding the same event with the same URL keeps both, and a missing
     * URL clears the image.
     */
    private fun bindVideo(model: FASTChannelUiModel) {
        if (boundModel?.eventData?.id != model.eventData.id) {
            binding.fastChannelVideoView.destroy(true)
        }
        if (boundModel?.eventData?.getVideo()?.videoThumbnailUrl != model.eventData.getVideo()?.videoThumbnailUrl) {
            model.eventData.getVideo()?.videoThumbnailUrl?.let {
                GlideWrapper.loadWith(binding.root.context, it)
                        .into(binding.fastChannelThumbnail)
            } ?: binding.fastChannelThumbnail.setImageDrawable(null)
        }

        model.eventData.getVideo()?.let { lve ->
            if (lve.isLive && Preferences.canAutoplay() && autoplayingVideoConfigProvider?.getActiveVideoId() == model.eventData.getVideo()?.id) {
                // If the video is already playing, nothing is done. A configured but idle player
                // is resumed with start, and otherwise a new player is built.
                if (!binding.fastChannelVideoView.isPlaying) {
                    if (binding.fastChannelVideoView.isConfiguredToPlay()) {
                        binding.fastChannelVideoView.start()
                    } else {
                        startVideo(lve)
                    }
                }
                // Returning here keeps displayThumbnail from tearing down a video that should keep
                // playing.
                return
            }
        }
        // else video not live, no autoplay, or isn't the active video
        displayThumbnail()
    }

    /**
     * The listener and lifecycle owner are attached before play so that no early callback is
     * missed. The player starts muted only when a provider exists and reports isMuted as true.
     */
    private fun startVideo(video: LiveVideoData) {
        binding.fastChannelPlayIcon.visibility = View.GONE
        binding.fastChannelVideoView.setStateListener(getStateListener())
        binding.fastChannelVideoView.setLifecycleOwner(lifecycleOwner)

        val player = binding.fastChannelVideoView.createPlayerInstance()
        val videoConfig = VideoUtil.createAutoPlayingLiveVideoConfig(video, omnitureData, autoplayingVideoConfigProvider?.isMuted == true, true)
        videoConfig.isPreRollAdAllowed = false
        videoConfig.videoUrl = video.autoplayUrl
        // Registers this player with the provider as the active one.
        autoplayingVideoConfigProvider?.activeVideoPlayer = player

        binding.fastChannelVideoView.play(videoConfig, player)
    }

    private fun getStateListener(): SportsVideoView.StateListener {
        // Created once and reused on every later startVideo, since each callback only touches this
        // holder's own binding.
        if (stateListener == null) {
            stateListener = object : SportsVideoView.StateListener {
                override fun onAdTimeUpdated(
                    adLengthInMilli: Long,
                    adCurrentTimeInMilli: Long,
                    formattedTimeRemaining: String?
                ) {
                }

                override fun onBuffer(isBuffering: Boolean) {
                    binding.fastChannelProgress.setVisibleOrGone(isBuffering)
                }

                override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
                    // The first positive position swaps the thumbnail for video, so the thumbnail
                    // stays up while the stream buffers at position 0.
                    if (currentPositionMs > 0) {
                        displayVideo()
                    }
                }

                override fun onContentStarted() {
                }

                // On an error the view is hidden and the player destroyed before falling back to
                // the thumbnail.
                override fun onError(errorMsg: String?) {
                    Diagnostics.e(TAG, "Video error: $errorMsg")
                    binding.fastChannelVideoView.visibility = View.GONE
                    binding.fastChannelVideoView.destroy(true)
                    displayThumbnail()
                }

                override fun onPauseVideo(userRequested: Boolean) {
                }

                override fun onPlaybackComplete() {
                    displayThumbnail()
                }

                override fun onPlayerDestroyed() {
                    displayThumbnail()
                }

                override fun onPlayerReady() {
                    // The player is kept out of fullscreen, and the mute icon is shown to match
                    // the player's current muted state.
                    binding.fastChannelVideoView.sendStateChange("fullscreen", false)
                    showVideoControls()
                }

                override fun onPlayerRecreated(player: IVideoPlayer) {
                }

                override fun onResumeVideo(userRequested: Boolean) {
                }

                override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                }

                // Losing audio focus forces the muted state and reports it, as if the user had
                // muted.
                override fun onAudioFocusLost() {
                    fastChannelClickListener.onMuteChanged(true)
                    binding.fastChannelVideoView.setIsMuted(true)
                    setMuteIcon(true)
                }

                override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                    return TrackingUtils.loadTrackers(config, omnitureData.getContextData())
                }

                override fun getObstructions(view: SportsVideoView?): List<View?>? {
                    // filterNotNull yields an ArrayList, so the cast keeps the core list. With a
                    // null view the list starts empty, and then the four overlay views are
                    // appended.
                    val obstructionList = view?.getCoreAdObstructionList()?.filterNotNull()
                    val properObstructionList: ArrayList<View?> = obstructionList as? ArrayList<View?> ?: ArrayList<View?>()
                    properObstructionList.add(binding.fastChannelProgress)
                    properObstructionList.add(binding.fastChannelLiveTag)
                    properObstructionList.add(binding.fastChannelPlayIcon)
                    properObstructionList.add(binding.fastChannelMuteClickRegion)
                    return properObstructionList
                }
            }
        }

        return stateListener!!
    }

    private fun displayThumbnail() {
        // The play icon is always shown and the mute region always hidden, even when the early
        // return below is taken.
        binding.fastChannelPlayIcon.visibility = View.VISIBLE
        hideVideoControls()
        // displayVideo leaves the thumbnail INVISIBLE, so teardown runs only after video has been
        // shown or while a player is still starting.
        if (binding.fastChannelThumbnail.visibility == View.VISIBLE && !binding.fastChannelVideoView.isConfiguredToPlay()) return
        // Only a configured player is destroyed, so an idle view is not torn down twice.
        if(binding.fastChannelVideoView.isConfiguredToPlay()) {
            binding.fastChannelVideoView.destroy(true)
        }
        binding.fastChannelProgress.visibility = View.GONE
        binding.fastChannelThumbnail.visibility = View.VISIBLE
    }

    private fun displayVideo() {
        // Acts only while the thumbnail is visible, so repeated progress callbacks after the first
        // swap do nothing.
        if(binding.fastChannelThumbnail.visibility == View.VISIBLE) {
            binding.fastChannelProgress.visibility = View.GONE
            binding.fastChannelVideoView.visibility = View.VISIBLE
            // Uses INVISIBLE rather than GONE, and displayThumbnail reads this state.
            binding.fastChannelThumbnail.visibility = View.INVISIBLE
        }
    }

    private fun hideVideoControls(){
        binding.fastChannelMuteClickRegion.visibility = View.GONE
    }

    private fun showVideoControls() {
        setMuteIcon(binding.fastChannelVideoView.isMuted())
    }

    private fun setMuteIcon(isMuted: Boolean) {
        val imageResource = if (isMuted) R.drawable.ic_muted else R.drawable.ic_unmuted
        binding.fastChannelMuteUnmute.setImageResource(imageResource)
        // Making the region visible here means every icon update also shows the mute control.
        binding.fastChannelMuteClickRegion.visibility = View.VISIBLE
    }

    fun bind(model: FASTChannelUiModel, payloads: List<Any?>) {
        // An empty payload list, or one holding only nulls, triggers a full bind.
        if(payloads.filterNotNull().isEmpty()) {
            fullBind(model)
            boundModel = model
            return // return early.  The following code is the granular diff payload example.
        }
        // Each payload applies only its flagged parts, so a payload with only isTitle set
        // refreshes just the title text. Payloads of other types are ignored, but boundModel is
        // still updated.
        payloads.filterIsInstance<FASTChannelUiModelDiffPayload>().forEach {
            if(it.isMeta) bindMetaData(model)
            if (it.isTitle) bindTitle(model)
            if(it.isVideo) bindVideo(model)
        }
        boundModel = model
    }

    companion object {
        private const val TAG = "FASTChannelViewHolder"
        private val layout = R.layout.home_fast_channel_item
        /**
         * The layout resource id doubles as the adapter view type.
         */
        val type = layout
    }
}
