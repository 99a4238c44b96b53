/*
 * Plays a live HQ video inside the rundown screen and keeps its title in step with the currently
 * live segment. Once the view exists, each events payload is checked for the first HQ event with a
 * DVR URL. That event creates one HQSegmentRequestor, whose segment list then drives the title
 * text. Playback restarts from EventsManager.hqLiveVideoInterface on every resume, and the player
 * is destroyed with the view. The activity-scoped RundownViewModel carries tracking data and the
 * playlist state that the previous button and playback advance.
 */
package com.cydevia.rundown.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.rundown.viewmodel.RundownViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHqliveRundownBinding

class HQLiveFragment : Fragment() {

    /**
     * Obtained in onAttach from the activity's ViewModelProvider, so fragments of the same
     * activity share this instance.
     */
    private var rundownViewModel: RundownViewModel? = null
    /**
     * Set only between onCreateView and onDestroyView, and every use is a safe call, so callbacks
     * arriving after the view is gone do nothing.
     */
    private var binding: FragmentHqliveRundownBinding? = null

    /**
     * At most one per view, because it is cleared in onDestroyView and a recreated view builds a
     * fresh one.
     */
    private var hqSegmentRequestor: HQSegmentRequestor? = null
    /**
     * The last title shown, kept whenever the live segment gives no usable headline.
     */
    private var segmentTitle = ""


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHqliveRundownBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, before any observer can overwrite it.
        segmentTitle = getString(R.string.rundown_hqlive_default_title)
        setUpVideoPlayer()
        binding?.hqliveRundownPreviousVideo?.setOnClickListener {
            // OMNI
            rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|previous click")
            rundownViewModel?.omnitureMediaPlaylistState = "selected"
            previousVideo()
        }
        observeEventListLiveData()
    }

    private fun observeEventListLiveData() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        EventsManager.eventsPayloadLiveData.observe(viewLifecycleOwner) { eventPayload ->
            // Get the list of HQ videos and select the first one, everything else is in there too.
            var hq = eventPayload?.events?.filter { event -> event.isHq }
            var hqVideo: LiveVideoData? = null
            if (hq != null && hq.isNotEmpty()) {
                hqVideo = hq!![0].video
            }
            // The null check stops later payloads from creating a second requestor. A payload
            // whose HQ video lacks a dvrUrl leaves the requestor null, so a later payload can
            // still create it.
            if (hqVideo != null && hqSegmentRequestor == null) {
                hqVideo.dvrUrl?.let {
                    hqSegmentRequestor = HQSegmentRequestor(hqVideo.dvrUrlTTL, it, viewLifecycleOwner)
                    observeHqSegmentRequestor(hqSegmentRequestor)
                }
            }
        }
    }

    private fun observeHqSegmentRequestor(hqSegmentRequestor: HQSegmentRequestor?) {
        hqSegmentRequestor?.segmentsLiveData?.observe(viewLifecycleOwner) { segments ->
            // Let's use the first live one.  We could determine if their is a "hot" segment and use that.
            val liveSegment = segments?.firstOrNull { it -> it.isLive }
            // For example, a live commercial keeps the previous title, a live non-commercial
            // segment with headline "X" shows "X", and a null headline or no live segment keeps
            // the previous title.
            segmentTitle = liveSegment?.let {
                (if (it.isCommercial) segmentTitle else it.headline) ?: segmentTitle
            } ?: segmentTitle
            binding?.hqliveRundownTitle?.setText(segmentTitle)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            rundownViewModel = ViewModelProvider(it).get(RundownViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        playVideo()
    }

    override fun onPause() {
        // Playback is not resumed here; onResume calls playVideo, which starts it again.
        binding?.hqliveRundownPlayer?.onContainerPaused()
        super.onPause()
    }

    private fun setUpVideoPlayer() {
        binding?.hqliveRundownPlayer?.setStateListener(videoStateListener)
    }

    override fun onDestroyView() {
        // Runs before binding is cleared, because binding holds the only reference to the player.
        binding?.hqliveRundownPlayer?.destroy(true)
        super.onDestroyView()
        binding = null
        hqSegmentRequestor = null
    }

    /**
     * Does nothing when the host is not a RundownActivity.
     */
    private fun previousVideo() {
        (activity as? RundownActivity)?.previousTeam()
    }

    private fun playVideo() {
        val videoConfig = EventsManager.hqLiveVideoInterface
        // Without a config, only an error toast is shown and the player is left as it was.
        if (videoConfig == null) {
            Diagnostics.e(TAG, "No HQ config.")
            displayError()
            return
        }
        rundownViewModel?.setCurrentlyPlayingVideoUrl(videoConfig.videoUrl)
        // Falls back to a new OmnitureData when there is no view model.
        val omnitureData = rundownViewModel?.getOmnitureData() ?: OmnitureData.newInstance()
        val videoConfigWrapper = VideoUtil.createLiveVideoConfig(videoConfig, omnitureData)

        // Rundown Params
        val omnitureContextData = omnitureData.contextData
        omnitureContextData["rundownmode"] = "true"
        setAndUpdateOmnitureMediaPlaylistState(omnitureContextData)

        // A player already configured is destroyed, and the listener is set again before the new
        // config plays, so each resume starts a fresh playback.
        binding?.hqliveRundownPlayer?.let { videoPlayer ->
            if (videoPlayer.isConfiguredToPlay) {
                videoPlayer.destroy(true)
            }
            setUpVideoPlayer()
            videoPlayer.requestFocus()
            videoPlayer.play(videoConfigWrapper)
        }
    }

    private fun setAndUpdateOmnitureMediaPlaylistState(omnitureDataMap: MutableMap<String, String>) {
        // mediaPlaylistState (Continuous Play Param)
        if (!omnitureDataMap.containsKey("mediaPlaylistState") || (omnitureDataMap["mediaPlaylistState"] == "na")) {
            omnitureDataMap["mediaPlaylistState"] = rundownViewModel?.omnitureMediaPlaylistState ?: "first"
            rundownViewModel?.omnitureMediaPlaylistState = "continuous"
        }
    }

    private val videoStateListener: SportsVideoView.StateListener = object : SportsVideoView.StateListener {
        override fun onPlayerReady() {
            // Once ready, the player is told it is not fullscreen.
            binding?.hqliveRundownPlayer?.sendStateChange("fullscreen", false)
        }

        override fun onError(errorMsg: String?) {
            Diagnostics.e(TAG, "StateListener error: $errorMsg")
            displayError()
        }


        override fun getObstructions(videoView: SportsVideoView?): MutableList<View> {
            // Nulls are removed, and an empty list is returned when the view or its obstruction
            // list is null.
            return (videoView?.coreAdObstructionList?.filterNotNull() as? ArrayList<View>) ?: ArrayList()
        }

        override fun onPrerollAdRequested(adUrlToAvia: String) {
            Diagnostics.i(TAG, "adUrl:$adUrlToAvia")
        }

        override fun onDaiAdRequested(daiParams: MutableMap<String, String>) {
            Diagnostics.i(TAG, "daiParams:$daiParams")
        }

        override fun getTrackingContextMap(config: IPlayVideoConfig): MutableMap<String, Any> {
            // With diagnostics enabled, a missing view model throws. Otherwise a fresh
            // OmnitureData supplies empty tracking context.
            val tracker = rundownViewModel?.getOmnitureData()
                    ?: if (Diagnostics.getInstance().isEnabled) error("Omniture Data cannot be null when loading Tracking Params!") else OmnitureData.newInstance()
            return TrackingUtils.loadTrackers(config, tracker.contextData) as MutableMap<String, Any>
        }

        override fun onContentStarted() {}

        override fun onVideoAdStateChanged(isAdPlaying: Boolean) {}

        override fun onPauseVideo(isUserRequest: Boolean) {}

        override fun onResumeVideo(isUserRequest: Boolean) {}

        override fun onAudioFocusLost() {
            // Losing audio focus pauses the player, and nothing resumes it until playVideo runs
            // again.
            binding?.hqliveRundownPlayer?.pause()
        }

        override fun onPlaybackComplete() {}

        override fun onAdTimeUpdated(adDurationInMilli: Long, adCurrTimeInMilli: Long, formattedTimeRemaining: String?) {}

        override fun onPlayerRecreated(videoPlayer: IVideoPlayer) {}

        override fun onPlayerDestroyed() {}

        override fun onBuffer(isBuffering: Boolean) {}
    }

    private fun displayError() {
        // Shown both when no HQ config exists and when the player reports an error.
        Toast.makeText(context, R.string.rundown_hqlive_error, Toast.LENGTH_LONG).show()
    }

    companion object {
        fun newInstance(): HQLiveFragment {
            return HQLiveFragment()
        }

        private val TAG = HQLiveFragment::class.java.simpleName
    }
}
