/*
 * Shows a news article that a view model loads by id or slug from the fragment arguments, and
 * builds the media pager, body, sponsored and recommended rows and bottom ad each time the article
 * LiveData emits. A muted header video is driven by a small state machine in
 * currentHeaderVideoState: playHeaderVideo sets VIDEO_LOADING, the player's StateListener moves it
 * through AD_PLAYING and CONTENT_PLAYING, and dismissVideoHeader resets it to PLAYER_UNAVAILABLE.
 * Flags that must outlive a rotation live on the view model: whether autoplay was closed, whether
 * the last pause was a configuration change, and which alert or widget details were already
 * tracked. Omniture state tracking and Chartbeat view tracking run from onResume and onPause, and
 * are deferred until the article arrives when it is not loaded yet. The binding exists only
 * between onCreateView and onDestroyView, so every callback returns early without it.
 */
package com.cydevia.news.article.ui

import android.appwidget.AppWidgetManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.ads.SportsAdConfig
import com.cydevia.cast.CastUtils
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.model.placements.ArticlePlacement
import com.cydevia.common.news.ArticleInterface
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VodModel
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.news.article.buildArticleAdUnitId
import com.cydevia.news.article.media.adapter.MediaAdapter
import com.cydevia.news.article.media.model.MediaDataList
import com.cydevia.news.article.viewmodel.ArticleViewModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.TaboolaUtils
import com.cydevia.utils.TaboolaWidgetLocation
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.TopVideosWidget
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArticleBinding
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One news article: its media header (the article's video, the image it was opened with and its own image, in a
 * pager with dots; the video plays muted in the header above it when article autoplay is on), its body in an
 * ArticleBodyView, the sponsored and recommended rows below the body and an ad at the bottom. Loaded by article id or
 * by slug; a failed load shows the inline error message instead.
 */
class ArticleFragment : Fragment(), OnVodClickedListener, OnLiveVideoClickedListener,
    TopVideosWidget.TopVideosLoadedListener, JavaScriptInterface.JSCallbackListener {

    /**
     * Argument keys shared by the factories and by the getters that read them back on each access.
     */
    companion object {
        private const val TAG = "ArticleFragment"
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_SLUG = "slug"
        private const val ARG_LEAGUE = "league"
        private const val ARG_INITIAL_IMAGE_URL = "initialImageUrl"
        private const val ARG_ALERT_TRACKING_DETAILS = "alertTrackingDetails"
        private const val ARG_IS_REDZONE = "isRedzone"

        /** Milliseconds into an ad after which the header's close icon appears. */
        private const val CLOSE_VISIBLE_AD_TIME = 3000L

        /** The article of an arena's article placement. */
        fun newInstance(spec: NavigationSpec2?): ArticleFragment = ArticleFragment().apply {
            // When the spec is null or its placement is not an ArticlePlacement, the id is null
            // and no slug is set, so requestArticle requests nothing.
            arguments = bundleOf(
                ARG_ARTICLE_ID to (spec?.placement as? ArticlePlacement)?.uuid,
                ARG_LEAGUE to spec?.arenaId
            )
        }

        /**
         * Only this factory passes alert details and the red zone flag; trackState and
         * startChartbeatTracking read the alert details back from the arguments.
         */
        fun newInstanceByArticleId(
            articleId: String,
            league: String,
            initialImageUrl: String?,
            alertTrackingDetails: AlertTrackingDetails?,
            isRedzone: Boolean = false
        ): ArticleFragment = ArticleFragment().apply {
            arguments = bundleOf(
                ARG_ARTICLE_ID to articleId,
                ARG_LEAGUE to league,
                ARG_INITIAL_IMAGE_URL to initialImageUrl,
                ARG_ALERT_TRACKING_DETAILS to alertTrackingDetails,
                ARG_IS_REDZONE to isRedzone
            )
        }

        /**
         * No id key is set, so requestArticle falls through to the slug request.
         */
        fun newInstanceBySlugId(slug: String, league: String, initialImageUrl: String?): ArticleFragment =
            ArticleFragment().apply {
                arguments = bundleOf(ARG_SLUG to slug, ARG_LEAGUE to league, ARG_INITIAL_IMAGE_URL to initialImageUrl)
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentArticleBinding? = null
    /**
     * Scoped to this fragment, so it survives configuration changes and keeps the loaded article
     * and the one-time tracking flags.
     */
    private val viewModel: ArticleViewModel by lazy { ViewModelProvider(this)[ArticleViewModel::class.java] }
    private val mediaAdapter = MediaAdapter(this, this)
    private val league: String get() = arguments?.getString(ARG_LEAGUE).orEmpty()
    /**
     * A missing key reads as false.
     */
    private val isRedzone: Boolean get() = arguments?.getBoolean(ARG_IS_REDZONE) == true
    /**
     * Lazy, so it is built on first use, after the arguments are set and the league can be read.
     */
    private val omnitureData: OmnitureData by lazy { OmnitureData.newInstance("story page", league) }
    /**
     * Set by trackState when no article was loaded yet, so the article observer tracks the state
     * once the article arrives.
     */
    private var doTrackState = false
    /**
     * URL of the article Chartbeat is currently tracking; while it is non-null
     * startChartbeatTracking does nothing, and stopChartbeatTracking clears it.
     */
    private var chartbeatArticleUrl: String? = null
    /**
     * Last selected media page, used to skip repeated selections and to tell the swipe direction;
     * reset to 0 in onDestroyView.
     */
    private var mediaPosition = 0

    /** Set by a pager host before the view exists; handed to the body's web content. */
    var fullScreenWebContentHandler: CbsWebChromeClient.ISupportFullScreenWebContent? = null
    /**
     * Set by the red zone host and handed both to the body's ad and to the container around the
     * media pager.
     */
    var redzoneTouchListenerForInnerHorizontalScroll: View.OnTouchListener? = null

    /**
     * State of the header video: VIDEO_LOADING on play, then AD_PLAYING or CONTENT_PLAYING from the player's
     * callbacks, and PLAYER_UNAVAILABLE again once the header is dismissed.
     */
    var currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE

    /**
     * Null until the article has loaded.
     */
    val primaryTopic: String?
        get() = viewModel.articleLiveData.value?.getPrimaryTopic()

    /**
     * Null until the article has loaded.
     */
    val tags: ArrayList<HashMap<String, String>>?
        get() = viewModel.articleLiveData.value?.tags

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentArticleBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * The pager and listeners are wired before the observers, so the first article emission finds
     * them ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            articleBodyView.setFullScreenVideoListener(fullScreenWebContentHandler)
            articleBodyView.setWhAdTouchListener(redzoneTouchListenerForInnerHorizontalScroll)
            articleBodyView.setJsCallbackListener(this@ArticleFragment)
            // The redzone pager stops swiping while a finger is on the media pager inside it.
            touchAwareContainer.touchListener = redzoneTouchListenerForInnerHorizontalScroll
            mediaViewPager.adapter = mediaAdapter
            // The configure block is empty, so the tabs act only as page dots, one per adapter
            // item.
            TabLayoutMediator(mediaItemDots, mediaViewPager) { _, _ -> }.attach()
            mediaViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A selection of the page already recorded, such as page 0 on first layout, is not
                // tracked. Moving from page 0 to page 1 tracks position "2" with forward = true.
                override fun onPageSelected(position: Int) {
                    val article = viewModel.articleLiveData.value ?: return
                    if (position == mediaPosition) return
                    viewModel.trackNewsArticlePagerSwipe(omnitureData, (position + 1).toString(),
                        article.getArticleTitle().orEmpty(), article.getArticleId().orEmpty(), position > mediaPosition)
                    mediaPosition = position
                }
            })
        }

        // Each emission rebuilds the media, body and ad; a null article is ignored so the previous
        // content stays.
        viewModel.articleLiveData.observe(viewLifecycleOwner) { article ->
            val vb = binding ?: return@observe
            if (article == null) return@observe
            vb.articleErrorView.root.visibility = View.GONE
            showMedia(vb, article)
            showBody(vb, article)
            setupAdView(vb, article)
            // In the news red zone the dialog's share button shares the article shown.
            if (isRedzone) (parentFragment as? NewsRedZoneFragment)?.onShareItemVisibilityChanged(true)
            // If onResume ran before the article arrived, its trackState set doTrackState and
            // Chartbeat found no article, so both run here instead.
            if (isResumed) {
                if (doTrackState) trackState()
                startChartbeatTracking()
            }
        }
        // A null error is ignored; a successful emission later hides this view again.
        viewModel.articleErrorLiveData.observe(viewLifecycleOwner) { error ->
            val vb = binding ?: return@observe
            if (error == null) return@observe
            vb.articleErrorView.root.visibility = View.VISIBLE
            vb.articleErrorView.commonInlineMessageDescription.text = error
            vb.articleErrorView.commonInlineMessagePrimaryAction.setText(R.string.retry)
            // Retry requests the article again; a new error emission updates the message in place.
            vb.articleErrorView.commonInlineMessagePrimaryAction.setOnClickListener { requestArticle() }
        }

        // Loaded once; after a rotation the view model still holds the article.
        if (viewModel.articleLiveData.value == null) requestArticle()
    }

    /**
     * The article id wins over the slug; with neither argument set, nothing is requested and
     * neither LiveData emits.
     */
    private fun requestArticle() {
        arguments?.getString(ARG_ARTICLE_ID)?.let { viewModel.requestArticleWithArticleId(it) }
            ?: arguments?.getString(ARG_SLUG)?.let { viewModel.requestArticleWithSlug(it) }
    }

    /** The header pager: the article's video, the image it was opened with and its own image; dots for more than one. */
    private fun showMedia(vb: FragmentArticleBinding, article: ArticleInterface) {
        // A null list from build counts as empty and hides the whole pager container.
        val mediaItems = MediaDataList.build(arguments?.getString(ARG_INITIAL_IMAGE_URL), article)?.mediaItems.orEmpty()
        vb.touchAwareContainer.setVisibleOrGone(mediaItems.isNotEmpty())
        vb.mediaItemDots.setVisibleOrGone(mediaItems.size > 1)
        mediaAdapter.submitList(mediaItems)

        // Only a non-live video the article has rights to can autoplay.
        val video = article.getVideo()?.takeIf { article.hasVideoRights() && !article.isLiveVideo }
        // Requires PLAYER_UNAVAILABLE so a later emission of the same article does not restart a
        // header that is already loading or playing.
        if (video != null && currentHeaderVideoState == MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE && canAutoplay()) {
            playHeaderVideo(vb, video)
        }
    }

    private fun showBody(vb: FragmentArticleBinding, article: ArticleInterface) {
        // Registered before showArticle so the callback is in place when the body finishes
        // loading; it returns without work once the fragment is paused or being removed.
        vb.articleBodyView.setWebContentLoadedListener(object : ArticleBodyView.WebContentLoadedListener {
            override fun onWebContentLoaded() {
                val b = binding ?: return
                if (!isResumed || isRemoving) return
                // Taboola's row comes under its "sponsored by" header; recommended videos come with their own.
                val taboolaAdded = article.getArticleUrl()?.let {
                    TaboolaUtils.initTaboolaClassicUnit(b.articleTaboolaClassicUnit, it, TaboolaWidgetLocation.ARTICLE.location,
                        Configuration.isTabletLayout(requireContext()))
                } ?: false
                b.sponsoredByHeader.root.setVisibleOrGone(taboolaAdded)
                // The recommended container is shown or hidden later, when topVideosLoaded reports
                // the outcome.
                b.articleRecommendedContainer.articleTopVideos.loadVideos(league, article.getPrimaryTopic(), this@ArticleFragment, omnitureData)
            }
        })
        // The article's own league is preferred over the argument league.
        vb.articleBodyView.showArticle(
            viewLifecycleOwner,
            vb.articleNestedScrollview,
            article.getArticleLeague() ?: league,
            article.getArticleBody(),
            article.getArticleCss().orEmpty(),
            ArticleBodyView.ArticleAdSpec(article.getArticleUrl(), adUnitId(), article.getArticleCid(), article.getArticleId()).apply {
                williamHillLeagueSlugs = article.williamHillLeaguesForTracking
                setWilliamHillTeamIds(article.getWilliamHillTeamCbsIdsForTracking())
            }
        )
    }

    private fun setupAdView(vb: FragmentArticleBinding, article: ArticleInterface) {
        // The cid and cid_numerical targeting keys are added only for values the article has.
        vb.articleParentAdview.setSportsAdConfig(SportsAdConfig.Builder(adUnitId()).apply {
            article.getArticleCid()?.let { addTargetParam("cid", it) }
            article.getArticleId()?.let { addTargetParam("cid_numerical", it) }
            setContentUrl(article.getArticleUrl())
        }.build())
        vb.articleParentAdview.setLifecycleOwner(viewLifecycleOwner)
    }

    /**
     * Before the article loads, the argument league is used.
     */
    private fun adUnitId(): String = buildArticleAdUnitId(viewModel.articleLiveData.value?.getArticleLeague() ?: league)

    override fun topVideosLoaded(success: Boolean) {
        binding?.articleRecommendedContainer?.root?.setVisibleOrGone(success)
    }

    // region media clicks
    override fun onVodClicked(vod: VideoOnDemandInterface) {
        // Clicks after detach have no context and are dropped.
        val context = context ?: return
        VideoPlayerLaunchHelper.launchVODPlayer(context, VideoUtil.createVodConfig(vod, omnitureData),
            ViewGuidProvider.getInstance().get(), omnitureData, playlist = listOf(VodModel.from(vod)), videoSlug = vod.slug)
    }

    override fun onLiveVideoClicked(eventData: EventData) {
        context?.let { VideoPlayerLaunchHelper.handleEventData(it, eventData, false, omnitureData) }
    }
    // endregion

    // region header video
    private fun canAutoplay(): Boolean = !viewModel.hasClosedAutoplay && !CastUtils.isConnected() && Preferences.canAutoplay()
        && (DebugSettingsRepository.getArticleAutoplayOverrideIfEnabled() ?: AppConfigManager.isArticleAutoplayEnabled)

    /**
     * The thumbnail and progress stay up until the listener sees an ad or content start, and the
     * close icon stays hidden until content starts or an ad passes CLOSE_VISIBLE_AD_TIME.
     */
    private fun playHeaderVideo(vb: FragmentArticleBinding, video: VideoOnDemandInterface) {
        val header = vb.header
        header.root.visibility = View.VISIBLE
        video.videoThumbnailUrl?.let { GlideWrapper.loadInto(requireContext(), it, header.autoplayThumbnail) }
        header.autoplayThumbnail.visibility = View.VISIBLE
        header.articleHeaderVideoDescription.text = video.title
        header.articleHeaderVideoDescriptionExpanded.text = video.title
        header.videoStatusTag.text = getString(R.string.up_next)
        header.articleHeaderVideoProgress.visibility = View.VISIBLE
        header.articleHeaderVideoClose.visibility = View.INVISIBLE
        header.articleHeaderTimestamp.visibility = View.INVISIBLE

        val config = VideoUtil.createVodConfig(video, omnitureData, true)
        header.articleVideoHeaderVideo.setLifecycleOwner(viewLifecycleOwner)
        header.articleVideoHeaderVideo.setStateListener(headerStateListener)
        header.articleVideoHeaderVideo.setOnAdContainerClickedListener(AutoPlayAdContainerClickListener(this))
        // A tap on the video shows the controls, which then hide again on their own.
        header.articleVideoHeaderVideo.setOnClickListener { enableDisableHeaderClickArea(false) }
        header.articleHeaderVideoClose.setOnClickListener { dismissVideoHeader(userClosed = true) }
        header.headerVideoExpand.setOnClickListener {
            ChartbeatTracker.userInteracted()
            launchFullPlayer(video, config)
        }
        // Pausing keeps the controls on screen, since playerPaused skips the delayed hide;
        // resuming hides them.
        header.headerVideoPlayPause.setOnClickListener {
            if (header.articleVideoHeaderVideo.isPlaying()) {
                enableDisableHeaderClickArea(false, playerPaused = true)
                header.articleVideoHeaderVideo.pause()
            } else {
                enableDisableHeaderClickArea(true)
                header.articleVideoHeaderVideo.start()
            }
        }
        // Refreshes the controls after the mute icon changes.
        header.mute.setOnClickListener {
            updateMute(!header.articleVideoHeaderVideo.isMuted())
            updateHeaderVideoControls()
        }
        header.articleHeaderCaptions.setOnCheckedChangeListener { _, isChecked ->
            header.articleVideoHeaderVideo.setClosedCaptionsEnabled(isChecked)
        }
        // Set before play so the first onBuffer callback can tell whether an ad or the content
        // started.
        currentHeaderVideoState = MutedAutoPlayStateEnum.VIDEO_LOADING
        header.articleVideoHeaderVideo.play(config)
    }

    /**
     * Every callback reads the binding afresh and returns when the view is gone.
     */
    private val headerStateListener = object : SportsVideoView.StateListener {
        override fun onBuffer(isBuffering: Boolean) {
            val header = binding?.header ?: return
            header.articleHeaderVideoProgress.visibility = if (isBuffering) View.VISIBLE else View.INVISIBLE
            // The first buffering callback while loading tells whether an ad or the content came first.
            if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && header.articleVideoHeaderVideo.isAdPlaying()) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                header.autoplayThumbnail.visibility = View.GONE
            } else if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && header.articleVideoHeaderVideo.isPlaying()) {
                // Goes through onContentStarted so the switch to content is handled the same way
                // as when the player reports it.
                onContentStarted()
            }
        }

        override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
            // Any ad start seen in another state switches back to AD_PLAYING, shows "up next"
            // again and hides the controls.
            if (isAdPlaying && currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                binding?.header?.videoStatusTag?.text = getString(R.string.up_next)
                enableDisableHeaderClickArea(true)
            }
        }

        override fun onContentStarted() {
            val header = binding?.header ?: return
            val lastState = currentHeaderVideoState
            currentHeaderVideoState = MutedAutoPlayStateEnum.CONTENT_PLAYING
            // The UI switch runs only on the first move into content; further calls while
            // CONTENT_PLAYING only keep the state.
            if (lastState == MutedAutoPlayStateEnum.VIDEO_LOADING || lastState == MutedAutoPlayStateEnum.AD_PLAYING) {
                header.autoplayThumbnail.visibility = View.GONE
                header.articleHeaderVideoProgress.visibility = View.INVISIBLE
                header.videoStatusTag.text = getString(R.string.on_now)
                showHeaderClose()
                enableDisableHeaderClickArea(true)
            }
        }

        override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
            val header = binding?.header ?: return
            header.autoplayThumbnail.visibility = View.GONE
            header.articleHeaderTimestamp.visibility = View.VISIBLE
            // The countdown shows what is left, e.g. an ad of 15000 ms at 4000 ms shows 11000 ms,
            // which formattedTime turns into 11 seconds.
            header.articleHeaderVideoDurationStart.text = getString(R.string.ad_timer_text, formattedTime(adLengthInMilli - adCurrentTimeInMilli))
            header.articleHeaderVideoDurationEnd.text = ""
            header.autoplayTimerDurationMarker.visibility = View.INVISIBLE
            updateSeekbar(R.color.video_player_ad_seekbar_color, adCurrentTimeInMilli.toInt(), adLengthInMilli.toInt())
            // Checked on every tick; showHeaderClose ignores calls once the icon is visible.
            if (adCurrentTimeInMilli > CLOSE_VISIBLE_AD_TIME) showHeaderClose()
        }

        override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
            val header = binding?.header ?: return
            header.articleHeaderVideoDurationStart.text = formattedTime(currentPositionMs.toLong())
            header.articleHeaderVideoDurationEnd.text = formattedTime(durationMs)
            // The marker shows time left, e.g. 30000 ms into a 90000 ms video gives 60000 ms, and
            // is visible only while the state is CONTENT_PLAYING.
            header.autoplayTimerDurationMarker.text = formattedTime(durationMs - currentPositionMs)
            header.autoplayTimerDurationMarker.isVisible = currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING
            updateSeekbar(R.color.ui_element_active_dark, currentPositionMs, durationMs.toInt())
        }

        override fun onPlayerReady() {
            // Applies the captions checkbox state once the player can take it.
            binding?.header?.run { articleVideoHeaderVideo.setClosedCaptionsEnabled(articleHeaderCaptions.isChecked) }
        }

        override fun onPauseVideo(userRequested: Boolean) = updatePlayPause(playing = false)

        override fun onResumeVideo(userRequested: Boolean) = updatePlayPause(playing = true)

        override fun onAudioFocusLost() {
            // Mutes before pausing, so the video stays muted if it resumes.
            updateMute(true)
            binding?.header?.articleVideoHeaderVideo?.pause()
        }

        // Not a user close, so hasClosedAutoplay stays false and a later article emission may
        // start the header again.
        override fun onError(errorMsg: String?) = dismissVideoHeader(userClosed = false)

        override fun onPlaybackComplete() = dismissVideoHeader(userClosed = false)

        override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?> =
            TrackingUtils.loadTrackers(config, HashMap(omnitureData.getContextData()))

        // The header's own overlay views are added to the player's obstruction list; without a
        // binding only the player's list is returned.
        override fun getObstructions(view: SportsVideoView?): List<View?> {
            val header = binding?.header ?: return view?.getCoreAdObstructionList().orEmpty()
            return view?.getCoreAdObstructionList().orEmpty() + listOf(header.articleHeaderVideoProgress, header.mute,
                header.headerVideoPlayPause, header.controls, header.controlsOverlay, header.articleHeaderCaptions,
                header.articleHeaderTimestamp, header.autoplayThumbnail, header.headerVideoExpand, header.videoStatusTag)
        }

        override fun onPlayerDestroyed() {}

        override fun onPlayerRecreated(player: IVideoPlayer) {}
    }

    /**
     * Hides the header's controls (true), letting a tap on the video bring them back, or shows them (false). Shown
     * controls hide again after two seconds unless the player was paused.
     */
    fun enableDisableHeaderClickArea(enable: Boolean, playerPaused: Boolean = false) {
        val vb = binding ?: return
        val overlay = vb.header.controlsOverlay
        if (enable) {
            // The fade-out runs only when the overlay is visible; its listener receives the
            // binding and this fragment.
            if (overlay.visibility == View.VISIBLE) {
                overlay.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
                    duration = 300L
                    setAnimationListener(TransitionControlsAlphaListener(vb, this@ArticleFragment))
                })
            }
            // Re-arms the tap that brings the controls back.
            vb.header.articleVideoHeaderVideo.setOnClickListener { enableDisableHeaderClickArea(false) }
        } else {
            if (overlay.visibility != View.VISIBLE) {
                overlay.visibility = View.VISIBLE
                overlay.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in).apply { duration = 300L })
            }
            updateHeaderVideoControls()
            // Any pending hide is removed first, so at most one is queued; a paused player queues
            // none and keeps its controls.
            overlay.removeCallbacks(hideHeaderControls)
            if (!playerPaused) overlay.postDelayed(hideHeaderControls, 2000)
        }
    }

    /**
     * Removed in onDestroyView so it cannot run after the binding is cleared.
     */
    private val hideHeaderControls = Runnable { enableDisableHeaderClickArea(true) }

    /** Content shows every control, an ad only the mute and its countdown. */
    private fun updateHeaderVideoControls() {
        val header = binding?.header ?: return
        header.mute.setImageResource(if (header.articleVideoHeaderVideo.isMuted()) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon)
        val content = currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING
        header.mute.isVisible = content || currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING
        header.headerVideoPlayPause.isVisible = content
        header.headerVideoExpand.isVisible = content
        header.articleHeaderVideoDescriptionExpanded.isVisible = content
        header.articleHeaderCaptions.visibility =
            if (content && header.articleVideoHeaderVideo.hasClosedCaption()) View.VISIBLE else View.INVISIBLE
        // The timestamp shows in every state except PLAYER_UNAVAILABLE.
        header.articleHeaderTimestamp.isVisible = currentHeaderVideoState != MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
    }

    private fun showHeaderClose() {
        val close = binding?.header?.articleHeaderVideoClose ?: return
        // Repeated calls, such as each ad tick past the threshold, do not restart the fade.
        if (close.visibility == View.VISIBLE) return
        close.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            duration = 500L
            setAnimationListener(AnimateHeaderElementsAlphaListener(close, show = true))
        })
    }

    private fun updateMute(muted: Boolean) {
        val header = binding?.header ?: return
        header.articleVideoHeaderVideo.setIsMuted(muted)
        header.mute.setImageResource(if (muted) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon)
    }

    private fun updatePlayPause(playing: Boolean) {
        val playPause = binding?.header?.headerVideoPlayPause ?: return
        playPause.setImageResource(if (playing) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_play)
        playPause.contentDescription = getString(if (playing) R.string.pause_button_content_description else R.string.play_button_content_description)
    }

    /**
     * Recolored on each update, because ads and content share one seekbar with different colors;
     * millisecond values are passed as Int.
     */
    private fun updateSeekbar(colorRes: Int, progress: Int, max: Int) {
        val seekbar = binding?.header?.autoplaySeekbar ?: return
        seekbar.visibility = View.VISIBLE
        seekbar.progressDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(seekbar.context, colorRes), PorterDuff.Mode.MULTIPLY)
        seekbar.max = max
        seekbar.progress = progress
    }

    private fun formattedTime(millis: Long): String {
        // Whole seconds only, e.g. 11999 ms becomes 11 s.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val text = StringBuilder()
        val formatter = Formatter(text, Locale.getDefault())
        // Ads and content are formatted differently, chosen by the current state.
        return if (currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) VideoUtil.videoDurationStringForAd(seconds, formatter)
        else VideoUtil.videoDurationStringForTime(seconds, text, formatter)
    }

    /** The header's video goes on in the full player, with sound and from where the header was. */
    private fun launchFullPlayer(video: VideoOnDemandInterface, config: PlayVideoConfigWrapper) {
        val player = binding?.header?.articleVideoHeaderVideo ?: return
        // The position is read before dismissVideoHeader destroys the player.
        val position = player.getCurrentPosition()
        // The full player starts with sound and without a pre-roll.
        config.isSilentAutoPlay = false
        config.isPreRollAdAllowed = false
        VideoPlayerLaunchHelper.launchVODPlayer(requireContext(), config, ViewGuidProvider.getInstance().get(), omnitureData,
            playlist = listOf(VodModel.from(video)), seekPos = position, videoSlug = video.slug)
        dismissVideoHeader(userClosed = false)
    }

    /** Slides the header away over the media pager; a user's close keeps autoplay off for this article. */
    private fun dismissVideoHeader(userClosed: Boolean) {
        val vb = binding ?: return
        // Only a user's close sets hasClosedAutoplay, which canAutoplay checks, and is tracked.
        if (userClosed) {
            viewModel.hasClosedAutoplay = true
            // Reads the state before it is reset to PLAYER_UNAVAILABLE below, so the tracked
            // location reflects what was playing.
            val location = if (currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) ArticleViewModel.MODULE_LOCATION_AD_EXPANDED
                else ArticleViewModel.MODULE_LOCATION_CONTENT_EXPANDED
            omnitureData.trackAction("article interactions") {
                omnitureData.setModuleName(ArticleViewModel.MODULE_NAME_ARTICLE_VIDEO)
                omnitureData.setModuleLocation(location)
                omnitureData.setModuleAction("click")
                omnitureData.setModuleCampaign("articles")
                omnitureData.setClickText(ArticleViewModel.MODULE_CLICK_TEXT_CLOSE)
            }
        }
        vb.header.articleVideoHeaderVideo.destroy(true)
        vb.header.controlsOverlay.visibility = View.GONE
        vb.header.articleHeaderVideoClose.visibility = View.INVISIBLE
        // Reset before the slide-out animation, so showMedia may start a new header on a later
        // emission.
        currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
        vb.header.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top).apply {
            duration = 150L
            setAnimationListener(DismissVideoHeaderListener(vb))
        })
    }
    // endregion

    // region web content callbacks
    override fun onWebSignInStart() {}

    override fun onWebSignInEnd() {}

    override fun onFinishActivity() {
        // The web content can close the hosting activity.
        activity?.finish()
    }

    override fun trackAction(action: String?, jsonparamMap: String?) {
        // A null JSON string gives an empty map.
        val params: Map<String?, String?> = jsonparamMap?.let { Gson().fromJson(it, TrackActionMapTypeToken().type) } ?: emptyMap()
        // A null action returns before anything is tracked; null keys in the map are skipped.
        omnitureData.trackAction(action ?: return) {
            params.forEach { (key, value) -> key?.let { omnitureData.putRawValue(it, value) } }
        }
    }

    /**
     * Serialized to JSON for the web content, with the ad unit id of the current league.
     */
    override fun getAppArticleTrackingValues(): String = Gson().toJson(viewModel.getArticleTrackingInfo(adUnitId()))
    // endregion

    // region tracking
    override fun onResume() {
        super.onResume()
        // Starts the view section before state tracking so the tracking runs inside it.
        ViewGuidProvider.getInstance().startSection(this)
        // Not tracked again after a configuration change.
        if (!viewModel.isConfigurationChange) trackState()
        viewModel.isConfigurationChange = false
        startChartbeatTracking()
    }

    override fun onPause() {
        // Read here because the next onResume, possibly in a recreated fragment, needs it from the
        // view model.
        viewModel.isConfigurationChange = activity?.isChangingConfigurations == true
        stopChartbeatTracking()
        super.onPause()
    }

    private fun trackState() {
        // With no article yet, doTrackState is set so the article observer tracks later; once the
        // article exists it is cleared.
        val article = viewModel.articleLiveData.value
        // Tracked when the article arrives.
        doTrackState = article == null
        if (article == null) return
        omnitureData.run {
            setArticleId(article.getArticleId())
            setArticleTitle(article.getArticleTitle())
            setArticleAuthorId(article.getArticleAuthorId())
            setArticleAuthorName(article.getArticleAuthorName())
            setArticleType(article.getArticleType())
            setArticleOrigin(article.getArticleOrigin())
            setArticleTopicIds(article.getTopicIdsForTracking())
            setArticleTrackingTags(article.trackingTags)
            setArticleAutomationFlag(article.isContentAutomated)
            // Alert details are tracked only once per view model, and so not again after a
            // rotation.
            if (!viewModel.hasOmnitureTrackedAlertDetails) {
                setAlertTrackingDetails(arguments?.getParcelable(ARG_ALERT_TRACKING_DETAILS))
                viewModel.hasOmnitureTrackedAlertDetails = true
            }
            // Only a positive widget id marks the launch as coming from a widget, once per view
            // model.
            val appWidgetId = activity?.intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) ?: -1
            if (!viewModel.hasOmnitureTrackedWidgetDetails && appWidgetId > 0) {
                setIsLaunchedByWidget(true)
                viewModel.hasOmnitureTrackedWidgetDetails = true
            }
            if (isRedzone) putRawValue("articleRedzone", "TRUE")
            trackState(TAG)
        }
    }

    private fun startChartbeatTracking() {
        val article = viewModel.articleLiveData.value ?: return
        val url = article.getArticleUrl()
        // Returns when tracking is already running or the article has no URL.
        if (chartbeatArticleUrl != null || url.isNullOrEmpty()) return
        // The push that opened the article is its referrer, once.
        val alertId = arguments?.getParcelable<AlertTrackingDetails>(ARG_ALERT_TRACKING_DETAILS)?.alertTrackingValues?.get("alertId")
        if (!viewModel.hasChartbeatTrackedAlertDetails && !alertId.isNullOrEmpty()) {
            // The flag takes the result of setPushReferrer, so a false result tries again on the
            // next start.
            viewModel.hasChartbeatTrackedAlertDetails = ChartbeatTracker.setPushReferrer(alertId)
        }
        // The URL is recorded only when trackView returns true, so a failed start is retried on
        // the next resume or emission.
        if (ChartbeatTracker.trackView(requireContext(), url, article.getArticleTitle())) chartbeatArticleUrl = url
    }

    private fun stopChartbeatTracking() {
        // Reports leaving the tracked URL and clears it, so the next start tracks the article
        // again.
        chartbeatArticleUrl?.let { ChartbeatTracker.userLeftView(it) }
        chartbeatArticleUrl = null
        ChartbeatTracker.pauseTracker()
    }
    // endregion

    override fun onDestroyView() {
        // The ad is destroyed and the pending hide is removed while the binding still exists.
        binding?.articleParentAdview?.destroy()
        binding?.header?.controlsOverlay?.removeCallbacks(hideHeaderControls)
        binding = null
        mediaPosition = 0
        // Reset together with mediaPosition, so a recreated view can autoplay the header and track
        // swipes again.
        currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
        super.onDestroyView()
    }
}
