/*
 * Drives one tweet row in a RecyclerView whose media is either a GIF or a video, showing a
 * thumbnail or an inline autoplaying player. bind chooses between a full rebind and partial
 * rebinds driven by diff payloads, and bindVideo decides, from the autoplay preference and the
 * provider's active video id, whether to keep, start or skip playback. startVideo hands the
 * SportsVideoView a cached state listener whose callbacks swap thumbnail and player, count down
 * the remaining time, keep the mute icon in step and replay the active video when it ends.
 * boundModel is the shared state that click handlers and player callbacks read, and it is updated
 * only after bindVideo so that bindVideo can compare the old model with the new one.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.payloads.VideoTweetUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTweetVideoItemBinding
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * parent is used only to inflate the row with attachToRoot false, since the RecyclerView attaches
 * the view itself.
 */
class VideoTweetViewHolder(
        parent: ViewGroup,
        onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
        onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
        private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
        private val onTweetClickedListener: OnTweetClickedListener,
        private val homeVideoClickListener: HomeVideoClickListener,
        private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?,
        private val lifecycleOwner: LifecycleOwner,
        private val omnitureData: OmnitureData,
        private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.home_tweet_video_item

        /**
         * typeLandscape reuses the layout id, while typePortrait is generated once per process by
         * View.generateViewId, so the two values differ but typePortrait is not fixed across runs.
         */
        val typeLandscape = R.layout.home_tweet_video_item
        val typePortrait = View.generateViewId()

        private val TAG = VideoTweetViewHolder::class.java.simpleName
    }


    private val binding = HomeTweetVideoItemBinding.bind(itemView)
    /**
     * formatBuilder and formatter are reused for every duration string, both for the static
     * duration and for the countdown, instead of allocating new ones each progress tick.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Null until the first bind, and every click and touch handler below does nothing, or passes a
     * null info model, while it is null.
     */
    private var boundModel: VideoTweetUiModel? = null


    init {

        binding.tweetMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
        binding.tweetOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)

        binding.tweetVideoSeeMore.setOnClickListener {
            boundModel?.let {
                onSeeMoreClickedListener.onSeeMoreClicked(it.tweetId)
            }
        }

        // GIF taps open the tweet through the same path as a row tap, while video taps go to
        // homeVideoClickListener with the whole model.
        binding.playerWrapper.setOnClickListener {
            boundModel?.let {
                if (it.isGif) {
                    boundModel?.let { model ->
                        onTweetClickedListener.onTweetClickedListener(
                                model.tweetId,
                                model.nativeUrl,
                                model.webUrl,
                                model.infoModel
                        )
                    }
                } else {
                    homeVideoClickListener.onTwitterVideoClicked(it)
                }
            }
        }

        itemView.setOnClickListener {
            boundModel?.let { model ->
                onTweetClickedListener.onTweetClickedListener(
                    model.tweetId,
                    model.nativeUrl,
                    model.webUrl,
                    model.infoModel
                )
            }
        }

        // one and two finger long presses on the row report troubleshooting info
        val listener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y)
            },
            { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y)
            }
        )

        binding.root.setOnTouchListener(listener)

        // The new state comes from the player itself rather than from the model, so the icon and
        // the reported value always match the player; true marks the change as user initiated,
        // while onAudioFocusLost reports false.
        binding.muteClickRegion.setOnClickListener {
            val isCurrentlyMuted = binding.autoplayVideoView.isMuted()
            binding.autoplayVideoView.setIsMuted(!isCurrentlyMuted)
            onTweetClickedListener.onMuteChanged(!isCurrentlyMuted, boundModel?.infoModel, true)
            setMuteIcon(!isCurrentlyMuted)
        }
    }

    /**
     * All-null or empty payloads mean a full rebind; otherwise only VideoTweetUiModelDiffPayload
     * entries are applied. A list holding only other payload types binds nothing and leaves
     * boundModel unchanged.
     */
    fun bind(model: VideoTweetUiModel, payloads: List<Any?>) {
        if (payloads.filterNotNull().isEmpty()) {
            fullBind(model)
            boundModel = model
        } else {
            val filtered = payloads.mapNotNull { it as? VideoTweetUiModelDiffPayload }
            filtered.forEach {
                if (it.isMeta) bindMetaData(model)
                if (it.isOverflow) bindOverflow(model)
                if (it.isVideo) bindVideo(model)
                // boundModel is set after bindVideo, which must still see the previous model, and
                // before bindTweetText, whose predicate reads it.
                boundModel = model
                if (it.isText) bindTweetText(model)
            }
        }
    }

    /**
     * Same order as the partial path: video binding compares against the old boundModel, and text
     * binding needs the new one already in place.
     */
    private fun fullBind(model: VideoTweetUiModel) {
        bindMetaData(model)
        bindOverflow(model)
        bindVideo(model)
        boundModel = model
        bindTweetText(model)
    }

    private fun bindTweetText(model: VideoTweetUiModel) {
        // The predicate is true only while this holder's boundModel still has the given tweet id,
        // so it lets the helper check that the row has not been rebound to another tweet.
        bindTweetText(
                binding.tweetText,
                binding.tweetVideoSeeMore,
                model.tweetId,
                model.richTweetText,
                model.isTweetTextExpanded
        ) {
            boundModel?.tweetId == it
        }
    }

    private fun bindMetaData(model: VideoTweetUiModel) {
        val key = model.metaData

        binding.tweetMetadata.bind(key, HomeTrackingModuleLocation.TWITTER, true)
    }

    private fun bindOverflow(model: VideoTweetUiModel) {
        binding.tweetOverflowMenu.bind(
                model.metaData.relatedContent,
                model.infoModel,
                HomeTrackingModuleLocation.TWITTER
        )
    }

    /**
     * Runs while boundModel still holds the previous model, so each comparison below is old
     * against new.
     */
    private fun bindVideo(model: VideoTweetUiModel) {

        // unless the tweetId matches, stop the previous video
        if (boundModel?.tweetId != model.tweetId) {
            // A partial rebind of the same tweet leaves a running player alone, so a metadata or
            // text change does not interrupt playback.
            binding.autoplayVideoView.destroy(true)
        }

        // if this row reloads for any reason, validate that the aspect ratio matches the new model
        (binding.playerWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            model.video.getConstraintLayoutAspectRatio().takeIf { it != layoutParams.dimensionRatio }?.let { newRatio ->
                layoutParams.dimensionRatio = newRatio
                binding.playerWrapper.layoutParams = layoutParams
            }
        }

        // setup display for gif vs. video
        binding.gifTag.setVisibleOrGone(model.isGif)

        // avoid resetting thumbnail image if the url isn't new
        if (boundModel?.video?.thumbnail?.url != model.video.thumbnail?.url) {
            // A null url clears the image so a recycled row never keeps the previous tweet's
            // thumbnail.
            model.video.thumbnail?.url?.let { url ->
                GlideWrapper.loadWith(binding.root.context, url).into(binding.thumbnail)
            } ?: run {
                binding.thumbnail.setImageDrawable(null)
            }
        }

        // A GIF passes canAutoplay even when autoplay is turned off, but it still plays only if
        // its video id is the provider's active one; a null provider never matches, so nothing
        // autoplays.
        if (canAutoplay(model.isGif) && autoplayingVideoConfigProvider?.getActiveVideoId() == model.video.id) {
            // if GIF, or user settings permit autoplay, play only the active video
            if (!binding.autoplayVideoView.isPlaying) {
                if (binding.autoplayVideoView.isConfiguredToPlay()) {
                    // plays instantly since the player is already configured
                    binding.autoplayVideoView.start()
                } else {
                    displayStaticDuration(model)
                    startVideo(model)
                }
            }
        } else {
            // Not the active video, or autoplay not allowed: show the static length and the
            // thumbnail, and keep the play icon hidden for GIFs.
            displayStaticDuration(model)
            displayThumbnail()
            binding.tweetVideoPlayIcon.visibility = if (model.isGif) GONE else VISIBLE
        }

        // round the corners of the thumbnail and the player
        clipCorners(binding.thumbnail)
        clipCorners(binding.playerWrapper)
    }

    /**
     * GIFs may autoplay regardless of the user's autoplay setting.
     **/
    private fun canAutoplay(ignoreUserSetting: Boolean): Boolean = Preferences.canAutoplay() || ignoreUserSetting

    /**
     * The state listener and lifecycle owner are set before play so that no early callback is
     * missed. Every call creates a fresh player and records it as the provider's
     * activeVideoPlayer. GIFs always start muted, while videos follow the provider's mute flag and
     * start unmuted when there is no provider.
     */
    private fun startVideo(video: VideoTweetUiModel) {
        binding.tweetVideoPlayIcon.visibility = GONE
        binding.autoplayVideoView.setStateListener(getStateListener())
        binding.autoplayVideoView.setLifecycleOwner(lifecycleOwner)
        val player = binding.autoplayVideoView.createPlayerInstance()
        val vodWrapper = VideoUtil.createVodConfigFromVideoTweet(

                video,
                omnitureData,
                isMuted = video.isGif || autoplayingVideoConfigProvider?.isMuted == true
        )
        autoplayingVideoConfigProvider?.activeVideoPlayer = player
        binding.autoplayVideoView.play(vodWrapper, player)
    }

    /**
     * Cached so that replays and later startVideo calls reuse one listener object instead of
     * building a new one each time.
     */
    private var stateListener: SportsVideoView.StateListener? = null

    private fun getStateListener(): SportsVideoView.StateListener {
        return stateListener ?: object : SportsVideoView.StateListener {
            override fun onPlayerReady() {
                // The inline player always reports that it is not fullscreen, then shows the mute
                // control with the player's current state.
                binding.autoplayVideoView.sendStateChange("fullscreen", false)
                showVideoControls()
            }

            // The player is hidden and destroyed before the thumbnail returns, so displayThumbnail
            // finds no configured player and only shows the image.
            override fun onError(errorMsg: String?) {
                Diagnostics.e(TAG, "Video error: $errorMsg")
                binding.autoplayVideoView.visibility = GONE
                binding.autoplayVideoView.destroy(true)

                boundModel?.let { displayStaticDuration(it) }
                displayThumbnail()
            }

            override fun onPlayerRecreated(player: IVideoPlayer) { /* do nothing */
            }

            override fun onPauseVideo(userRequested: Boolean) { /* do nothing */
            }

            override fun onResumeVideo(userRequested: Boolean) { /* do nothing */
            }

            override fun onPlayerDestroyed() {
                // Same as the inline video holder: back to the thumbnail with a static duration.
                boundModel?.let { displayStaticDuration(it) }
                displayThumbnail()
            }

            override fun onAudioFocusLost() {
                // Only a player that is set up to play is forced to mute; the change is reported
                // as not user initiated.
                if (binding.autoplayVideoView.isConfiguredToPlay()) {
                    onTweetClickedListener.onMuteChanged(true, boundModel?.infoModel, false)
                    binding.autoplayVideoView.setIsMuted(true)
                    setMuteIcon(true)
                }
            }

            override fun onContentStarted() { /* do nothing */
            }

            override fun onContentProgress(position: Int, duration: Long) {
                // A zero position keeps the thumbnail up until frames actually advance. For
                // example, position 15000 of duration 60000 swaps in the video and shows 45
                // seconds remaining.
                if (position > 0) {
                    displayVideo()
                    updateDurationDisplay(position, duration)
                }
            }

            override fun onPlaybackComplete() {
                // At the end of the active video, with autoplay still allowed, playback starts
                // again with a new player; otherwise the row falls back to the thumbnail, and with
                // no bound model only the thumbnail is restored.
                boundModel?.let {
                    if (canAutoplay(it.isGif) && it.video.id == autoplayingVideoConfigProvider?.getActiveVideoId()) {
                        startVideo(it) // replay the active video
                    } else {
                        displayStaticDuration(it)
                        displayThumbnail()
                    }
                } ?: run {
                    boundModel?.let { displayStaticDuration(it) }
                    displayThumbnail()
                }
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                // The context data is copied into a new HashMap so the portrait tag is added only
                // to this playback's map, not to omnitureData's.
                val contextDataMap = HashMap(omnitureData.getContextData())
                // tag portrait videos for tracking
                boundModel?.let {
                    if (it.video?.isPortrait == true) {
                        contextDataMap["videoOrientation"] = "portrait"
                    }
                }

                return TrackingUtils.loadTrackers(config, contextDataMap)
            }

            override fun onAdTimeUpdated(
                    adLengthInMilli: Long,
                    adCurrentTimeInMilli: Long,
                    formattedTimeRemaining: String?
            ) { /* do nothing */
            }

            override fun onVideoAdStateChanged(isAdPlaying: Boolean) { /* do nothing */
            }

            override fun getObstructions(iVideoPlayer: SportsVideoView?): List<View> {
                // This row's overlay views are appended to the player's own obstruction list, or
                // to a new list when the player returns none or a non-ArrayList.
                val obstructions = iVideoPlayer?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList<View>
                        ?: arrayListOf<View>()

                obstructions.add(binding.autoplayingProgress)
                obstructions.add(binding.duration)
                obstructions.add(binding.tweetVideoPlayIcon)
                obstructions.add(binding.muteClickRegion)
                obstructions.add(binding.gifTag)

                return obstructions
            }

            override fun onBuffer(isBuffering: Boolean) {
                // The buffering spinner is shown only for a bound non-GIF model; with a null model
                // the comparison with false fails and the spinner stays hidden.
                binding.autoplayingProgress.setVisibleOrGone(isBuffering && boundModel?.isGif == false)
            }
        }.also { stateListener = it }
    }

    /**
     * Displays thumbnail then make sure video is stopped and video controls hidden
     */
    fun displayThumbnail() {
        // Resetting the icon, mute control and player visibility runs on every call, even when the
        // early return below skips the rest.
        binding.tweetVideoPlayIcon.visibility = if (boundModel?.isGif == true) GONE else VISIBLE
        hideVideoControls()
        binding.autoplayVideoView.visibility = GONE

        // avoid unnecessary updates if the thumbnail is already showing and no player is starting
        if (binding.thumbnail.visibility == VISIBLE && !binding.autoplayVideoView.isConfiguredToPlay()) {
            return
        }

        // reset the video and stop tracking it when we go back to the thumbnail view
        if (binding.autoplayVideoView.isConfiguredToPlay()) {
            binding.autoplayVideoView.destroy(true)
        }
        binding.autoplayingProgress.visibility = GONE
        binding.thumbnail.visibility = VISIBLE
    }

    private fun displayVideo() {
        // Runs only on the first progress tick after the thumbnail was showing; later ticks skip
        // it. INVISIBLE keeps the thumbnail's layout space, so the row does not jump.
        if (binding.thumbnail.visibility == VISIBLE) {
            binding.autoplayingProgress.visibility = GONE
            binding.autoplayVideoView.visibility = VISIBLE
            binding.thumbnail.visibility = INVISIBLE
        }
    }

    /**
     * GIFs hide the duration view and return before any formatting.
     */
    private fun displayStaticDuration(video: VideoTweetUiModel) {
        video.let {
            // GIFs should never show a duration
            if (it.isGif) {
                binding.duration.visibility = GONE
                return
            }
        }

        video.video.duration?.let {
            // The model duration is in milliseconds and is truncated to whole seconds, for example
            // 95900 becomes 95; an empty formatted string hides the view.
            val duration = VideoUtil.videoDurationStringForTime(TimeUnit.MILLISECONDS.toSeconds(it), formatBuilder, formatter)
            binding.duration.text = duration
            binding.duration.setVisibleOrGone(duration.isNotEmpty())
        } ?: run {
            // if the length of the video can't be parsed - just ensure the display is hidden
            binding.duration.visibility = GONE
        }
    }

    private fun updateDurationDisplay(position: Int, duration: Long) {
        boundModel?.let {
            // GIFs should never show a duration
            if (it.isGif) {
                binding.duration.visibility = GONE
                return
            }
        }

        // Remaining time is duration minus position in milliseconds, so 60000 minus 14500 gives
        // 45500, which shows as 45 seconds.
        val remaining = duration - position
        val durationText = VideoUtil.videoDurationStringForTime(TimeUnit.MILLISECONDS.toSeconds(remaining), formatBuilder, formatter)
        binding.duration.text = durationText
        binding.duration.setVisibleOrGone(durationText.isNotEmpty())
    }

    private fun hideVideoControls() {
        // Hides only the mute control; showVideoControls brings it back through setMuteIcon.
        binding.muteClickRegion.visibility = GONE
    }

    private fun showVideoControls() {
        setMuteIcon(binding.autoplayVideoView.isMuted())
    }

    private fun setMuteIcon(isMuted: Boolean) {
        val muteIcon = if (isMuted) {
            R.drawable.ic_muted
        } else {
            R.drawable.ic_unmuted
        }

        binding.inlineVideoMuteUnmute.setImageResource(muteIcon)
        // The mute control appears only for a bound non-GIF model, so GIFs, which always play
        // muted, never offer it.
        binding.muteClickRegion.setVisibleOrGone(boundModel?.isGif == false)
    }
}
