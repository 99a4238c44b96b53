/*
 * Runs the picks tab: a toolbar, two rows of filter pills, a banner ad, and a grid list of picks
 * content. The list is driven by a PicksViewModel that belongs to the parent fragment.
 * onViewCreated builds the adapters first, then observes the view model's payload, filter state,
 * filter-selection events, and app-foreground events. Each payload is turned into list items by
 * PicksTabDataList.build; once the adapter has applied them, the callback scrolls the list,
 * refreshes decorations and logs promo impressions. Clicks are sent to the view model for state
 * and tracking, or start navigation, game details, expert profile, login or subscription flows.
 * View references are cleared in onDestroyView, and state that must outlive the view is kept in
 * the view model.
 */
package com.cydevia.leaguesections.picks.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ads.SportsAdConfig
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.filters.ui.adapter.FilterAdapter
import com.cydevia.common.filters.ui.adapter.FiltersDataList
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.common.filters.ui.model.FilterOption
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.more.ui.model.MoreGameItemClickListener
import com.cydevia.leaguesections.more.ui.model.OnGamesPromoClickedListener
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.leaguesections.picks.ui.adapter.PicksTabListAdapter
import com.cydevia.leaguesections.picks.ui.adapter.PicksTabDataList
import com.cydevia.leaguesections.picks.ui.adapter.PicksTabItemDecoration
import com.cydevia.leaguesections.picks.ui.model.BracketsPromoModel
import com.cydevia.leaguesections.picks.ui.model.IPickEdgeCard
import com.cydevia.leaguesections.picks.ui.model.OnPicksCTAClickedListener
import com.cydevia.leaguesections.picks.ui.model.OpmPromoModel
import com.cydevia.leaguesections.picks.ui.model.PicksErrorClickListener
import com.cydevia.leaguesections.picks.ui.model.PicksTabCTAModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabIconHeaderModel
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cydevia.leaguesections.picks.viewmodel.DataRequestStatus
import com.cydevia.leaguesections.picks.viewmodel.PicksViewModel
import com.cydevia.leaguesections.picks.viewmodel.model.buildFirstLevelFilterFromAvailableLeagues
import com.cydevia.login.repository.SportsLineSubscriberStatus
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.sportcaster.SportCaster
import com.cydevia.ucl.ui.PicksWebGameContainerFragment
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the consumer key for app-foreground events and as the tag passed to impression
 * tracking.
 */
private const val TAG = "PicksTabFragment"

/**
 * Argument key holding a filter id. It is copied into the view model only on first creation, and
 * set to null when that filter is unselected or all filters are cleared.
 */
private const val EXTRA_ARENA_NAME = "extraArenaName"
/**
 * In milliseconds: the tooltip waits one second before it measures its anchor, giving the list
 * time to lay out.
 */
private const val DELAY_TOOLTIP_DISPLAY = 1000L

class PicksTabFragment : Fragment(), ISupportReselection {

    private var binding: FragmentPicksBinding? = null
    private var picksAdapter: PicksTabListAdapter? = null
    private var firstLevelFiltersAdapter: FilterAdapter? = null
    private var secondLevelFiltersAdapter: FilterAdapter? = null
    private var inlineWhAdModel: InlineAdModel? = null
    private val inlineAdsHelper: InlineAdsHelper = InlineAdsHelper()
    /**
     * Scoped to the parent fragment, so its state survives this fragment's view being destroyed
     * and is shared with the parent. requireParentFragment throws if there is no parent.
     */
    private val viewModel: PicksViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Holds the pending tooltip coroutine. It is cancelled before a new one is scheduled, so only
     * the latest request can show the hint.
     */
    private var tooltipJob: Job? = null

    /**
     * A single launcher serves the login, expert profile and subscription activities. Any
     * RESULT_OK re-runs loginOrSubscribe, so a user who comes back logged in moves on to the
     * subscriber check.
     */
    private val launchProfileForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loginOrSubscribe()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is nulled in onDestroyView; every later access goes through safe calls.
        binding = FragmentPicksBinding.inflate(inflater, container, false)
        binding?.let {
            // Only the app bar receives the top inset; child views keep their own inset handling.
            it.picksAppBarLayout?.applyEdgeToEdgeInsetsWithMargin(hasTopInset = true, consumeInsetsForAllChildViews = false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding?.picksToolbar)
            activity.supportActionBar?.title = view.context.getString(R.string.picks_title)
        }

        // The adapters must exist before the payload observer below runs, because the observer
        // does nothing while picksAdapter is null.
        setupRecyclerViews()
        setupRefreshLayout()
        setupAdView()
        // Built before the payload observer because every PicksTabDataList.build call receives
        // this model.
        inlineWhAdModel = buildWhInlineAdModel()

        // On recreation, the view model already holds the filter id (or null, if the user cleared
        // it), so the argument is not read again.
        if (savedInstanceState == null) {
            viewModel.initialFilterId = arguments?.getString(EXTRA_ARENA_NAME)
        }
        // The block runs only when the adapter, context and payload are all non-null. The lambda
        // passed to setDataList runs after the adapter applies the new list, so scrolling and
        // impression checks see the new items.
        viewModel.getPayloadLiveData().observe(viewLifecycleOwner) { payload ->
            SafeLet.safeLet(picksAdapter, context, payload) { adapter, safeContext, safePayload ->
                adapter.setDataList(
                    PicksTabDataList.build(
                        safeContext, safePayload, inlineWhAdModel,
                        AppConfigManager.getGames().orEmpty(), AppConfigManager.reactConfig
                    )
                ) {
                    // scroll up as a result of receiving new data
                    if (viewModel.shouldScrollToTop) {
                        // Scrolling runs only when the view model asks for it. The tooltip is then
                        // tried again because the expert picks header may now be on screen.
                        binding?.picksRecyclerView?.scrollToPosition(0)
                        showExpertPicksTooltip()
                    }
                    // Item offsets are computed again on every update, because the items at each
                    // position may have changed.
                    invalidatePicksItemDecoration()
                    logTrackingImpressions()
                }
            }
        }
        // Any non-null emission, whatever its value, rebuilds the first-level filters from the
        // user's current sport ordering.
        FavoritesManager.getUserOrderingOfSportsModifiedLiveData().observe(viewLifecycleOwner) { isChangeInOrderingCaused ->
            isChangeInOrderingCaused?.let {
                viewModel.filtersManager.setFirstLevelFilters(
                    buildFirstLevelFilterFromAvailableLeagues()
                )
            }
        }

        // flowWithLifecycle collects only while the view is at least STARTED, so filter updates
        // are not applied to a stopped view.
        lifecycleScope.launch {
            viewModel.filtersManager.currentFiltersFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { filters ->
                    filters?.let {
                        // With no first-level filters the whole filter area is hidden, and the
                        // second-level row is not updated.
                        if (it.firstLevelFilters.isEmpty()) {
                            binding?.filtersMotionLayout?.isVisible = false
                        } else {
                            binding?.filtersMotionLayout?.isVisible = true
                            // The steps are chained through commit callbacks. The second row is
                            // submitted only after the first row commits, and the motion
                            // transition runs only after the second row commits, so the layout
                            // state matches the rows shown.
                            firstLevelFiltersAdapter?.submitList(
                                FiltersDataList.buildFilters(
                                    it.firstLevelFilters,
                                    true
                                ).items
                            ) {
                                val secondLevelItems = FiltersDataList.buildFilters(
                                    it.secondLevelFilters, false
                                ).items
                                // For example, first-level [A, B] with an empty second level moves
                                // to top_level_filters_only, while a non-empty second level moves
                                // to top_level_second_level_filters.
                                secondLevelFiltersAdapter?.submitList(secondLevelItems) {
                                    if (secondLevelItems.isEmpty()) {
                                        binding?.filtersMotionLayout?.transitionToState(
                                            R.id.top_level_filters_only
                                        )
                                    } else {
                                        binding?.filtersMotionLayout?.transitionToState(
                                            R.id.top_level_second_level_filters
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
        }

        // Each filter selection updates the analytics data. The screen impression is skipped once
        // when the preceding pause was a configuration change such as a rotation, so re-emission
        // after recreation is not counted twice.
        lifecycleScope.launch {
            viewModel.filtersSelectionSharedFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { model ->
                    viewModel.setupOmnitureData(model)
                    if (!viewModel.isChangingConfiguration) {
                        viewModel.trackStateImpression(TAG)
                        AirshipScreenTracker.trackScreen("picks")
                    }
                    // Reset on every event, so only the first event after a configuration change
                    // is skipped.
                    viewModel.isChangingConfiguration = false
                }
        }

        // when the app is foregrounded (e.g. by toggling away and back) make sure we get fresh data
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner) { consumable ->
            if (consumable?.consumable == true && !consumable.isConsumed(TAG)) {
                // Consuming with this fragment's tag marks the event as handled here. If the
                // consumable is delivered again, for example to a newly created view, no second
                // refresh runs.
                consumable.consume(TAG)
                // The first foreground event is ignored when the view model's flag is set. After
                // any event is handled the flag is false, so later foregrounds refresh.
                if (!viewModel.ignoreFirstAppForegroundConsume) {
                    viewModel.refresh()
                }
                viewModel.ignoreFirstAppForegroundConsume = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on other screens are picked up; the view model
        // decides whether a request is needed.
        viewModel.requestUserHasTeamsIfNeeded()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
    }

    override fun onPause() {
        activity?.let {
            // Read here because the selection collector checks it when the view is recreated.
            viewModel.isChangingConfiguration = it.isChangingConfigurations
        }

        // Clearing these flags lets the bracket and pool promo impressions be logged again on the
        // next list update after the user returns.
        viewModel.bracketsPromoImpressionTracked = false
        viewModel.opmPromoImpressionTracked = false
        super.onPause()
    }

    /**
     * The fragment outlives its view, so listeners, adapters and the ad model that hold view or
     * fragment references are dropped here, and inline ads are destroyed.
     */
    override fun onDestroyView() {
        binding?.picksRecyclerView?.clearOnScrollListeners()
        binding = null
        firstLevelFiltersAdapter?.filterClickListener = null
        secondLevelFiltersAdapter?.filterClickListener = null
        firstLevelFiltersAdapter = null
        secondLevelFiltersAdapter = null
        picksAdapter?.setExpertPickClickListener(null)
        picksAdapter?.setExpertPickExpandCollapseListener(null)
        picksAdapter?.setTopPicksCardListener(null)
        picksAdapter = null
        inlineWhAdModel = null
        inlineAdsHelper.destroyAds()
        super.onDestroyView()
    }

    // region recyclerview setup and observer implementations

    private fun setupRecyclerViews() {
        val newsHeadlineClickListener = getINewsListItemSelectionListener()
        val onPicksCTAClickedListener = getOnPicksCTAClickedListener()
        val onEmptyActionButtonClicked = getOnEmptyActionButtonClickedListener()
        val moreGameItemClickListener = getMoreGameItemClickListener()
        val gamesPromoClickedListener = getGamesPromoClickedListener()
        val expertProfilePromoCardListener = getExpertProfilePromoCardClickListener()

        // The remaining expert-pick and top-picks listeners are set separately, so they can be
        // cleared in onDestroyView.
        picksAdapter = PicksTabListAdapter(
            newsHeadlineClickListener, onPicksCTAClickedListener, inlineAdsHelper,
            onEmptyActionButtonClicked, gamesPromoClickedListener, moreGameItemClickListener,
            expertProfilePromoCardListener
        )
        picksAdapter?.setExpertPickClickListener(getOnExpertPickClickListener())
        picksAdapter?.setExpertPickExpandCollapseListener(getOnExpertPickExpandCollapseListener())
        picksAdapter?.setTopPicksCardListener(getTopPicksCardClickedListener())

        // Tablets use two columns and phones one.
        val spanCount = if (Configuration.isTabletLayout(requireContext())) {
            2
        } else {
            1
        }

        binding?.picksRecyclerView?.run {
            layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // News headlines take one span, so on tablets two sit side by side; every
                    // other item fills the row. With spanCount 1, every item gets one span.
                    override fun getSpanSize(position: Int): Int {
                        val item = picksAdapter?.currentList?.get(position)
                        if (item is NewsHeadline) {
                            return 1
                        }
                        return spanCount
                    }
                }
            }
            adapter = picksAdapter
            addItemDecoration(PicksTabItemDecoration(context))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The tooltip is tried each time scrolling stops, since that is when the
                    // expert picks header may have come into view.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        showExpertPicksTooltip()
                    }
                }
            })
        }

        firstLevelFiltersAdapter = FilterAdapter()
        secondLevelFiltersAdapter = FilterAdapter()
        // Both rows get their own instance of the same listener; what a click does depends only on
        // the option's id and selection state.
        firstLevelFiltersAdapter?.filterClickListener = getOnFilterPillClickedListener()
        binding?.topLevelFiltersRecyclerView?.adapter = firstLevelFiltersAdapter
        secondLevelFiltersAdapter?.filterClickListener = getOnFilterPillClickedListener()
        binding?.secondLevelFiltersRecyclerView?.adapter = secondLevelFiltersAdapter
    }

    private fun getOnExpertPickExpandCollapseListener() = object : OnExpertPickExpandCollapseListener {
        override fun onExpandClicked(expertPickId: String) {
            // Expand and collapse state lives in the view model, so it is reflected in the next
            // payload.
            viewModel.expandExpertPick(expertPickId)
        }

        override fun onCollapseClicked(expertPickId: String) {
            viewModel.collapseExpertPick(expertPickId)
        }
    }

    private fun setupRefreshLayout() {
        binding?.picksRefreshLayout?.run {
            viewModel.getIsRefreshingLiveData().observe(viewLifecycleOwner) { status ->
                val isRefreshingNow = status == DataRequestStatus.IN_PROGRESS
                // The spinner is set only when the value differs, so it is not reset while it is
                // already animating.
                if (this.isRefreshing != isRefreshingNow) {
                    this.isRefreshing = isRefreshingNow
                }
            }

            setColorSchemeColors(
                ArrowheadThemeUtils.getAccentColor(requireContext())
            )
            // A pull-to-refresh only asks the view model to reload; the spinner then follows the
            // status observed above.
            setOnRefreshListener { viewModel.refresh() }
        }
    }

    private fun getINewsListItemSelectionListener(): INewsListItemSelectionListener {
        return object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(
                context: Context,
                selectedItem: INewsListItem,
                gameTitle: String?
            ) {
                // The "home" label and the view model's analytics data go along with every article
                // opened from this tab.
                NewsFragmentHelper.selectNewsListItem(
                    context, selectedItem, viewModel.omnitureData, "home", gameTitle
                )
            }

            override fun onRedzoneEligibleArticleSelected(context: Context, selectedItem: INewsListItem) {
                // Articles eligible for live coverage open like any other headline, with no game
                // title.
                onNewsListItemSelected(context, selectedItem, null)
            }

            /**
             * Event and live-video items are ignored on this tab.
             */
            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {}

            override fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface) {}
        }
    }

    private fun getOnPicksCTAClickedListener(): OnPicksCTAClickedListener {
        return object : OnPicksCTAClickedListener {
            override fun onCTAClicked(ctaModel: PicksTabCTAModel) {
                viewModel.seeAllCTAClicked(ctaModel)
            }
        }
    }

    private fun setupAdView() {
        // The ad unit is the configured site prefix followed by "picks/home". The banner is tied
        // to the view lifecycle, so it follows the view rather than the fragment.
        binding?.picksTabBannerAd?.run {
            setSportsAdConfig(
                SportsAdConfig.Builder()
                    .setAdUnitId("${AppConfigManager.getDisplayAdSiteIdPrefix()}picks/home")
                    .build()
            )
            this.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private fun buildWhInlineAdModel(): InlineAdModel? {
        // LinkedHashMap keeps the targeting pairs in insertion order.
        val adPayload: MutableMap<String, String> = LinkedHashMap()
        adPayload.put("ptype", "picks")
        adPayload.put("pos", "dynamic")
        return InlineAdModel(
            viewLifecycleOwner, "${AppConfigManager.getDisplayAdSiteIdPrefix()}picks/home",
            AdSetup.williamHillAdSizes.toMutableList(), adPayload
        ).apply {
            // The inline ad is placed at list position 1, with no minimum height or margins, so it
            // takes no space until it loads.
            position = 1
            isWilliamHillAd = true
            minHeight = 0
            topMarginInDp = 0
            bottomMarginInDp = 0
            prebidFlowEnabled = false
            adStatusListener = object : InlineAdModel.AdStatusListener {
                override fun onAdLoaded(model: InlineAdModel) {
                    // Once the ad loads, decorations are recomputed on a later pass of the UI
                    // thread, after the loaded ad can affect layout.
                    binding?.picksRecyclerView?.post {
                        binding?.picksRecyclerView?.invalidateItemDecorations()
                    }
                }
            }
        }
    }

    private fun getTopPicksCardClickedListener(): TopPicksCardListener {
        return object : TopPicksCardListener {
            override fun onPicksCardClicked(card: IPickEdgeCard, position: Int) {
                // Cards from leagues that game details does not support do nothing when clicked,
                // and no tracking is logged for them.
                if (BaseGameDetailsFragment.isSupportedLeague(card.pickEventInfo.leagueInt)) {
                    context?.let { context ->
                        viewModel.trackTopPicksCardClicked(card, position)
                        GameDetailsActivity.launchActivity(
                            context, card.pickEventInfo.leagueInt, card.pickEventInfo.eventId
                        )
                    }
                }
            }

            /**
             * Opens the shared info bottom sheet, with the top-picks title, message and image, as
             * a child of this fragment.
             */
            override fun onInfoClicked() {
                viewModel.trackInfoClicked()
                val title = requireContext().getString(R.string.picks_tab_top_picks_title)
                val description = requireContext().getString(R.string.picks_dialog_top_picks_message)
                PicksInfoBottomSheetDialogFragment.newInstance(
                    description, title, R.drawable.top_picks_dialog_img
                ).show(childFragmentManager, null)
            }
        }
    }

    // endregion
    override fun onReselected() {
        // Reselecting the tab scrolls smoothly back to the first item.
        binding?.picksRecyclerView?.smoothScrollToPosition(0)
    }

    private fun getOnEmptyActionButtonClickedListener(): PicksErrorClickListener {
        return object : PicksErrorClickListener {
            override fun onErrorActionButtonClicked() {
                val currentFilters = viewModel.filtersManager.currentFiltersFlow.value
                // For example, with one second-level pill selected the action clears filters; with
                // none selected it reloads.
                val shouldClearFilters = currentFilters?.hasFirstLevelFilterSelected() == true ||
                        currentFilters?.hasSecondLevelFilterSelected() == true
                if (shouldClearFilters) {
                    clearFilters()
                } else {
                    viewModel.refresh()
                }
            }
        }
    }

    private fun logTrackingImpressions() {
        // Only the first matching promo in the list is tracked, and only once until onPause clears
        // the flag.
        if (!viewModel.bracketsPromoImpressionTracked) {
            picksAdapter?.currentList?.firstOrNull { it is BracketsPromoModel }?.let { item ->
                val model = item as BracketsPromoModel
                viewModel.trackActionBracketsPromoImpression(model.hasBrackets)
                viewModel.bracketsPromoImpressionTracked = true
            }
        }

        if (!viewModel.opmPromoImpressionTracked) {
            picksAdapter?.currentList?.firstOrNull { it is OpmPromoModel }?.let { item ->
                val model = item as OpmPromoModel
                viewModel.trackActionOpmPromoImpression(model.hasPools)
                viewModel.opmPromoImpressionTracked = true
            }
        }
    }

    // region OnGamePromoClicked

    private fun getMoreGameItemClickListener(): MoreGameItemClickListener {
        return object : MoreGameItemClickListener {
            override fun onGameItemClicked(action: String, id: String, gameName: String) {
                context?.let {
                    viewModel.trackActionGameLobbby(gameName)
                    AirshipScreenTracker.trackGames(id)
                    // The game's action string is handed to the internal link handler, which
                    // performs the navigation.
                    InternalLinkHandler.go(it, "home", action, false)
                }
            }
        }
    }

    private fun getGamesPromoClickedListener(): OnGamesPromoClickedListener {
        return object : OnGamesPromoClickedListener {
            override fun onBracketGamesPromoClicked(hasBrackets: Boolean, buttonText: String?) {
                viewModel.trackActionBracketsPromoClick(hasBrackets, buttonText)
                // safeNavigate is given this tab's destination id as well as the action, along
                // with the action.
                findNavController().safeNavigate(
                    R.id.action_home_picks_to_bracket_games, R.id.home_picks_dest
                )
            }

            override fun onOpmGamesPromoClicked(hasPools: Boolean, buttonText: String?) {
                viewModel.trackActionOpmPromoClick(hasPools, buttonText)
                findNavController().safeNavigate(
                    R.id.action_home_picks_to_football_picks, R.id.home_picks_dest
                )
            }

            override fun onUclGamesPromoClicked(hasPools: Boolean, buttonText: String?) {
                viewModel.trackUCLPromoClick(hasPools, buttonText)
                // The arguments are null when the config has no game or the game has no action.
                findNavController().safeNavigate(
                    R.id.action_home_picks_to_ucl_game, R.id.home_picks_dest,
                    AppConfigManager.uclGame?.action?.let { PicksWebGameContainerFragment.buildArgs(it) }
                )
            }

            override fun onUfcGamesPromoClicked(hasEntries: Boolean, buttonText: String?) {
                findNavController().safeNavigate(
                    R.id.action_home_picks_to_ufc_pickem,
                    R.id.home_picks_dest
                )
            }
        }
    }

    // endregion OnGamePromoClicked

    // region OnExpertPickClicked

    private fun getOnExpertPickClickListener(): OnExpertPickClickListener {
        return object : OnExpertPickClickListener {
            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                // An unlocked card with a related game opens game details on the expert picks tab,
                // focused on that pick. An unlocked card without a game does nothing. Any other
                // card type is treated as locked.
                if (pick is ExpertPicksUnlockedCardModel) {
                    if (pick.relatedGameId != null) {
                        val spec = GameSpec(
                            Constants.leagueFromCode(pick.leagueDesc),
                            pick.relatedGameId
                        )
                        spec.forcedTab = requireContext().getString(R.string.expert_picks_tab)
                        spec.forcedContentId = pick.pickId

                        GameDetailsActivity.launchActivity(requireContext(), spec)
                    }
                } else {
                    //track pick card clicked
                    viewModel.trackExpertPickLockedCardClicked(pick)
                    // Locked picks send the user to login or subscription.
                    loginOrSubscribe()
                }
            }

            override fun onExpertHeaderClicked(expert: ExpertModel) {
                // Experts without an id cannot open a profile, so the click is ignored. The
                // profile is started through the shared launcher, so an OK result continues to
                // loginOrSubscribe.
                expert.expertCbsId?.let { id ->
                    viewModel.trackExpertProfileClicked(expert)
                    launchProfileForResult.launch(
                            ExpertProfileActivity.buildIntent(
                            requireContext(), id.toInt(),
                            expert.expertHeadshotUrl,
                    expert.expertDisplayName, expert.expertNickName
                        )
                    )
                }
            }
        }
    }

    private fun getExpertProfilePromoCardClickListener(): ExpertPicksPromoCardClickListener {
        return object : ExpertPicksPromoCardClickListener {
            override fun onUnlockPicksClicked() {
                viewModel.trackPromoCardUnlockPickCta()
                loginOrSubscribe()
            }
        }
    }

    // endregion OnExpertPickClicked

    private fun getOnFilterPillClickedListener(): IFilterClickListener {
        return object : IFilterClickListener {
            override fun onOptionClicked(option: FilterOption) {
                // A selected pill being clicked means unselect. If it is the filter that came from
                // the arguments, the argument is cleared as well.
                if (option.isSelected) {
                    // unselect case
                    if (viewModel.initialFilterId == option.id) {
                        // The argument is written only when it is present, so a fragment without
                        // that key is not given one.
                        if (arguments?.getString(EXTRA_ARENA_NAME) != null) {
                            arguments?.putString(EXTRA_ARENA_NAME, null)
                        }
                    }
                    viewModel.filtersManager.unselectFilter(option.id)
                } else {
                    // select case
                    viewModel.filtersManager.selectFilter(option.id)
                }
            }

            override fun onClearOptionClicked() {
                clearFilters()
            }
        }
    }

    private fun clearFilters() {
        // The argument is cleared together with the filters, so the preset filter is dropped along
        // with the rest.
        arguments?.putString(EXTRA_ARENA_NAME, null)
        viewModel.filtersManager.clearFilters()
    }

    private fun invalidatePicksItemDecoration() {
        with(FragmentExtensions) {
            // Posted, so the invalidation runs after the current layout work rather than in the
            // middle of the adapter's commit.
            safePost {
                binding?.picksRecyclerView?.invalidateItemDecorations()
            }
        }
    }

    private fun loginOrSubscribe() {
        // Captured before the coroutine, so the later launch uses this context even though the
        // fragment is checked again afterwards.
        val context = requireContext()
        // A user who is not logged in gets the short login flow; on RESULT_OK the launcher calls
        // this method again.
        if (!FantasyHelper.isLoggedIn()) {
            launchProfileForResult.launch(
                LoginActivity.getIntentForShortFlow(
                    context, "settings login", AppConfigManager.getSettingsRegistrationUrl()
                )
            )
        } else {
            lifecycleScope.launch {
                val result = UserManager.fetchUserSportslineSubscriberStatus()
                // UNKNOWN maps to null, so the subscription flow can tell an unknown status from a
                // known non-subscriber.
                val status: Boolean? = when(result) {
                    SportsLineSubscriberStatus.UNKNOWN -> null
                    SportsLineSubscriberStatus.NON_SUBSCRIBER -> false
                    SportsLineSubscriberStatus.SUBSCRIBER -> true
                }
                // The network call can outlast the fragment, so the flow starts only if the
                // fragment is still added and not being removed.
                if (isAdded && !isRemoving && !isDetached) {
                    launchSportsLineSubscriptionFlow(
                        context, "home", status, launchProfileForResult, SportslineFlowClickOrigin.PICKS_TAB
                    )
                }
            }
        }
    }

    /**
     * Shows the daily expert picks tooltip, anchored to the expert picks header, after a short delay.
     */
    private fun showExpertPicksTooltip() {
        // There are two early exits: when the hint has already been dismissed, and when the user
        // already subscribes.
        if (!HintOverlayFragment.shouldShowPicksTabDailyPicksHint()) {
            return
        }

        if (UserManager.isAuthenticatedUserSportslineSubscriber()) {
            return
        }

        // Cancelled before the view check, so a pending tooltip is dropped even when this call
        // returns early.
        tooltipJob?.cancel()

        if (view == null || isRemoving || isDetached) {
            return
        }

        // Launched in the view's scope, so destroying the view cancels the wait.
        tooltipJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(DELAY_TOOLTIP_DISPLAY)
            val anchorView = findExpertPicksHeaderAnchorView()
            val anchorRect: Rect = Rect()
            // All three must hold: the header must be found, at least part of it must be on
            // screen, and no tooltip may already be showing. Otherwise nothing is shown, and a
            // later scroll stop or data update tries again.
            if (anchorView != null &&
                anchorView.getGlobalVisibleRect(anchorRect) &&
                childFragmentManager.findFragmentById(R.id.picks_tab_tooltip_container) == null
            ) {
                // This HintConfig has no container height or text appearance fields; the hint
                // points at the anchor's top-left and is dismissed with "Got it".
                val tooltipConfig = HintConfig(
                    hintImage = null,
                    hintTextRes = R.string.picks_tab_promo_tooltip_text,
                    popupAlignment = Paint.Align.LEFT,
                    hintPointsTo = Pair(anchorRect.left.toFloat(), anchorRect.top.toFloat()),
                    buttonLabelRes = R.string.label_got_it
                )

                val tooltip = HintOverlayFragment.newInstance(
                    tooltipConfig
                )

                childFragmentManager.beginTransaction().run {
                    replace(R.id.picks_tab_tooltip_container, tooltip)
                    // Adding the transaction to the back stack lets the back button dismiss the
                    // hint. State loss is allowed because this can run after state is saved.
                    addToBackStack(null)
                    commitAllowingStateLoss()
                    // Closing the hint turns it off for good, so later calls exit at the first
                    // check.
                    tooltip.setFragmentResultListener("hintHasBeenClosed") { _, _ ->
                        HintOverlayFragment.setShouldShowPicksTabDailyPicksHint(false)
                    }
                }
            }
        }
    }


    /**
     * Finds the title view inside the expert picks header in the RecyclerView.
     */
    private fun findExpertPicksHeaderAnchorView(): View? {
        // The method returns null at the first missing piece: no view, no context, no list, no
        // matching header, or a header that has no bound view holder because it is scrolled off
        // screen.
        val recyclerView = binding?.picksRecyclerView ?: return null
        val appContext = context ?: return null
        val expertPicksTitle = appContext.getString(R.string.picks_tab_expert_picks)
        val items: List<IPicksTabItem> = picksAdapter?.currentList ?: return null

        // The header is matched by its displayed title against the localized string, so only a
        // header with exactly that text is used.
        val headerIndex = items.indexOfFirstOrNull { item ->
            item is PicksTabIconHeaderModel && item.headerTitle == expertPicksTitle
        } ?: return null

        val headerView = recyclerView.findViewHolderForAdapterPosition(headerIndex)?.itemView ?: return null
        return headerView.findViewById(R.id.picks_tab_header_title)
    }

    private inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
        val index = indexOfFirst { predicate(it) }
        // indexOfFirst reports "not found" as -1; here it becomes null so callers can use the
        // elvis operator.
        return if (index != -1) index else null
    }
}
