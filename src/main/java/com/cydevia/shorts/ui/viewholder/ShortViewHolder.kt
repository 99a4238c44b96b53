/*
 * Binds a ShortVideo to a list row that shows either its thumbnail or an inline autoplay player.
 * On each bind, the shared autoplay config from ShortPlayerProvider decides whether this row
 * starts playback, keeps showing playback already set up, or falls back to the thumbnail. Playback
 * uses a player obtained from the provider under a key built from the video guid. A single cached
 * state listener reacts to player events by switching between thumbnail and video, and reports
 * completion and player recreation back to the provider.
 */
package com.cydevia.shorts.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.ui.IVideoPlayerBoundListener
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ShortsItemBinding

class ShortViewHolder(
    parent: ViewGroup,
    listener: OnShortClickedListener?,
    private val shortPlayerProvider: ShortPlayerProvider,
    private val omnitureData: OmnitureData
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The currently bound video; used by the click handler, the player key and the rebind check.
     */
    var video: ShortVideo? = null
    val binding = ShortsItemBinding.bind(itemView)
    /**
     * Cached so every playback started by this holder reuses one listener object.
     */
    private var stateListener: SportsVideoView.StateListener? = null

    init {
        binding.root.setOnClickListener {
            video?.let {
                // Also reports whether playback content has started in the inline player.
                listener?.onShortClicked(it.guid, it.videoTitle, absoluteAdapterPosition, binding.autoplayVideoView.isContentStarted)
            }
        }
    }

    fun bind(video: ShortVideo, playerProvider: IVideoPlayerBoundListener, lifecycleOwner: LifecycleOwner) {
        // Rebinding to a different video tears down its player, while a rebind with the same id
        // keeps the running playback.
        if (this.video?.id != video.id) {
            binding.autoplayVideoView.destroy(true)
        }
        this.video = video
        binding.shortTitle.text = video.title
        video.thumbnailUrl?.let { loadImageUrl ->
            GlideWrapper.loadWith(binding.root.context, loadImageUrl).into(binding.thumbnail)
        } ?: binding.thumbnail.setImageDrawable(null)
        val autoplayConfig = shortPlayerProvider.shortAutoplayConfigLiveData?.value
        // Example: if autoplay is enabled and autoplayVideoId equals this id, an unconfigured view
        // starts playback and a configured one just shows the video; any other case shows the
        // thumbnail, including a null config.
        if (autoplayConfig?.isAutoplayingEnabled == true &&
            !binding.autoplayVideoView.isConfiguredToPlay &&
            video.id == autoplayConfig.autoplayVideoId
        ) {
            startVideo(video, playerProvider, lifecycleOwner)
        } else if (autoplayConfig?.isAutoplayingEnabled == true &&
            binding.autoplayVideoView.isConfiguredToPlay &&
            video.id == autoplayConfig.autoplayVideoId
        ) {
            displayVideo()
        } else {
            displayThumbnail()
        }
    }

    /**
     * For guid "abc" this gives "short-autoplay-inline_abc"; it is null before any bind, and then
     * startVideo does nothing.
     */
    private fun getPlayerId() = video?.let { "$SHORT_AUTOPLAY_PLAYER_ID${it.guid}" }

    private fun startVideo(video: ShortVideo, playerProvider: IVideoPlayerBoundListener, lifecycleOwner: LifecycleOwner) {
        Diagnostics.i(TAG, "Live auto playing short not playing.  Starting...")
        // Drops any existing playback so the player below binds to a clean view.
        if (binding.autoplayVideoView.isConfiguredToPlay) {
            Diagnostics.i(TAG, "Configured. Destroying.")
            binding.autoplayVideoView.destroy(true)
        }
        getPlayerId()?.let { playerId ->
            binding.autoplayVideoView.setStateListener(getStateListener())
            binding.autoplayVideoView.setLifecycleOwner(lifecycleOwner)
            binding.autoplayVideoView.setClosedCaptionsEnabled(false)
            val videoPlayer = shortPlayerProvider.getVideoPlayer(binding.autoplayVideoView, playerId)
            // A player that already has a config is reattached as is, which resumes the same
            // stream, otherwise a new autoplay short config is played.
            videoPlayer.getConfig()?.let {
                binding.autoplayVideoView.bindToPlayer(videoPlayer)
            } ?: run {
                val playVideoConfig = VideoUtil
                    .createAutoplayShortConfig(video, omnitureData)
                binding.autoplayVideoView.play(playVideoConfig, videoPlayer)
            }
            binding.autoplayVideoView.visibility = View.VISIBLE
            playerProvider.onVideoBound(videoPlayer)
        }
    }

    @Suppress("EmptyFunctionBlock")
    private fun getStateListener(): SportsVideoView.StateListener {
        return stateListener ?: object : SportsVideoView.StateListener {
            override fun onPlayerReady() {
                // Once ready, the player is told it is not in fullscreen.
                binding.autoplayVideoView.sendStateChange("fullscreen", false)
            }

            override fun onAudioFocusLost() {}

            override fun onContentStarted() {
                displayVideo()
            }

            override fun onResumeVideo(userRequested: Boolean) {
                displayVideo()
            }

            // Pausing falls back to the thumbnail; content start and resume switch back to the
            // video.
            override fun onPauseVideo(userRequested: Boolean) {
                displayThumbnail()
            }

            override fun onVideoAdStateChanged(isAdPlaying: Boolean) {}

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                return TrackingUtils.loadTrackers(config, omnitureData.contextData)
            }

            override fun onAdTimeUpdated(
                adLengthInMilli: Long,
                adCurrentTimeInMilli: Long,
                formattedTimeRemaining: String?
            ) {
                // not handled
            }

            override fun getObstructions(view: SportsVideoView?): List<View?>? {
                // Starts from the view's non-null obstructions, or an empty list, then adds the
                // progress indicator.
                val obstructions = view?.coreAdObstructionList
                    ?.filterNotNull() as? ArrayList<View> ?: ArrayList()
                obstructions.add(binding.autoplayingProgress)
                return obstructions
            }

            override fun onPlayerRecreated(player: IVideoPlayer) {
                // Stores the recreated player under the same key so later getVideoPlayer calls
                // return it.
                shortPlayerProvider.setVideoPlayer(player, getPlayerId())
            }

            override fun onPlaybackComplete() {
                video?.let {
                    // Completion is reported with the video id, not the guid used for the player
                    // key.
                    shortPlayerProvider.videoCompleted(it.id)
                }
                binding.autoplayVideoView.destroy(true)
                displayThumbnail()
            }

            override fun onBuffer(isBuffering: Boolean) {
                if (isBuffering) {
                    binding.autoplayingProgress.visibility = View.VISIBLE
                } else {
                    binding.autoplayingProgress.visibility = View.GONE
                }
            }

            override fun onError(errorMsg: String?) {
                Diagnostics.e(TAG, "Video error: $errorMsg")
                binding.autoplayVideoView.visibility = View.GONE
                // Errors hide and destroy the player so the row shows only the thumbnail.
                binding.autoplayVideoView.destroy(true)
                displayThumbnail()
            }

            override fun onPlayerDestroyed() {
                displayThumbnail()
            }
        }.also { stateListener = it }
    }

    private fun displayThumbnail() {
        binding.autoplayingProgress.visibility = View.GONE
        binding.thumbnail.visibility = View.VISIBLE
        // GONE here, while displayVideo uses INVISIBLE for the thumbnail so it keeps its layout
        // space under the video.
        binding.autoplayVideoView.visibility = View.GONE
    }

    private fun displayVideo() {
        binding.autoplayingProgress.visibility = View.GONE
        binding.autoplayVideoView.visibility = View.VISIBLE
        binding.thumbnail.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Exposes the layout id so adapters can use it as this holder's view type.
         */
        val type = R.layout.shorts_item
        private val layout = R.layout.shorts_item
        private const val TAG = "ShortViewHolder"
        private const val SHORT_AUTOPLAY_PLAYER_ID = "short-autoplay-inline_"

    }
}
