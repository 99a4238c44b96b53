/*
 * Plays a single short video inside one pager page. The short is read from the fragment arguments.
 * An activity-scoped ShortsPlayerViewModel is shared with the sibling pages, and a page-scoped
 * ShortViewModel counts how many times this short has looped. Playback starts only when the shared
 * transition signal reports that swiping has stopped and this short is the active one. After that,
 * the player's StateListener callbacks drive the ad timer, content progress, captions, aspect
 * ratio and swipe blocking, and they restart playback whenever it completes. If the fragment is
 * paused while another short is active, it destroys its player and resets its UI.
 */
package com.cydevia.shorts.player

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.text.CueGroup
import com.cydevia.common.MultiConsumable
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.ShortsManager
import com.cydevia.shorts.player.viewmodel.ShortViewModel
import com.cydevia.shorts.player.viewmodel.ShortsPlayerViewModel
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setVisibleOrInvisible
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.widget.ClosedCaptionButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentShortsVideoBinding

/**
 * Combined with hashCode, this gives each fragment instance its own consumer key for the shared
 * consumable.
 */
private const val TAG = "ShortVideoFragment"

class ShortVideoFragment : Fragment() {
    /**
     * Set to null in onDestroyView. Every access goes through ?., so player callbacks that arrive
     * after the view is gone do nothing.
     */
    private var binding: FragmentShortsVideoBinding? = null
    private var shortVideo: ShortVideo? = null
    private var playerViewModel: ShortsPlayerViewModel? = null
    private var shortViewModel: ShortViewModel? = null
    private var captionsButton: ClosedCaptionButton? = null
    private var captionsMenuItem: MenuItem? = null

    /**
     * Built once per fragment instance and handed to the video view in setupPlayer. Its callbacks
     * read the binding and the view models at the time they are called, not when the listener is
     * built.
     */
    private val videoStateListener = buildStateListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read during attach so the short is known before the view exists, because setupPlayer and
        // getVideoConfig both depend on it.
        shortVideo = arguments?.getParcelable(EXTRA_VIDEO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentShortsVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope lets every page share the active short id, the transition state and
        // the swipe blocking. The ShortViewModel is scoped to this fragment, so each page keeps
        // its own loop count.
        playerViewModel = ViewModelProvider(requireActivity()).get(ShortsPlayerViewModel::class.java)
        shortViewModel = ViewModelProvider(this).get(ShortViewModel::class.java)
        setupObservers()
        setupPlayer()
        // The menu is contributed only while this page's view is resumed, so only the visible page
        // supplies the captions item.
        activity?.addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onPause() {
        super.onPause()
        // Resetting needs both conditions: another short must be active and this player must be
        // configured, for example after swiping away. Pausing the short that is still active, such
        // as when the app goes to the background, keeps its player.
        if (playerViewModel?.activeShortIdLiveData?.value != shortVideo?.id &&
                binding?.sportsVideoView?.isConfiguredToPlay() == true) {
            // this short is no longer the active one
            resetStateAfterNotActiveShort()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        captionsButton = null
        captionsMenuItem = null
    }

    private fun setupObservers() {
        playerViewModel?.let { vm ->
            vm.transitionInProgressLiveData.observe(viewLifecycleOwner, Observer { consumable: MultiConsumable<Boolean> ->
                if (!consumable.isConsumed(getTagForConsumable())) {
                    // Starts playback only when the transition has ended (value false), no player
                    // is configured yet and this page holds the active short. A player that is
                    // already running is left alone.
                    if (!consumable.consumable &&
                        binding?.sportsVideoView?.isConfiguredToPlay() == false &&
                        vm.activeShortIdLiveData.value == shortVideo?.id) {
                        // The video view stays invisible until onContentStarted or
                        // onVideoAdStateChanged makes it visible.
                        binding?.sportsVideoView?.visibility = View.INVISIBLE
                        showContentProgress(false)
                        getVideoConfig()?.let { startPlayback(it) }
                    }
                    // The consumable is consumed whether or not playback started, so this page
                    // ignores any later delivery of the same value.
                    consumable.consume(getTagForConsumable())
                }
            })
        }
    }

    private fun getTagForConsumable() = TAG + hashCode()

    private fun setupPlayer() {
        binding?.apply {
            sportsVideoView.setLifecycleOwner(viewLifecycleOwner)
            sportsVideoView.setStateListener(videoStateListener)
            // Subtitles are drawn by this view at a fixed 24sp. Caption cues reach it through
            // onHandleCaptionCue.
            verticalSubtitles.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                24f
            )

            sportsVideoView.setOnClickListener {
                // A tap toggles playback only after content has started or when the user has
                // already paused. Otherwise, for example while loading, the tap is ignored.
                if (binding?.sportsVideoView?.isContentStarted() == true || binding?.sportsVideoView?.isUserPaused() == true) {
                    togglePlayPause()
                }
            }

            shortVideo?.let {
                videoDescription.text = it.description
                // The thumbnail URL is limited to a size that suits this context before it is
                // loaded.
                it.thumbnailUrl?.let { url ->
                    GlideWrapper.loadInto(
                        root.context,
                        ImageHelper.getImageUrlLimitingSize(root.context, url),
                            shortThumbnail
                    )
                }
            }
        }
    }

    private fun startPlayback(config: PlayVideoConfigWrapper) {
        binding?.apply {
            hideErrorState()
            hidePlaybackIndicators()
            val isAdLoopCountZero = (shortViewModel?.loopCount ?: 0) == 0
            val shouldShowPrerollAd = playerViewModel?.shouldShowPrerollAd() == true
            val areVideoAdsDisabledInDebug = DebugSettingsRepository.isVideoAdsDisabled()
            // Ads are allowed only on the first play of this short (loopCount 0), when the shared
            // view model permits a preroll and debug settings do not disable video ads. This
            // is combined with the value getVideoConfig set from EXTRA_SHOULD_OMIT_PREROLLS.
            config.isPreRollAdAllowed = config.isPreRollAdAllowed && isAdLoopCountZero && shouldShowPrerollAd && !areVideoAdsDisabledInDebug
            sportsVideoView.play(config)
            // postValue can be called from any thread. Observers of the shared flag see the change
            // on the main thread slightly later.
            ShortsManager.shortsActiveLiveData.postValue(true)
        }
    }

    private fun resetStateAfterNotActiveShort() {
        // Resetting the loop count to zero means the short plays as a first play again when it
        // next becomes active, so a preroll can be allowed again.
        shortViewModel?.loopCount = 0
        showAdTimer(false)
        showContentProgress(false)
        // Switches back to the 16:9 layout that ads use.
        updateVideoAspectRatio(isLandscapeVideo = true)
        hidePlaybackIndicators()
        binding?.apply {
            adTimeRemaining.text = null
            adTimeSeekbar.progress = 0
            adTimeSeekbar.max = 0
            adTimeSeekbar.visibility = View.GONE
            sportsVideoView.destroy(true)
        }
    }

    private fun togglePlayPause() {
        binding?.let { binding ->
            if (binding.sportsVideoView.isUserPaused() == true) {
                binding.sportsVideoView.start()
                ShortsManager.shortsActiveLiveData.postValue(true)
                binding.pauseIndicator.visibility = View.GONE
            } else {
                binding.sportsVideoView.pause()
                ShortsManager.shortsActiveLiveData.postValue(false)
                binding.pauseIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For ads (landscape), video_layout is pinned to both parent edges, and its height is derived
     * from its width at 16:9. For content (portrait), both sides of video_layout are attached to
     * midline_guide, and its width is derived from its height at 9:16, which centers the vertical
     * frame on that guide.
     */
    private fun updateVideoAspectRatio(isLandscapeVideo: Boolean) {
        binding?.rootContainer?.let { layout ->
            val constraintSet = ConstraintSet().apply {
                clone(layout)

                if (isLandscapeVideo) {
                    setDimensionRatio(
                        R.id.video_layout,
                        "H,16:9"
                    )
                    connect(
                        R.id.video_layout,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        R.id.video_layout,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                } else {
                    setDimensionRatio(
                        R.id.video_layout,
                        "W,9:16"
                    )
                    connect(
                        R.id.video_layout,
                        ConstraintSet.START,
                        R.id.midline_guide,
                        ConstraintSet.START
                    )
                    connect(
                        R.id.video_layout,
                        ConstraintSet.END,
                        R.id.midline_guide,
                        ConstraintSet.END
                    )
                }
            }
            // The set was cloned from the current layout first, so applying it changes only the
            // constraints set above and keeps all others.
            layout.setConstraintSet(constraintSet)
        }
    }

    private fun hidePlaybackIndicators() {
        showLoadingIndicator(false)
        showAdTimer(false)
        binding?.pauseIndicator?.visibility = View.GONE
    }

    private fun showContentProgress(show: Boolean) {
        binding?.apply {
            val resources = root.context.resources
            contentSeekbar.progressDrawable.colorFilter = PorterDuffColorFilter(
                    ResourcesCompat.getColor(resources, R.color.ui_element_active_dark, null),
                    PorterDuff.Mode.MULTIPLY)

            contentSeekbar.setVisibleOrInvisible(show)
        }
    }

    private fun showLoadingIndicator(show: Boolean) {
        binding?.videoLoading?.setVisibleOrGone(show)
    }

    private fun showAdTimer(show: Boolean) {
        binding?.adTimeRemaining?.setVisibleOrGone(show)
    }

    /**
     * Yields a config only when both the short and the shared view model are present. The preroll
     * flag comes from the arguments: true for shouldOmitPrerolls gives false, while false or a
     * missing value gives true. startPlayback can only narrow this flag further.
     */
    private fun getVideoConfig() = SafeLet.safeLet(shortVideo, playerViewModel) { shortVideo, playerViewModel ->
        val config = VideoUtil.createVodConfig(shortVideo, playerViewModel.omnitureData)
        config.isPreRollAdAllowed =
                (arguments?.getBoolean(EXTRA_SHOULD_OMIT_PREROLLS) != true)
        config
    }

    private val menuProvider = object: MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_shorts_video_player, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // The captions item is visible only if the current stream has captions.
            // onContentProgress invalidates the menu whenever that changes, so this method runs
            // again.
            captionsMenuItem = menu.findItem(R.id.shorts_menu_cc)
            captionsMenuItem?.isVisible = binding?.sportsVideoView?.hasClosedCaption() ?: false

            (captionsMenuItem?.actionView as? ClosedCaptionButton)?.apply {
                // Turning captions off also clears the cues already drawn, because
                // verticalSubtitles would otherwise keep showing the last cues.
                setOnCheckedChangeListener { _, isChecked ->
                    binding?.sportsVideoView?.setClosedCaptionsEnabled(isChecked)

                    if (!isChecked) {
                        binding?.verticalSubtitles?.setCues(emptyList())
                    }
                }
                // The button is kept so that onPlayerReady can apply its checked state to a player
                // that has just become ready.
                captionsButton = this
            }
        }

        // Returns true only for the captions item, which marks it as handled. Every other item
        // returns false.
        override fun onMenuItemSelected(menuItem: MenuItem)  = when (menuItem.itemId) {
            R.id.shorts_menu_cc -> {
                (menuItem.actionView as? ClosedCaptionButton)?.let {
                    binding?.sportsVideoView?.setClosedCaptionsEnabled(it.isChecked)
                }
                true
            }
            else -> false
        }
    }

    private fun buildStateListener(): SportsVideoView.StateListener {
        return object : SportsVideoView.StateListener {
            /**
             * Starts from the player's own obstruction list with nulls removed. It then adds every
             * overlay this page draws over the video, plus the toolbar when the host is
             * ShortsActivity. Without a binding, only the player's list is returned.
             */
            override fun getObstructions(view: SportsVideoView?): List<View> {
                return view?.coreAdObstructionList?.filterNotNull().orEmpty().toMutableList().apply {
                    binding?.let {
                        add(it.adTimeRemaining)
                        add(it.pauseIndicator)
                        add(it.adTimeSeekbar)
                        add(it.videoDescription)
                        add(it.contentSeekbar)
                        add(it.topScrim)
                        add(it.bottomScrim)
                        add(it.verticalSubtitles)
                        (activity as? ShortsActivity)?.getToolbar()?.let { toolbar ->
                            add(toolbar)
                        }
                        add(it.videoLoading)
                    }
                }
            }

            /**
             * Copies the shared context data so that the per-short keys never reach the shared
             * map. It then sets orientation, loop count, playlist state, and previewAutoplay,
             * which is true only when the id clicked while autoplaying equals this config's
             * mpxRefId. The extra params are added last, so they override any earlier key with the
             * same name. If either view model is missing, it returns an empty map.
             */
            override fun getTrackingContextMap(config: IPlayVideoConfig) = SafeLet.safeLet(
                    playerViewModel,
                    shortViewModel
            ) { playerVm, shortVm ->
                val contextData = HashMap(playerVm.omnitureData.contextData)
                contextData["videoOrientation"] = "portrait"
                contextData["loopCount"] = shortVm.loopCount.toString()
                contextData["previewAutoplay"] =
                        (playerVm.shortTrackingIdClickedWhileAutoplaying == config.mpxRefId).toString()
                contextData["mediaPlaylistState"] = "selected"
                this@ShortVideoFragment.playerViewModel?.extraTrackingParams?.let {
                    contextData.putAll(it)
                }
                TrackingUtils.loadTrackers(config, contextData)
            } ?: emptyMap()

            /**
             * invalidateOptionsMenu reruns onPrepareMenu so the captions item matches the new
             * player. The button's last checked state is then reapplied, which means captions are
             * off before any menu exists.
             */
            override fun onPlayerReady() {
                activity?.invalidateOptionsMenu()
                binding?.sportsVideoView?.setClosedCaptionsEnabled(
                    captionsButton?.isChecked == true
                )
                binding?.sportsVideoView?.sendStateChange("fullscreen", true)
            }

            override fun onPlayerRecreated(player: IVideoPlayer) {}

            override fun onPlayerDestroyed() {}

            override fun onContentProgress(milliPlayed: Int, totalMillis: Long) {
                binding?.let {
                    // Runs on every content progress tick. The menu is invalidated only when
                    // caption availability differs from the menu item's visibility, so it is not
                    // rebuilt on every tick. This callback also clears the black foreground that
                    // was set when an ad stopped.
                    showContentProgress(true)

                    if (it.sportsVideoView.hasClosedCaption() !=
                        (captionsMenuItem?.isVisible ?: false)) {
                        activity?.invalidateMenu()
                    }
                    it.sportsVideoView.foreground = null
                    it.contentSeekbar.progress = milliPlayed
                    // totalMillis is narrowed to Int so that progress and max use the same
                    // millisecond units.
                    it.contentSeekbar.max = totalMillis.toInt()
                }
            }

            override fun onAdTimeUpdated(
                adLengthInMilli: Long,
                adCurrentTimeInMilli: Long,
                formattedTimeRemaining: String?
            ) {
                binding?.let {
                    // Swiping is blocked from the moment a preroll is requested. Once more than
                    // 3000 ms of the ad have played, for example at 3001 ms, the block is lifted
                    // so the user can swipe away.
                    if (playerViewModel?.inPrerollBlockSwipeLiveData?.value == true &&
                            adCurrentTimeInMilli > 3000L) {
                        playerViewModel?.setInPrerollBlockSwipe(false)
                    }
                    val resources = it.root.context.resources
                    val adTimeText = getString(R.string.video_ad_time, formattedTimeRemaining)
                    it.adTimeRemaining.text = adTimeText
                    it.adTimeSeekbar.progressDrawable?.colorFilter = PorterDuffColorFilter(
                            ResourcesCompat.getColor(resources, R.color.video_player_ad_seekbar_color, null),
                            PorterDuff.Mode.MULTIPLY)
                    it.adTimeSeekbar.progress = adCurrentTimeInMilli.toInt()
                    it.adTimeSeekbar.max = adLengthInMilli.toInt()
                }
            }

            override fun onBuffer(showBuffer: Boolean) {
                showLoadingIndicator(showBuffer)
            }

            /**
             * Focus losses during a page transition are ignored. Otherwise the shared flag is
             * cleared, and playback is paused through togglePlayPause unless the user has already
             * paused, so a later tap resumes it.
             */
            override fun onAudioFocusLost() {
                if (playerViewModel?.transitionInProgressLiveData?.value?.consumable == true) {
                    return
                }
                ShortsManager.shortsActiveLiveData.postValue(false)
                if (binding?.sportsVideoView?.isUserPaused() == false) {
                    togglePlayPause()
                }
            }

            /**
             * Makes the player visible and lifts the swipe block. It asks the shared view model
             * whether to show the pager peek, passing this page's loop count and whether the
             * active short is the last one in the list. It then hides the up-next tag and switches
             * to the 9:16 portrait layout.
             */
            override fun onContentStarted() {
                if (binding?.sportsVideoView?.visibility != View.VISIBLE) {
                    binding?.sportsVideoView?.visibility = View.VISIBLE
                }

                playerViewModel?.let { playerViewModel ->
                    SafeLet.safeLet(
                        shortViewModel,
                        playerViewModel.shortsList,
                    ) { shortViewModel, shortsList ->
                        if (playerViewModel.shouldAnimateViewPagerPeek(
                                shortViewModel.loopCount,
                                playerViewModel.activeShortIdLiveData.value == shortsList.lastOrNull()?.id
                            )) {
                            playerViewModel.showViewPagerPeek()
                        }
                    }

                    playerViewModel.setInPrerollBlockSwipe(false)
                }
                binding?.shortsUpNextTag?.visibility = View.GONE
                updateVideoAspectRatio(isLandscapeVideo = false)
            }

            /**
             * While an ad plays, this uses the 16:9 layout, hides content progress, shows the ad
             * seekbar and timer, clears subtitles, and blocks swiping. When the ad stops, a black
             * foreground covers the video until the first content progress callback clears it.
             */
            override fun onVideoAdStateChanged(isPlaying: Boolean) {
                if (binding?.sportsVideoView?.visibility != View.VISIBLE) {
                    binding?.sportsVideoView?.visibility = View.VISIBLE
                }

                binding?.shortsUpNextTag?.setVisibleOrGone(isPlaying)
                playerViewModel?.setInPrerollBlockSwipe(isPlaying)
                if (isPlaying) {
                    updateVideoAspectRatio(isLandscapeVideo = true)
                    showContentProgress(false)
                } else {
                    with(FragmentExtensions) { this@ShortVideoFragment.getContextIfAlive() }?.let { context ->
                        binding?.sportsVideoView?.foreground =
                                ContextCompat.getDrawable(context, R.drawable.black_rect)
                    }
                }

                binding?.adTimeSeekbar?.setVisibleOrGone(isPlaying)

                if (isPlaying) binding?.verticalSubtitles?.setCues(emptyList())

                showAdTimer(isPlaying)
            }

            override fun onPlaybackComplete() {
                shortViewModel?.let {
                    // Every completed play increases the loop count, which is shared with the view
                    // model's play-through tracking. Because the count is then above zero, replays
                    // never allow a preroll.
                    it.loopCount = it.loopCount + 1
                    playerViewModel?.updatePlayThroughFlag(it.loopCount)
                }
                getVideoConfig()?.let { startPlayback(it) }
            }

            override fun onError(message: String?) {
                // Lifts the swipe block so the user can leave a short that failed.
                playerViewModel?.setInPrerollBlockSwipe(false)
                showErrorState()
            }

            override fun onPrerollAdRequested(prerollAdUrl: String) {
                // Swiping stays blocked from this point until one of these happens: content
                // starts, the ad stops, 3000 ms of ad time pass, or an error occurs.
                playerViewModel?.setInPrerollBlockSwipe(true)
            }

            override fun onPauseVideo(isNotAdPlaying: Boolean) {}

            override fun onResumeVideo(isNotAdPlaying: Boolean) {}

            override fun onHandleCaptionCue(cueGroup: CueGroup?): Boolean {
                cueGroup?.let { group ->
                    group.cues?.let {
                        binding?.verticalSubtitles?.setCues(it)
                    }
                }
                return true
            }
        }
    }

    private fun hideErrorState() {
        binding?.error?.visibility = View.GONE
    }

    /**
     * Covers the player with black, hides the ad timer, ad seekbar and loading indicators, shows
     * the error view, and lifts the swipe block.
     */
    private fun showErrorState() {
        binding?.let {
            with(FragmentExtensions) {
                this@ShortVideoFragment.getContextIfAlive()
            }?.let { context ->
                it.sportsVideoView.foreground =
                        ContextCompat.getDrawable(context, R.drawable.black_rect)
            }
            showAdTimer(false)
            it.adTimeSeekbar.setVisibleOrGone(false)
            showLoadingIndicator(false)
            it.videoLoading.visibility = View.GONE
            it.error.visibility = View.VISIBLE
            playerViewModel?.setInPrerollBlockSwipe(false)
        }
    }

    companion object {
        private const val EXTRA_VIDEO = "shortVideo"
        private const val EXTRA_SHOULD_OMIT_PREROLLS = "shortShouldOmitPrerolls"

        /**
         * Both values travel in the arguments, so they survive fragment recreation. onAttach and
         * getVideoConfig read them back.
         */
        fun newInstance(shortVideo: ShortVideo, shouldOmitPrerolls: Boolean) =
            ShortVideoFragment().apply { arguments = bundleOf(
                EXTRA_VIDEO to shortVideo,
                EXTRA_SHOULD_OMIT_PREROLLS to shouldOmitPrerolls
            ) }
    }
}
