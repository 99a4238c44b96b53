/*
 * Plays one team's videos in sequence in a single player and shows one seek bar per video, plus
 * the completed and remaining time across the whole list. The team page arrives in the arguments.
 * onViewCreated builds the bars and restores the video index and seek position, and onResume
 * chooses whether to start, resume or replay. Player callbacks advance to the next video on
 * completion or error. A main-thread Handler refreshes the bars about once per second, aligned to
 * whole seconds of playback. Stepping past either end of the list hands control to the host
 * RundownActivity's previousTeam or nextTeam.
 */
package com.cydevia.rundown.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.viewmodel.RundownViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamRundownBinding
import java.util.Formatter
import java.util.Locale

private const val EXTRA_RUNDOWN_TEAM = "extraRundownTeam"
private const val STATE_CURRENT_INDEX = "stateCurrentIndex"
private const val STATE_SAVED_SEEK_POSITION = "stateSavedSeekPosition"
private const val TAG = "TeamRundownFragment"
/**
 * Tick interval for seek bar refreshes; playback positions are taken modulo this value to align
 * ticks to whole seconds.
 */
private const val CLOCKED_UPDATE_DURATION_IN_MS = 1000L

class TeamRundownFragment : Fragment() {

	private var binding: FragmentTeamRundownBinding? = null
	private var rundownViewModel: RundownViewModel? = null
	private var rundownTeam: RundownTeamPage? = null
	/**
	 * Index into rundownTeam.videos and also into the seek bar container's children, since
	 * setUpSeekBars adds exactly one bar per video in list order.
	 */
	private var currentIndex: Int = 0
	/**
	 * Position reported by the player when it was last paused or saved, handed back to the player
	 * as the start or resume point.
	 */
	private var pausedVideoSeekPosition = 0

	/**
	 * Each run of updateSeekBarsAndDurations posts this runnable again, so ticks form a loop that
	 * lasts until cancelSeekBarUpdates clears the handler.
	 */
	private val updateSeekBarsRunnable: () -> Unit = { updateSeekBarsAndDurations() }
	private val updateSeekBarHandler = Handler(Looper.getMainLooper())
	/**
	 * Buffer and formatter are reused for every duration string, so formatting must stay on the
	 * main thread where the handler runs.
	 */
	private val stringBuilder = StringBuilder()
	private val formatter = Formatter(stringBuilder, Locale.getDefault())

	companion object {
		fun newInstance(rundownTeam: RundownTeamPage): TeamRundownFragment {
			val fragment = TeamRundownFragment()
			fragment.arguments = Bundle().apply { putParcelable(EXTRA_RUNDOWN_TEAM, rundownTeam) }
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing team is only logged; later code null-checks rundownTeam, so the screen stays
		// empty instead of crashing.
		rundownTeam = arguments?.getParcelable(EXTRA_RUNDOWN_TEAM)
		if (rundownTeam == null) {
			Diagnostics.e(TAG, "Requires RundownTeam object")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentTeamRundownBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The state listener must be attached before any play call, and the bars are built from
		// the list size before the index is known.
		setUpVideoPlayer()
		setUpSeekBars()
		// Precedence is saved index, then the first unwatched index unless it is -1, then 0; for
		// example firstUnwatchedIndex 3 starts at video 3, and -1 starts at 0.
		currentIndex = savedInstanceState?.getInt(STATE_CURRENT_INDEX) ?:
			rundownTeam?.firstUnwatchedIndex?.takeUnless { it == -1 } ?:
				0
		pausedVideoSeekPosition = savedInstanceState?.getInt(STATE_SAVED_SEEK_POSITION) ?: 0

		binding?.teamRundownPreviousVideo?.setOnClickListener {
			rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|previous click")
			// Tracking is told the current video did not complete (false) before switching;
			// natural completion passes true instead.
			rundownViewModel?.onVideoCompleteUpdateTracking(false)
			previousVideo()
		}

		binding?.teamRundownNextVideo?.setOnClickListener {
			rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|next click")
			rundownViewModel?.onVideoCompleteUpdateTracking(false)
			nextVideo()
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The ViewModel is scoped to the activity, so every fragment in that activity gets the
		// same instance and playlist state.
		activity?.let { rundownViewModel = ViewModelProvider(it).get(RundownViewModel::class.java) }
	}

	override fun onResume() {
		super.onResume()

		// A configured player that the user paused is restarted; otherwise it is either sent to
		// the last video or resumed, and an unconfigured player gets a new video.
		if (binding?.teamRundownPlayer?.isConfiguredToPlay == true) {
			if (binding?.teamRundownPlayer?.isUserPaused == true) { //Pre-existing Player and Config
				startPlayback()
			} else {
				// With no unwatched index and no saved position, playback jumps to the last video
				// from its start; for example 5 videos gives index 4.
				if (rundownTeam?.firstUnwatchedIndex == -1 && pausedVideoSeekPosition == 0) { //StartNewRundown from Navigating
					currentIndex = rundownTeam?.videos?.let { it.size - 1 } ?: 0
					playVideo(rundownTeam?.videos?.get(currentIndex), pausedVideoSeekPosition)
					updateSeekBarsAndDurations()
				} else {
					resumePlayback() //Pre-existing Player and Config
				}
			}
		} else {
			// Nothing plays when the team is null, because playVideo ignores a null video.
			playVideo(rundownTeam?.videos?.takeIf { rundownTeam != null }?.let { it[currentIndex] }, pausedVideoSeekPosition) //New Video
		}

		// Ticks only start once main content has begun, since ad playback cancels them and
		// onContentStarted restarts them.
		if (binding?.teamRundownPlayer?.isContentStarted == true) {
			scheduleSeekBarUpdates()
		}
	}

	override fun onPause() {
		// Pausing before super also cancels pending ticks, so the handler does not update views
		// while the fragment is paused.
		pausePlayback()
		super.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putInt(STATE_CURRENT_INDEX, currentIndex)
		// Saving the live position lets a recreated fragment seek back to the same spot through
		// pausedVideoSeekPosition.
		binding?.teamRundownPlayer?.let { outState.putInt(STATE_SAVED_SEEK_POSITION, it.currentPosition) }
		super.onSaveInstanceState(outState)
	}

	/**
	 * A user-paused player is unmuted and started in place; a player that is merely not playing
	 * replays its current config if that config is a PlayVideoConfigWrapper.
	 */
	private fun startPlayback() {
		binding?.teamRundownPlayer?.let {
			if (it.isUserPaused) {
				it.currentConfig?.let { currentConfig ->
					rundownViewModel?.getOmnitureData()?.contextData?.let {
						setAndUpdateOmnitureMediaPlaylistState(it)
					}
					// Silent autoplay is switched off so playback resumes as normal audible
					// playback.
					currentConfig.setSilentAutoPlay(false)
				}
				it.setIsMuted(false, true)
				it.start()
			} else if (!it.isPlaying) {
				(it.currentConfig as? PlayVideoConfigWrapper)?.let { videoConfig -> it.play(videoConfig) }
			}
		}
	}

	private fun pausePlayback() {
		binding?.teamRundownPlayer?.onContainerPaused()
		cancelSeekBarUpdates()
	}

	private fun resumePlayback() {
		binding?.teamRundownPlayer?.let { videoPlayer ->
			if (videoPlayer.isConfiguredToPlay && !videoPlayer.isPlaying) { // Autoplaying pre-existing video/config
				videoPlayer.currentConfig?.let {
					rundownViewModel?.getOmnitureData()?.contextData?.let {
						setAndUpdateOmnitureMediaPlaylistState(it)
					}
					it.setSilentAutoPlay(false)
				}
				videoPlayer.setIsMuted(false, false)
				videoPlayer.onContainerResumed()
			}
		}
	}

	private fun previousVideo() {
		// At the first video, previous moves to the previous team instead of wrapping.
		if (currentIndex > 0) {
			currentIndex--
			playVideo(rundownTeam?.takeIf { rundownTeam != null }?.let { it.videos[currentIndex] })
		} else {
			(activity as? RundownActivity)?.previousTeam()
		}
	}

	private fun nextVideo() {
		// The video is marked watched and the bars refreshed while currentIndex still points at
		// the finished video.
		markCurrentVideoWatched()
		updateSeekBarsAndDurations()

		val rundownTeamVideosSize = rundownTeam?.takeIf { rundownTeam != null }?.let { it.videos.size } ?: 0
		// For example, with 4 videos, index 3 fails this check and hands off to nextTeam.
		if (currentIndex < rundownTeamVideosSize - 1) {
			currentIndex++
			playVideo(rundownTeam?.takeIf { rundownTeam != null }?.let { it.videos[currentIndex] })
		} else {
			(activity as? RundownActivity)?.nextTeam()
		}
	}

	private fun playVideo(videoToPlay: RelatableVideo?, seekPosition: Int = 0) {
		// A null video leaves the player and state untouched.
		videoToPlay?.let { video ->
			rundownViewModel?.setCurrentlyPlayingVideoUrl(video.videoUrl)
			// Storing the start position here means a later resume seeks within the new video
			// rather than the old one.
			pausedVideoSeekPosition = seekPosition

			val omniData = rundownViewModel?.getOmnitureData() ?: OmnitureData.newInstance()
			val videoConfig: PlayVideoConfigWrapper = VideoUtil.createVodConfig(video, omniData)
			omniData.contextData["rundownmode"] = "true"

			setAndUpdateOmnitureMediaPlaylistState(omniData.contextData)
			videoConfig.seekToPosition = seekPosition

			binding?.teamRundownTitle?.text = videoConfig.title
			// Video date milliseconds are divided by 1000 into seconds; a missing date passes 0,
			// and an empty result hides the age label.
			val elapsedTimeText = Utils.getElapsedTime((video.getVideoDate()?.time ?: 0L) / 1000L, true)
			binding?.teamRundownAge?.text = elapsedTimeText
			binding?.teamRundownAge?.visibility = if (elapsedTimeText.isEmpty()) View.GONE else View.VISIBLE

			binding?.teamRundownPlayer?.let {
				// Any configured previous video is destroyed, and the listener re-registered,
				// before the new config plays.
				if (it.isConfiguredToPlay) {
					it.destroy(true)
				}
				setUpVideoPlayer()
				it.requestFocus()
				it.play(videoConfig)
			}
		}
	}

	private fun setUpVideoPlayer() {
		binding?.teamRundownPlayer?.setStateListener(videoStateListener)
	}

	override fun onDestroyView() {
		binding?.teamRundownPlayer?.destroy(true)
		super.onDestroyView()
		binding = null
	}

	/**
	 * Player callbacks that drive the ad timer, the tick loop, position bookkeeping and automatic
	 * advancing.
	 */
	private val videoStateListener = object : SportsVideoView.StateListener {
		override fun onPlayerReady() {
			// The player is put into non-fullscreen state as soon as it is ready.
			binding?.teamRundownPlayer?.sendStateChange("fullscreen", false)
		}

		override fun onPlayerRecreated(player: IVideoPlayer) {
		}

		override fun onPlayerDestroyed() {}

		override fun onBuffer(bufferStart: Boolean) {
		}

		override fun onContentStarted() {
			binding?.teamRundownAdTimer?.visibility = View.GONE
			// Cancel first so only one tick is ever pending when ticks restart after ads.
			cancelSeekBarUpdates()
			scheduleSeekBarUpdates()
		}

		override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
			// The ad timer is shown only while remaining-time text exists.
			binding?.teamRundownAdTimer?.setVisibleOrGone(formattedTimeRemaining != null)
			binding?.teamRundownAdTimer?.let {
				it.text = getString(R.string.video_ad_time, formattedTimeRemaining)
			}
		}

		override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
			if (isAdPlaying) {
				// Ticks stop during ads; onContentStarted restarts them.
				cancelSeekBarUpdates()
			}
		}

		override fun onPlaybackComplete() {
			// Completion reports a full watch (true) and advances exactly as the next button does.
			rundownViewModel?.onVideoCompleteUpdateTracking(true)
			nextVideo()
		}

		override fun onPauseVideo(userRequested: Boolean) {
			binding?.teamRundownPlayer?.let {
				// Together with onResumeVideo, this returns the player to where it was paused.
				pausedVideoSeekPosition = it.currentPosition
			}
		}

		override fun onResumeVideo(userRequested: Boolean) {
			binding?.teamRundownPlayer?.let {
				it.seekTo(pausedVideoSeekPosition)
			}
		}

		override fun onAudioFocusLost() {
			binding?.teamRundownPlayer?.let {
				it.pause()
			}
		}

		override fun onError(errorMsg: String?) {
			Diagnostics.e(TAG, "StateListener error: $errorMsg")
			// An error is tracked like a completion and skips to the next video.
			rundownViewModel?.onVideoCompleteUpdateTracking(true)
			nextVideo()
		}

		override fun onPrerollAdRequested(adUrlToAvia: String) {
			Diagnostics.i(TAG, "adUrl:$adUrlToAvia")
		}

		override fun onDaiAdRequested(paramMap: MutableMap<String, String>) {
			Diagnostics.i(TAG, "daiParams:$paramMap")
		}

		override fun getObstructions(sportsVideoView: SportsVideoView?): MutableList<View> {
			// The ad timer overlay is added to the player's own obstruction views.
			val obstructions = sportsVideoView?.coreAdObstructionList?.filterNotNull()?.toMutableList() ?: mutableListOf<View>()
			binding?.teamRundownAdTimer?.let { obstructions.add(it) }
			return obstructions
		}

		override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
			// Missing omniture data throws only when diagnostics are enabled; otherwise a fresh
			// instance is used.
			val omniData = rundownViewModel?.getOmnitureData() ?: if (Diagnostics.getInstance().isEnabled()) {
				throw IllegalStateException("Omniture Data cannot be null when loading Tracking Params!")
			} else {
				OmnitureData.newInstance()
			}
			return TrackingUtils.loadTrackers(config, omniData.contextData)
		}
	}

	private fun setUpSeekBars() {
		val rundownTeamVideos = rundownTeam?.takeIf { rundownTeam != null }?.let { it.videos }

		binding?.teamRundownSeekbarContainer?.takeIf { binding?.teamRundownSeekbarContainer != null }?.let {
			rundownTeamVideos?.let { _ ->
				(0 until rundownTeamVideos.size).forEach { i ->
					val seekBar = layoutInflater.inflate(R.layout.team_rundown_seekbar, it, false) as SeekBar
					// A max of 1000 makes progress per-mille of the video's length.
					seekBar.max = 1000
					// Every bar except the last gets 2 dip of right padding, which leaves a gap
					// between segments.
					val seekbarRightPadding = if (i < rundownTeamVideos.size - 1) Utils.getDIP(2.0) else 0 // Add padding between each Seekbar except the last one
					seekBar.setPadding(0, 0, seekbarRightPadding, 0)
					it.addView(seekBar)
				}
			}
		}
	}

	private fun cancelSeekBarUpdates() {
		// Passing null removes every callback and message on this handler, including the pending
		// tick.
		updateSeekBarHandler.removeCallbacksAndMessages(null)
	}

	private fun scheduleSeekBarUpdates() {
		binding?.teamRundownPlayer?.let {
			val currentPosition: Long = it.currentPosition.toLong()
			// Delay runs to the next whole second of playback; for example position 2300 gives
			// 1000 - 300 = 700, firing at 3000.
			updateSeekBarHandler.postDelayed(updateSeekBarsRunnable, CLOCKED_UPDATE_DURATION_IN_MS - (currentPosition % CLOCKED_UPDATE_DURATION_IN_MS))
		}
	}

	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	fun updateSeekBarsAndDurations() {
		// With no bars nothing updates and nothing is rescheduled, so the tick loop stops.
		binding?.takeIf { it.teamRundownSeekbarContainer.childCount >= 1 }?.let { fragmentTeamRundownBinding ->
			Diagnostics.i(TAG, "Seekbar update for ${rundownTeam?.team?.cbsAbbrev}")
			rundownTeam?.takeIf { rundownTeam != null }?.let { rundownTeam ->
				rundownTeam.videos?.takeIf { rundownTeam.videos != null }?.let { rundownTeamVideos ->
					scheduleSeekBarUpdates()

					// Both totals are in seconds; for example 45 of 90 total shows 45 completed
					// and 45 remaining.
					val completedSeconds = getCompletedSeconds()
					fragmentTeamRundownBinding.teamRundownCompletedDuration.text = VideoUtil.videoDurationStringForTime(completedSeconds, stringBuilder, formatter)
					val totalSeconds = getTotalSeconds()
					fragmentTeamRundownBinding.teamRundownRemainingDuration.text = getString(R.string.rundown_remaining_duration, VideoUtil.videoDurationStringForTime(totalSeconds - completedSeconds, stringBuilder, formatter))

					// Every bar before the current video is shown as full.
					if (rundownTeamVideos.size > 1 && currentIndex > 0) {
						(0 until currentIndex).forEach { i ->
							(fragmentTeamRundownBinding.teamRundownSeekbarContainer.getChildAt(i) as? SeekBar)?.let { seekBar ->
								seekBar.progress = seekBar.max
							}
						}
					}

					// Later bars are reset to 0 so stepping back does not leave them filled.
					if (currentIndex < rundownTeamVideos.size - 1) {
						(currentIndex + 1 until rundownTeamVideos.size).forEach { i ->
							(fragmentTeamRundownBinding.teamRundownSeekbarContainer.getChildAt(i) as? SeekBar)?.let { seekBar ->
								seekBar.progress = 0 // Set Next Videos' Seekbar progress to 0. Need in case going back and forth between Videos
							}
						}
					}

					val currentPosition = fragmentTeamRundownBinding.teamRundownPlayer.currentPosition
					val videoDuration = fragmentTeamRundownBinding.teamRundownPlayer.duration
					if (videoDuration > 0) {
						// For example position 15000 of duration 60000 gives 15000 * 1000 / 60000
						// = 250.
						val currentSeekBarProgress: Long = currentPosition * 1000L / videoDuration
						(fragmentTeamRundownBinding.teamRundownSeekbarContainer.getChildAt(currentIndex) as? SeekBar)?.let { currentSeekBar ->
							currentSeekBar.progress = currentSeekBarProgress.toInt()
						}
					}
				}
			}
		}
	}

	/**
	 * Sums the durations of all earlier videos, then adds the played fraction of the current one;
	 * for example durations 30 and 60 at index 1, a quarter in, give 30 + 15 = 45. Every video
	 * must carry a duration, because the !! assertions throw otherwise.
	 */
	private fun getCompletedSeconds(): Long =
		rundownTeam?.takeIf { rundownTeam != null }?.let { rundownTeam ->
			rundownTeam.videos?.takeIf { rundownTeam.videos != null }?.let { rundownTeamVideos ->
				if (rundownTeamVideos.size > 1 && currentIndex > 0) {
					(0 until currentIndex).sumOf { rundownTeamVideos[it].getVideoDuration()!!.duration!! }.toLong()
				} else {
					0L
				}.plus(
					binding?.teamRundownPlayer?.takeIf { binding?.teamRundownPlayer?.duration!! > 0 }?.let {
						val videoDuration = it.duration
						val currentPosition = it.currentPosition
						(rundownTeamVideos[currentIndex].getVideoDuration()!!.duration!! * (1.0 * currentPosition / videoDuration)).toInt().toLong()
					} ?: 0
				)
			}
		} ?: 0

	/**
	 * Total of every video's listed duration, using the same units and non-null rule as
	 * getCompletedSeconds.
	 */
	private fun getTotalSeconds(): Long =
		rundownTeam?.takeIf { rundownTeam != null }?.let { rundownTeam ->
			rundownTeam.videos?.takeIf { rundownTeam.videos != null }?.let { rundownTeamVideos ->
				rundownTeamVideos.sumOf { it.getVideoDuration()!!.duration!! }.toLong()
			}
		} ?: 0

	/**
	 * Only the video at currentIndex is reported to the ViewModel.
	 */
	fun markCurrentVideoWatched() {
		rundownTeam?.takeIf { rundownTeam != null }?.let { rundownTeam ->
			rundownTeam.videos?.takeIf { rundownTeam.videos != null }?.let { rundownTeamVideos ->
				rundownTeamVideos[currentIndex]?.takeIf{ rundownTeamVideos[currentIndex] != null }?.let { currentVideo ->
					rundownViewModel?.markVideoWatched(currentVideo)
				}
			}
		}
	}

	/**
	 * The state is written only when absent or "na": the ViewModel's stored state is used, or
	 * "first" if it has none, and the ViewModel then switches to "continuous", so later videos
	 * report "continuous".
	 */
	private fun setAndUpdateOmnitureMediaPlaylistState(omnitureDataMap: MutableMap<String, String>) {
		if (!omnitureDataMap.containsKey("mediaPlaylistState") || omnitureDataMap["mediaPlaylistState"] == "na") {
			omnitureDataMap["mediaPlaylistState"] = rundownViewModel?.omnitureMediaPlaylistState ?: "first"
			rundownViewModel?.omnitureMediaPlaylistState = "continuous"
		}
	}
}
