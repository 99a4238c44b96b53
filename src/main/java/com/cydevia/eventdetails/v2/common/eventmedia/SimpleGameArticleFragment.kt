/*
 * Shows one game article, either the preview/recap story or the live blog, inside an event screen,
 * with a bottom banner ad, a Taboola unit, a top-videos strip, Chartbeat reading tracking and
 * Omniture page tracking. View models are taken from the parent fragment or activity in onAttach,
 * seeded from the arguments in onCreate, and the media LiveData is observed from onViewCreated.
 * Each emission runs loadArticle, which picks the article for the mode, sets up the ad once, swaps
 * Chartbeat tracking and posts the body rendering. Page tracking runs in onResume, except right
 * after a configuration change, and is retried from the observer when media data was not yet
 * loaded.
 */
package com.cydevia.eventdetails.v2.common.eventmedia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.news.ArticleInterface
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.news.article.ui.ArticleBodyView
import com.cydevia.sportcaster.ChartbeatTracker
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TaboolaUtils
import com.cydevia.utils.TaboolaWidgetLocation
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.TopVideosWidget
import com.cysario.sclib.databinding.ArticleRecommendedBinding
import com.cysario.sclib.databinding.ArticleSponsoredBinding
import com.cysario.sclib.databinding.FragmentEventMediaBinding
import java.util.Locale

class SimpleGameArticleFragment : Fragment(), TopVideosWidget.TopVideosLoadedListener {
    /**
     * The mode is passed by name in the arguments and parsed back with valueOf. PREVIEWRECAP reads
     * previewRecap from the media model and BLOG reads blog.
     */
    enum class ContentMode {
        PREVIEWRECAP,
        BLOG
    }

    /**
     * Built lazily by getOmnitureData and reused afterwards. Nothing in this class resets it.
     */
    private var omnitureData: OmnitureData? = null
    private var mode: ContentMode = ContentMode.PREVIEWRECAP
    private var viewModel: EventMediaViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null
    private var binding: FragmentEventMediaBinding? = null
    private var articleSponsoredBinding: ArticleSponsoredBinding? = null
    private var recommendedBinding: ArticleRecommendedBinding? = null
    private var articleContent: ArticleInterface? = null
    /**
     * URL of the article last handed to Chartbeat. Each loadArticle compares it with the new
     * article's URL to detect a change.
     */
    private var chartbeatArticleUrl: String? = null
    private var chartbeatArticleTitle: String? = null
    /**
     * True only between a successful trackView and the matching userLeftView, so start and stop
     * calls are not repeated.
     */
    private var chartbeatTracking = false
    /**
     * Restored from saved state so the first onResume after a rotation skips trackState. onPause
     * clears it again.
     */
    private var inConfigChange = false
    /**
     * Set when trackState runs before media data exists, so the next LiveData emission repeats the
     * tracking.
     */
    private var doTrackState = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment's store comes first, so this fragment shares view model instances
        // with its parent and siblings. The activity store is the fallback.
        val vmp: ViewModelProvider? = when {
            parentFragment != null -> {
                ViewModelProvider(parentFragment as ViewModelStoreOwner)
            }
            activity != null -> {
                ViewModelProvider(activity as ViewModelStoreOwner)
            }
            else -> {
                // Diagnostics builds fail fast here. Otherwise vmp stays null and both view models
                // stay null.
                if (Diagnostics.getInstance().isEnabled)
                    throw IllegalStateException("Parent fragment/Activity can not be null when using game article fragment")
                null
            }
        }

        vmp?.run {
            viewModel = get(EventMediaViewModel::class.java)
            eventDetailsViewModel = get(EventDetailsViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads back what onSaveInstanceState stored for a recreation.
        savedInstanceState?.let {
            inConfigChange = it.getBoolean(STATE_IN_CONFIG_CHANGE)
        }
        arguments?.run {
            // A missing key yields the PREVIEWRECAP default. A name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            mode = getString(EXTRA_CONTENT_MODE, ContentMode.PREVIEWRECAP.name)?.let { ContentMode.valueOf(it) }
                ?: ContentMode.PREVIEWRECAP

            SafeLet.safeLet(viewModel, eventDetailsViewModel) { vm, edvm ->
                if(this.containsKey(EXTRA_EVENT_ID)) {
                    val eventName = getString(EXTRA_EVENT_NAME)
                    val eventId = getString(EXTRA_EVENT_ID)
                    val eventLeagueId = getInt(EXTRA_LEAGUE_ID, Constants.SPORT_UNKNOWN)
                    val eventAdUnitId = getString(EXTRA_AD_UNIT_ID)

                    // Seeding needs a non-empty id and a known league. For example, id "123" with
                    // league SPORT_UNKNOWN skips initialize, and refresh then runs on whatever the
                    // shared view model already holds.
                    if (!eventId.isNullOrEmpty() && eventLeagueId != Constants.SPORT_UNKNOWN) {
                        edvm.eventId = eventId
                        edvm.eventName = eventName
                        edvm.leagueId = eventLeagueId.toInt()
                        edvm.adUnitId = eventAdUnitId
                        vm.initialize(eventId, Constants.leagueDescFromId(edvm.leagueId))
                    }
                    vm.refresh()
                }

            }
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventMediaBinding.inflate(inflater, container, false)
        // The two included layouts are cached separately and cleared together with binding in
        // onDestroyView.
        articleSponsoredBinding = binding?.sponsoredByHeader
        recommendedBinding = binding?.articleRecommendedContainer
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, and LiveData redelivers the current value on
        // re-observe. So a recreated view renders the last loaded media again without a refresh.
        viewModel?.mediaLiveData?.observe(viewLifecycleOwner, eventMediaDataModelObserver)

        binding?.articleBodyRefresh?.setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))
        // Pull-to-refresh reloads the media. The spinner is turned off in loadArticle's posted
        // block once a body has been handed to the view.
        binding?.articleBodyRefresh?.setOnRefreshListener {
            viewModel?.refresh()
        }
        binding?.articleBodyRefresh?.isEnabled = true

        binding?.articleNestedScrollview?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // Apply bottom padding to ad view so navigation bar does not overlap ad content
        binding?.articleAdView?.let { adView ->
            ViewCompat.setOnApplyWindowInsetsListener(adView) { v, insets ->
                val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Only the bottom padding is replaced, with the navigation bar height. The insets
                // are returned unchanged.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarBottom)
                insets
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let {
            // isChangingConfigurations is true when the activity is being recreated, for example
            // on rotation. This is the flag onCreate reads back.
            outState.putBoolean(STATE_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
    }

    @Suppress("NestedBlockDepth")
    private val eventMediaDataModelObserver = Observer<IEventMediaDataModel> { eventMediaDataModel ->
        if (doTrackState) {
            doTrackState = false
            trackState()
        }
        // The emitted model is ignored here, and loadArticle reads mediaLiveData.value itself.
        loadArticle()
    }

    override fun onDestroyView() {
        // The ad view is destroyed while the binding still exists, before the view is torn down.
        binding?.let {
            it.articleAdView?.let { adView ->
                destroyAdView(adView)
            }
        }
        super.onDestroyView()

        // Callbacks that run later, such as the posted body load and the web content listener,
        // read binding and find null after this.
        binding = null
        recommendedBinding = null
        articleSponsoredBinding = null
    }

    @Suppress("NestedBlockDepth")
    private fun loadArticle() {
        // Nothing happens until the media LiveData holds a value.
        viewModel?.mediaLiveData?.value?.let { eventMediaDataModel ->
            val articleContent = when (mode) {
                ContentMode.PREVIEWRECAP -> eventMediaDataModel.previewRecap
                ContentMode.BLOG -> eventMediaDataModel.blog
            }
            // The article is stored in the field because setupAdView, the web content listener and
            // the posted block read this.articleContent later rather than the local value.
            this.articleContent = articleContent

            // When the selected mode has no article, nothing below runs: no ad setup, no tracking,
            // no rendering.
            articleContent?.let { article ->
                binding?.articleAdView?.let { adView ->
                    setupAdView(adView)
                }

                // stop any existing chartbeat tracking if the article url has changed
                if (chartbeatArticleUrl?.isNotEmpty() == true) {
                    // For example, tracking URL A when a reload brings URL B stops A. A reload
                    // with the same URL A keeps tracking running.
                    if (chartbeatArticleUrl != this.articleContent?.getArticleUrl()) {
                        stopChartbeatTracking()
                    }
                }

                // save the chartbeat article url and title
                chartbeatArticleUrl = this.articleContent?.getArticleUrl()
                chartbeatArticleTitle = this.articleContent?.getArticleTitle()

                // When not resumed, onResume starts tracking with the URL saved above.
                if (isResumed) {
                    startChartbeatTracking()
                }

                // The listener fires after the article web content has loaded, so Taboola and top
                // videos are added below the body only once it exists.
                binding?.articleBodyView?.setWebContentLoadedListener(object : ArticleBodyView.WebContentLoadedListener {
                    override fun onWebContentLoaded() {
                        // Late callbacks after the view is gone or the fragment is paused or
                        // leaving are dropped.
                        if (view == null || !isResumed || isRemoving)
                            return
                        // Show Taboola widget
                        binding?.let { binding ->
                            articleSponsoredBinding?.let { articleSponsoredBinding ->
                                this@SimpleGameArticleFragment.articleContent?.let { article ->
                                    var widgetLocation = TaboolaWidgetLocation.LIVE_BLOG.location
                                    // Example: PREVIEWRECAP with a recap gives RECAP, PREVIEWRECAP
                                    // without a recap gives PREVIEW, and BLOG keeps LIVE_BLOG.
                                    if (mode == ContentMode.PREVIEWRECAP) {
                                        widgetLocation = if (eventMediaDataModel.hasRecap()) {
                                            TaboolaWidgetLocation.RECAP.location
                                        } else {
                                            TaboolaWidgetLocation.PREVIEW.location
                                        }
                                    }
                                    if (article.getArticleUrl() != null) {
                                        // The sponsored header is shown only when Taboola reports
                                        // that it added the unit. A missing URL hides it too.
                                        val taboolaAdded = TaboolaUtils.initTaboolaClassicUnit(binding.articleTaboolaClassicUnit, article.getArticleUrl()!!, widgetLocation, Configuration.isTabletLayout(requireContext()))
                                        if (taboolaAdded) {
                                            articleSponsoredBinding.root.visibility = View.VISIBLE
                                        } else {
                                            articleSponsoredBinding.root.visibility = View.GONE
                                        }
                                    } else {
                                        articleSponsoredBinding.root.visibility = View.GONE
                                    }

                                    // Top videos load only after trackState has stored Omniture
                                    // data in EventDetailsViewModel. Their result arrives in
                                    // topVideosLoaded.
                                    this@SimpleGameArticleFragment.eventDetailsViewModel?.omnitureData?.let { omnitureData ->
                                        recommendedBinding?.articleTopVideos?.loadVideos(
                                                league(),
                                                article.getPrimaryTopic(),
                                                this@SimpleGameArticleFragment,
                                                omnitureData
                                        )
                                    }
                                }
                            }
                        }
                    }
                })

                // Defer loading of the article body with safePost
                FragmentExtensions.safePost(this) {
                    // Rendering needs the binding, the body and the CSS all present. Otherwise the
                    // block does nothing, including leaving the refresh spinner state unchanged.
                    SafeLet.safeLet(binding, this.articleContent?.getArticleBody(), this.articleContent?.getArticleCss()) { b, body, css ->
                        b.articleBodyView.showArticle(viewLifecycleOwner, b.articleNestedScrollview,
                            league(), body, css,
                            ArticleBodyView.ArticleAdSpec(this.articleContent?.getArticleUrl(),
                                dfpAdUnit(), this.articleContent?.getArticleCid(), this.articleContent?.getArticleId())
                        )
                        b.articleBodyRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    private fun setupAdView(adView: SportsAdView) {
        // A non-null listener is taken to mean the ad is already configured, so repeated
        // loadArticle calls return here without rebuilding targeting.
        if (adView.listener != null) {
            return
        }

        // Targeting always carries pos. cid, cid_numerical and the content URL are each added only
        // when the article supplies them.
        val config = SportsAdConfig.Builder(dfpAdUnit()).apply {
            addTargetParam("pos", BOTTOM_AD_POSITION_TARGET_PARAM)
            articleContent?.getArticleCid()?.let {
                addTargetParam("cid", it)
            }
            articleContent?.getArticleId()?.let {
                addTargetParam("cid_numerical", it)
            }
            articleContent?.getArticleUrl()?.let {
                setContentUrl(it)
            }
        }.build()
        adView.setSportsAdConfig(config)
        adView.setLifecycleOwner(viewLifecycleOwner)
    }

    private fun destroyAdView(adView: SportsAdView) {
        adView.destroy()

    }

    // region ad helpers
    @Suppress("ReturnCount")
    private fun league(): String {
        // This returns the description for the shared league id when one exists. Otherwise
        // diagnostics builds throw and other builds fall through to an empty string.
        eventDetailsViewModel?.run {
            Constants.leagueDescFromId(leagueId)?.let {
                return it
            }
        }

        Diagnostics.getInstance().run {
            if (isEnabled) {
                throw IllegalStateException("Unable to determine league")
            }
        }

        return ""
    }

    /**
     * This builds prefix + league segment + "/news/story" + optional subsection. For example, an
     * empty league in BLOG mode gives prefix + "general/news/story/liveblog".
     */
    private fun dfpAdUnit(): String {
        var league = league()
        val builder = StringBuilder(AppConfigManager.getDisplayAdSiteIdPrefix())

        // The literal "null" is treated like an empty league and mapped to "general".
        if (league.isEmpty() || "null" == league) {
            league = "general"
        } else {
            // Four league codes get fixed segment names. Any other code keeps its description,
            // lowercased below.
            when (Constants.leagueFromCode(league)) {
                29 -> league = "golf"
                1 -> league = "cfb"
                5 -> league = "cbb"
                6 -> league = "cbbw"
            }
        }

        builder.append(league.lowercase(Locale.getDefault()))
        builder.append("/news/story")

        val subSection = when(mode) {
            ContentMode.PREVIEWRECAP -> {
                val media = viewModel?.mediaLiveData?.value
                // With no media loaded yet, no subsection is appended, giving for example prefix +
                // "general/news/story".
                if (media == null)
                    null
                else if (media.hasRecap())
                    "recap"
                else
                    "preview"
            }
            ContentMode.BLOG -> "liveblog"
        }
        subSection?.let { builder.append("/$it") }

        return builder.toString()
    }
    //endregion

    // region TopVideosLoadedListener
    override fun topVideosLoaded(success: Boolean) {
        // The recommended container stays visible only when the videos loaded successfully.
        recommendedBinding?.root?.setVisibleOrGone(success)
    }
    //endregion


    // region Chartbeat
    override fun onResume() {
        super.onResume()
        // Chartbeat tracking here restarts for the URL that loadArticle last saved.
        ViewGuidProvider.getInstance().startSection(this)

        // do not trackState() when resuming after a configuration change
        if (!inConfigChange) {
            trackState()
        }

        startChartbeatTracking()
    }

    override fun onPause() {
        stopChartbeatTracking()
        // Clearing the flag here means only the first resume after a recreation skips tracking.
        inConfigChange = false
        super.onPause()
    }

    private fun startChartbeatTracking() {
        // The guard prevents a second trackView for the same view. trackView's return value
        // decides whether tracking counts as started.
        if (!chartbeatTracking && !chartbeatArticleUrl.isNullOrEmpty()) {
            this.context?.let { context ->
                chartbeatTracking = ChartbeatTracker.trackView(context, chartbeatArticleUrl, chartbeatArticleTitle)
                if (chartbeatTracking) {
                    Diagnostics.v(TAG, "Chartbeat tracking article: $chartbeatArticleUrl")
                }
            }
        }
    }

    private fun stopChartbeatTracking() {
        if (chartbeatTracking && !chartbeatArticleUrl.isNullOrEmpty()) {
            Diagnostics.v(TAG, "Chartbeat stopped tracking article: $chartbeatArticleUrl")
            ChartbeatTracker.userLeftView(chartbeatArticleUrl)
            chartbeatTracking = false
        }
        // The tracker is paused on every call, even when no article was being tracked.
        ChartbeatTracker.pauseTracker()
    }
    //endregion

    //region tracking
    private fun trackState() {
        // A null result means media data is not loaded yet. The flag makes the LiveData observer
        // call this again.
        val omnitureData = getOmnitureData()
        if(omnitureData == null) {
            doTrackState = true
            return
        }
        // Storing the data in the shared view model is what lets loadArticle's top-video step
        // proceed.
        setOmnitureData(omnitureData)
        eventDetailsViewModel!!.alertDetailsTracked = true
        eventDetailsViewModel!!.widgetLaunchTracked = true
        omnitureData.trackState(TAG)
    }

    private fun getOmnitureData(): OmnitureData? {
        // The data is built once and cached, because the mode does not change after onCreate.
        if (omnitureData == null) {
            val media = viewModel!!.mediaLiveData.value

            media?.run {
                val leagueId = eventDetailsViewModel!!.leagueId
                when (mode) {
                    ContentMode.PREVIEWRECAP -> {
                        // 29 is the golf league id
                        if (hasRecap()) {
                            // Recap is checked before preview, so the recap name wins when both
                            // exist. For example, a recap with leagueId 29 gives "golf leaderboard
                            // - recap", and any other league gives "gametracker recap-story".
                            omnitureData = OmnitureData.newInstance((if (29 == leagueId) "golf leaderboard - recap" else "gametracker recap-story"), Constants.leagueDescFromId(leagueId))
                        } else if (hasPreview()) {
                            omnitureData = OmnitureData.newInstance((if (29 == leagueId) "golf leaderboard - preview" else "gametracker preview-story"), Constants.leagueDescFromId(leagueId))
                        }

                        if (previewRecap != null) {
                            omnitureData!!.setArticleTopicIds(previewRecap!!.getTopicIdsForTracking())
                            omnitureData!!.setArticleTrackingTags(previewRecap!!.trackingTags)
                            omnitureData!!.setArticleAutomationFlag(previewRecap!!.isContentAutomated == true)
                        }
                    }

                    ContentMode.BLOG -> {
                        omnitureData = OmnitureData.newInstance((if (29 == leagueId) "golf leaderboard - blog" else "gametracker liveblog"), Constants.leagueDescFromId(leagueId))

                        if (blog != null) {
                            omnitureData!!.setArticleTopicIds(blog!!.getTopicIdsForTracking())
                            omnitureData!!.setArticleTrackingTags(blog!!.trackingTags)
                            omnitureData!!.setArticleAutomationFlag(blog!!.isContentAutomated == true)
                        }


                    }
                }
            }
        }
        // This stays null when media is absent or a preview/recap model has neither part, and
        // trackState then defers again.
        return omnitureData
    }

    private fun setOmnitureData(omnitureData: OmnitureData) {
        eventDetailsViewModel?.omnitureData = omnitureData
    }
//endregion

    companion object {
        private const val TAG = "SimpleGameArticleFragment"
        /**
         * Sent as the "pos" targeting value for the bottom banner.
         */
        const val BOTTOM_AD_POSITION_TARGET_PARAM = "1" // bottom ad
        private const val STATE_IN_CONFIG_CHANGE = "inConfigChange"

        const val EXTRA_CONTENT_MODE = "contentMode"
        const val EXTRA_EVENT_NAME = "event_name"
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_LEAGUE_ID = "event_league_id"
        const val EXTRA_AD_UNIT_ID = "event_ad_unit_id"

        /**
         * Arguments carry only the mode, so onCreate skips seeding and refresh. The shared view
         * models must be initialized elsewhere.
         */
        fun newInstance(contentMode: ContentMode): SimpleGameArticleFragment {
            return SimpleGameArticleFragment().apply {
                val args = bundleOf(
                        EXTRA_CONTENT_MODE to contentMode.name)
                arguments = args
            }
        }

        /**
         * All values are stored even when null. Passing Constants.SPORT_UNKNOWN as leagueId, or a
         * null or empty eventId, makes onCreate skip seeding but still refresh.
         */
        fun newInstance(contentMode: ContentMode, eventId: String?, eventName: String?,
                        leagueId: Int, adUnitId: String?): SimpleGameArticleFragment {
            return SimpleGameArticleFragment().apply {
                var defaultEventName: String? = eventName
                var defaultEventId: String? = eventId
                var defaultEventLeagueId: Int = leagueId
                var defaultAdUnitId : String? = adUnitId

                val args = bundleOf(
                        EXTRA_CONTENT_MODE to contentMode.name,
                        EXTRA_EVENT_NAME to defaultEventName,
                        EXTRA_EVENT_ID to defaultEventId,
                        EXTRA_LEAGUE_ID to defaultEventLeagueId,
                        EXTRA_AD_UNIT_ID to defaultAdUnitId)
                arguments = args
            }
        }
    }
}
