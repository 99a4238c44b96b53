/*
 * Renders a live golf event row that, on wide enough screens, shows an autoplaying live video
 * preview, a video thumbnail with a play button, or a deeplink thumbnail, depending on the live
 * item EventsManager returns for the event. bind first hides every video view and clears the tap
 * handler, then picks one branch. While the player runs, a single reused state listener moves the
 * views between a progress state, a playing state with an animated audio indicator, and a
 * thumbnail state. bind stores omnitureData, which the listener later reads when the player asks
 * for tracking context.
 */
package com.cydevia.leaguesections.golfschedule.ui

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.text.CueGroup

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.golfschedule.model.ScheduledGolfEvent
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventLiveBinding
import com.cysario.sclib.databinding.GolfEventLiveVideoBinding

/**
 * The constructor inflates the live layout and passes it to the base class as header views.
 * lifecycleOwner is used only in init, where it is handed to the video view.
 */
class LiveGolfEventViewHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) : BaseGolfEventViewHolder(GolfEventLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false).toHeaderViews()) {
    /**
     * This is assigned in the init block at the end of the class, from the video container inside
     * the inflated layout.
     */
    private val videoBinding: GolfEventLiveVideoBinding
    /**
     * This is created on the first autoplay and then reused, so later binds set the same listener
     * instance on the video view.
     */
    private var stateListener: SportsVideoView.StateListener? = null
    /**
     * This is set only in the video branch of bind and read by getTrackingContextMap. The deeplink
     * and narrow-screen paths leave the value from an earlier bind in place.
     */
    private var omnitureData: OmnitureData? = null
    fun bind(event: ScheduledGolfEvent, omnitureData: OmnitureData) {
        super.bind(event)
        // Holders are recycled, so views and the click listener left over from a previous event
        // must be reset before choosing a branch.
        videoBinding.golfEventLiveVideo.visibility = View.GONE
        videoBinding.golfEventLiveProgress.visibility = View.GONE
        videoBinding.golfEventLiveAudioIndicator.visibility = View.GONE
        videoBinding.golfEventLivePlay.visibility = View.GONE
        videoBinding.golfEventVideoContainer.setOnClickListener(null)
        // This is the smallest screen width in dp. For example, a width of 320 is below 350, so
        // the whole video container is hidden.
        val smallestWidth = Configuration.getSwDp(itemView.context)
        // The video area is hidden on narrow screens
        if (smallestWidth < 350) {
            videoBinding.golfEventVideoContainer.visibility = View.GONE
        } else {
            videoBinding.golfEventVideoContainer.visibility = View.VISIBLE
            // If this is null, the container stays visible but every child is hidden and tapping
            // does nothing.
            val liveResult = EventsManager.getLiveItemForEvent(event.getEventCbsId(), LiveVideoSite.GOLF_SCHEDULE)
            if (liveResult != null) {
                if (liveResult.isVideo) {
                    val video = liveResult.getVideo()
                    // url stays null unless the video has a non-empty autoplayUrl. That makes the
                    // thumbnail path the default.
                    var url: String? = null
                    if (video != null) {
                        if (!video.videoThumbnailUrl.isNullOrEmpty()) {
                            val context = videoBinding.golfEventLiveThumbnail.context
                            val builder = GlideWrapper.loadWith(context, video.videoThumbnailUrl)
                            builder.into(videoBinding.golfEventLiveThumbnail)
                        }
                        if (!video.autoplayUrl.isNullOrEmpty()) {
                            url = video.autoplayUrl
                        }
                    }
                    // This is stored before play() so the listener's tracking callback can read it
                    // once the player starts.
                    this.omnitureData = omnitureData
                    // Autoplay needs all four conditions. If any one fails, any earlier player is
                    // destroyed and the thumbnail with a play button is shown.
                    if (!url.isNullOrEmpty()
                        && video != null
                        && Preferences.canAutoplay()
                        && EventsManager.isAutoplayItem(liveResult)
                    ) {
                        videoBinding.golfEventLiveVideo.setStateListener(stateListener ?: createStateListener().also { stateListener = it })

                        val wrapper = VideoUtil.createAutoPlayingLiveVideoConfig(video, omnitureData)
                        wrapper.videoUrl = url
                        // Pre-roll ads are turned off for this inline preview.
                        wrapper.isPreRollAdAllowed = false
                        // The video view stays GONE here. It only becomes visible when the
                        // listener calls showPlayingVideo after onPlayerReady, or when buffering
                        // ends.
                        videoBinding.golfEventLiveVideo.play(wrapper, null, null)
                    } else {
                        closeVideo()
                        displayThumbnail()
                    }
                    // Tapping opens the full live player whether or not the inline preview is
                    // autoplaying.
                    video?.let {
                        videoBinding.golfEventVideoContainer.setOnClickListener {
                            VideoPlayerLaunchHelper.playLiveVideoInterface(itemView.context, video, omnitureData, ViewGuidProvider.getInstance().get(), false)
                        }
                    }
                } else {
                    // This is the non-video branch. It shows the deeplink's thumbnail and makes
                    // tapping launch the deeplink.
                    val deeplink = liveResult.getDeeplink()
                     if (deeplink != null) {
                        val context = videoBinding.golfEventLiveThumbnail.context
                        val builder = GlideWrapper.loadWith(context, deeplink.videoThumbnailUrl)
                        builder.into(videoBinding.golfEventLiveThumbnail)
                        closeVideo()
                        displayThumbnail()
                        val url = deeplink.url
                         // If the url is empty, no listener is set, and because the listener was
                         // cleared earlier, tapping does nothing.
                         if (!url.isNullOrEmpty()) {
                            videoBinding.golfEventVideoContainer.setOnClickListener { EventsManager.launchDeeplink(itemView.context, url) }
                        }
                    }
                }
            }
        }
    }

    private fun closeVideo() {
        // This tears down any player still running from a previous bind of this recycled holder.
        videoBinding.golfEventLiveVideo.destroy(true)
    }

    /**
     * This only changes visibility. The thumbnail image itself is loaded in bind, so this relies
     * on the image that is already there.
     */
    private fun displayThumbnail() {
        videoBinding.golfEventLiveVideo.visibility = View.GONE
        videoBinding.golfEventLiveAudioIndicator.visibility = View.GONE
        videoBinding.golfEventLiveProgress.visibility = View.GONE
        videoBinding.golfEventLivePlay.visibility = View.VISIBLE
    }

    private fun createStateListener(): SportsVideoView.StateListener {
        return object : SportsVideoView.StateListener {
            override fun onPlayerDestroyed() {
                // no op
            }

            override fun onPlayerReady() {
                showPlayingVideo()
                // The playing views are shown first, then the player is told "fullscreen" is
                // false.
                videoBinding.golfEventLiveVideo.sendStateChange("fullscreen", false)
            }

            override fun onBuffer(bufferStarting: Boolean) {
                // Buffering shows the spinner over the current frame. When buffering ends, the row
                // goes back to the playing state rather than just hiding the spinner.
                if (bufferStarting) {
                    videoBinding.golfEventLiveProgress.visibility = View.VISIBLE
                } else {
                    showPlayingVideo()
                }
            }

            override fun onPlaybackComplete() {
                displayThumbnail()
            }

            override fun onError(msg: String?) {
                if (Diagnostics.getInstance().isEnabled) {
                    Toast.makeText(itemView.context, "Video Error: $msg", Toast.LENGTH_LONG).show()
                }
                displayThumbnail()
            }

            override fun getObstructions(videoView: SportsVideoView?): List<View?>? {
                // Null entries are filtered out of the core ad obstructions. If the view or its
                // list is null, or the result is not an ArrayList, this starts from an empty list.
                // The audio indicator is always appended.
                var list: ArrayList<View>? =
                    videoView?.getCoreAdObstructionList()?.filter {
                        it != null
                    } as? ArrayList<View>
                if (list == null) {
                    list = ArrayList()
                }
                list.add(videoBinding.golfEventLiveAudioIndicator)
                return list
            }

            override fun getTrackingContextMap(wrapper: IPlayVideoConfig): Map<String, Any?>? {
                // If there is no stored data and diagnostics are enabled, this throws. Otherwise
                // it creates a new instance and caches it for later calls.
                val omnitureData = this@LiveGolfEventViewHolder.omnitureData ?: if (Diagnostics.getInstance().isEnabled) {
                    throw RuntimeException("Omniture data cannot be null when loading tracking params!")
                } else {
                    OmnitureData.newInstance().also { this@LiveGolfEventViewHolder.omnitureData = it }
                }
                return TrackingUtils.loadTrackers(wrapper, omnitureData.getContextData())
            }

            override fun onVideoAdStateChanged(defaultContent: Boolean) {
                // no op
            }

            override fun onAdTimeUpdated(timeInSeconds: Long, totalTimeInSeconds: Long, timeText: String?) {
                // no op
            }

            override fun onAudioFocusLost() {
                // no op
            }

            override fun onResumeVideo(fromUserInteraction: Boolean) {
                // no op
            }

            override fun onPauseVideo(fromUserInteraction: Boolean) {
                // no op
            }

            override fun onId3DataEvent(kvpKey: String?, kvpVaBuid: String?, kvpCid: String?) {
                // no op
            }

            override fun onHandleCaptionCue(cueGroup: CueGroup?): Boolean {
                return false
            }

            override fun onContentStarted() {
                // no op
            }

            override fun onContentProgress(bufferDurationMs: Int, contentDurationMs: Long) {
                // no op
            }

            override fun onPlayerRecreated(player: IVideoPlayer) {
                // no op
            }

            override fun onPrerollAdRequested(adUrl: String) {
                // Ad requests are only logged as warnings.
                Diagnostics.w(TAG, "adUrl:$adUrl")
            }

            override fun onDaiAdRequested(daiParams: MutableMap<String, String>) {
                Diagnostics.w(TAG, "daiParams:$daiParams")
            }
        }
    }

    private fun showPlayingVideo() {
        videoBinding.golfEventLiveProgress.visibility = View.GONE
        videoBinding.golfEventLiveVideo.visibility = View.VISIBLE
        videoBinding.golfEventLiveAudioIndicator.visibility = View.VISIBLE
        // The indicator animates only when its drawable is an AnimationDrawable. Any other
        // drawable is just shown as it is.
        val drawable = videoBinding.golfEventLiveAudioIndicator.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    companion object {
        private val LAYOUT = R.layout.golf_event_live
        private const val TAG = "LiveGolfEventViewHolder"

        /**
         * The layout resource id is exposed as the view type, so the view type and the layout stay
         * tied together.
         */
        @JvmStatic
        val type: Int
            get() = LAYOUT
    }

    init {
        videoBinding = GolfEventLiveVideoBinding.bind(itemView.findViewById(R.id.golf_event_video_container))
        videoBinding.golfEventLiveVideo.setLifecycleOwner(lifecycleOwner)
    }
}
