package com.cydevia.leaguesections.home.foryou.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.model.HQSegment
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
import com.cydevia.leaguesections.home.common.ui.model.FocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedAutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedFocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedRecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.common.ui.model.RecommendedVisibleContent
import com.cydevia.leaguesections.home.common.ui.model.RecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.databinding.FragmentForYouBinding
import kotlinx.coroutines.Job

class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer,
    IRecommenderFragment {

    private var binding: FragmentForYouBinding? = null
    private var viewModel: ForYouViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null
    private var adapter: ForYouListAdapter? = null
    private var buildDataListJob: Job? = null
    private var hqSegmentRequestor: HQSegmentRequestor? = null
    private var isFastChannelOnScreen: Boolean = false
    private var firstInlineAdModel: InlineAdModel? = null
    private var refreshButtonDismissJob: Job? = null
    /**
     * The lambdas read viewModel at call time, because viewModel is only assigned in onAttach,
     * after this field is built.
     */
    private val draftEntryDelegate =
        DraftEntryFragmentDelegate(
            this,
            { viewModel?.draftEntryDelegate },
            { viewModel?.omnitureData })
    private var isUserScrollingDown = true

    /**
     * The providers take lambdas, so they see the current binding and adapter, which are null
     * outside the view's lifetime. Video counts as muted when there is no home view model.
     */
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider =
        HomeFeedAutoplayingVideoConfigProvider(
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { adapter },
            { homeViewModel?.isVideoMuted ?: true })

    private val focusedContentProvider: FocusedContentProvider =
        HomeFeedFocusedContentProvider(
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { isUserScrollingDown },
            autoplayingVideoConfigProvider,
            { viewModel?.setMaxViewedPosition(it) })

    private val recommenderImpressionTrackingProvider: RecommenderImpressionTrackingProvider =
        HomeFeedRecommenderImpressionTrackingProvider(
            { view },
            { viewLifecycleOwner },
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { ecsTrackingViewModel },
            ForYouViewModel.FEED_TYPE,
            { _, _, item: IForYouItem, _, timestamp ->
                RecommendedVisibleContent.build(item as? IRecommenderContentItem, timestamp)
                    ?.let { listOf(it) } ?: emptyList()
            })

    private val expandedDescriptionsProvider: ExpandedDescriptionsProvider = getExpandedDescriptionsProvider()

    private val hqSegmentsObserver = Observer<List<HQSegment>> {
        viewModel?.updateHqSegmentTitle(it)
    }

    private val adHandler = InlineAdsHelper()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view models are scoped to the parent fragment, so they outlive this view and are
        // shared through it. With no parent they stay null and every viewModel call below does
        // nothing.
        parentFragment?.let { parentFragment ->
            viewModel = ViewModelProvider(parentFragment)[ForYouViewModel::class.java]
            homeViewModel = ViewModelProvider(parentFragment)[HomeViewModel::class.java]
            // The home view model is given the same omniture data object this feed uses.
            homeViewModel?.omnitureData = viewModel?.omnitureData
        }

        // The tracker is scoped to this fragment, unlike the two view models above.
        ecsTrackingViewModel = ViewModelProvider(this)[EcsTrackerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentForYouBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        draftEntryDelegate.pokeReminderState()

        recommenderImpressionTrackingProvider.startImpressionTimer()

        // Data is requested when no current slate is available. If viewModel is null the request
        // is skipped, but the refresh button is still dismissed.
        if (viewModel == null || !viewModel!!.isCurrentSlateAvailable) {
            viewModel?.request()

            dismissRefreshButtonIfVisible()
        }

        binding?.forYouRefreshLayout?.setColorSchemeColors(
            ArrowheadThemeUtils.getAccentColor(
                requireContext()
            )
        )
        binding?.forYouRefreshLayout?.setOnRefreshListener {
            requestData()
        }

        viewModel?.refreshTopGamesConfig()

        setUpRecyclerView()
        setUpObservers()
        setUpRefreshButton()

        applyForYouInlineAdFromAppConfig()
    }

    override fun onResume() {
        super.onResume()

        // While the scores red zone is shown, all resume work is skipped, including tracking and
        // slate refresh.
        if (!isScoresRedzoneShown()) {
            if (!UserManager.isUserLoggedIn()) {
                viewModel?.checkForConsentChange()
            }

            focusedContentProvider.calculateFocusedContent(ignoreTouch = true)
            recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()

            val neededTopics = viewModel?.torqTopicsNeededLiveData?.value
            // The Torq connection is only opened while some topics are still needed.
            if (!neededTopics.isNullOrEmpty()) {
                connectTorqAndSubscribe()
            }

            ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

            // A page view is tracked only when inConfigChange is explicitly false. A null home
            // view model skips it.
            if (homeViewModel?.inConfigChange == false) {
                viewModel?.trackPageView()
            }

            viewModel?.checkIfSlateNeedsRefresh()
        }
    }

    override fun onPause() {
        // Torq state is cleared before the superclass pause runs.
        viewModel?.clearTorqConnectionState()
        super.onPause()
    }

    override fun onStop() {
        // Active impression items are finalized before the fragment stops.
        recommenderImpressionTrackingProvider.finalizeActiveItems()

        super.onStop()
    }

    override fun onDestroyView() {
        stopHQRequestor()
        autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
        buildDataListJob?.cancel()
        buildDataListJob = null
        // The listener and adapter are detached before binding is nulled, while the views are
        // still reachable.
        binding?.forYouRefreshLayout?.setOnRefreshListener(null)
        binding?.forYouRecyclerView?.adapter = null
        adHandler.destroyAds()
        firstInlineAdModel = null
        // After this, every provider lambda that reads binding returns null.
        binding = null

        // This is set on each view teardown, because the view model outlives this view.
        viewModel?.ignoreFirstAppForegroundConsume = true
        super.onDestroyView()
    }

    private fun requestData() {
        viewModel?.request()
    }

    companion object {
        fun newInstance(): ForYouFragment = ForYouFragment()

        private const val TAG = "ForYouFragment"
    }
}
