/*
 * Drives the picks tab: a swipe-to-refresh list of picks sections, news, promos and ads, fed by
 * PicksViewModel. onCreateView inflates the binding, and onViewCreated sets up the toolbar, list,
 * refresh spinner and banner ad before observing the payload, login, sport-ordering and
 * app-foreground LiveData. Each payload goes to PicksDataList.build together with the inline ad
 * model, the games config and the view model's expandedLeagues, and the result goes to
 * PicksListAdapter. State that must outlive a view recreation (expanded leagues, impression flags,
 * the configuration-change flag) sits in the view model. Binding, adapter and inline ad model
 * exist only between onCreateView and onDestroyView.
 */
package com.cydevia.leaguesections.picks.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.leaguesections.more.ui.model.MoreGameItemClickListener
import com.cydevia.leaguesections.more.ui.model.OnGamesPromoClickedListener
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.picks.more.ui.PicksMoreFragment
import com.cydevia.leaguesections.picks.more.ui.model.IPickEdgeCard
import com.cydevia.leaguesections.picks.ui.adapter.PicksDataList
import com.cydevia.leaguesections.picks.ui.adapter.PicksListAdapter
import com.cydevia.leaguesections.picks.ui.model.BracketsPromoModel
import com.cydevia.leaguesections.picks.ui.model.OnPicksCTAClickedListener
import com.cydevia.leaguesections.picks.ui.model.OnPicksHeaderClickedListener
import com.cydevia.leaguesections.picks.ui.model.OnSportsLineEarlyEdgeClickedListener
import com.cydevia.leaguesections.picks.ui.model.OpmPromoModel
import com.cydevia.leaguesections.picks.ui.model.PicksCardHelper
import com.cydevia.leaguesections.picks.ui.model.PicksCardListener
import com.cydevia.leaguesections.picks.ui.model.PicksErrorClickListener
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.PicksViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksBinding

/**
 * Also serves as the consumer key for the Consumable events observed below, so this fragment
 * handles each event at most once.
 */
private val TAG = PicksFragment::class.java.simpleName

class PicksFragment : Fragment(), ISupportReselection {

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?. so that
     * posted runnables and ad callbacks arriving after the view is gone do nothing.
     */
    private var binding: FragmentPicksBinding? = null
    private val viewModel: PicksViewModel by viewModels()
    private var picksAdapter: PicksListAdapter? = null
    /**
     * Handed to the adapter for inline ads, and its ads are destroyed in onDestroyView.
     */
    private val inlineAdsHelper = InlineAdsHelper()
    /**
     * Set by the first vertical scroll and never reset, so once the user has scrolled, payload
     * updates stop pulling the list back to the top for the rest of this fragment instance.
     */
    private var hasManuallyScrolled = false
    /**
     * Rebuilt in every onViewCreated because it captures the current viewLifecycleOwner. It is
     * also reused by the header expand/collapse rebuild.
     */
    private var inlineWhAdModel: InlineAdModel? = null

    /**
     * Info action on a section header: shows a bottom sheet with a section-specific title, message
     * and image, then tracks the click. A section type not matched below shows no sheet but is
     * still tracked.
     */
    private val picksHeaderClicked: (PicksSectionTypeEnum) -> Unit = { sectionType ->
        when (sectionType) {
            PicksSectionTypeEnum.TOP_LONGSHOTS -> {
                val helpTitle = requireContext().getString(R.string.picks_dialog_longshots_title)
                val helpText = requireContext().getString(R.string.picks_dialog_longshots_message)
                val dialog = PicksInfoBottomSheetDialogFragment
                    .newInstance(helpText, helpTitle, R.drawable.top_longshots_dialog_img)
                // Shown through childFragmentManager so the sheet belongs to this fragment rather
                // than the activity.
                dialog.show(childFragmentManager, null)
            }
            PicksSectionTypeEnum.TOP_PICKS -> {
                val helpTitle = requireContext().getString(R.string.picks_dialog_top_picks_title)
                val helpText = requireContext().getString(R.string.picks_dialog_top_picks_message)
                val dialog = PicksInfoBottomSheetDialogFragment
                    .newInstance(helpText, helpTitle, R.drawable.top_picks_dialog_img)
                dialog.show(childFragmentManager, null)
            }
        }

        viewModel.picksOmnitureTrackingHelper.trackPicksInfoClick(sectionType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksBinding.inflate(inflater, container, false)
        // The top inset is applied to the app bar and consumed, so views below it do not pad for
        // the status bar a second time.
        binding?.picksAppBarLayout?.applyEdgeToEdgeInsets(
            applyTopInset = true,
            consumeInsets = true
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding?.picksToolbar)
            appCompatActivity.supportActionBar?.title =
                view.context.getString(R.string.picks_title)
        }

        // The adapter must exist before the payload observer below calls setDataList, otherwise
        // early payloads are dropped by picksAdapter?.
        setupRecyclerView()
        setupRefreshLayout()
        setupAdView()

        // Built before observing so the first payload already includes the inline ad.
        inlineWhAdModel = buildWhInlineAdModel()
        // isScrollNeeded is decided against the old list, before the new one is set. If the user
        // has not scrolled and item 0 is fully visible, the list is scrolled back to 0 afterwards,
        // so content inserted above the top stays in view. If no item is fully visible, or there
        // is no layout manager, the position is -1 and no scroll happens. GridLayoutManager
        // extends LinearLayoutManager, so the cast succeeds.
        viewModel.getPayloadLiveData().observe(viewLifecycleOwner) { payload ->
            var isScrollNeeded = false
            if (!hasManuallyScrolled) {
                val layoutManager = binding?.picksRecyclerView?.layoutManager
                val firstVisibleItemPosition =
                    (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                        ?: -1
                isScrollNeeded = firstVisibleItemPosition ==  0
            }
            // The block passed with the new list does the scroll, the decoration refresh and the
            // promo impression logging.
            picksAdapter?.setDataList(
                PicksDataList.build(
                    payload, inlineWhAdModel,
                    AppConfigManager.getGames(),
                    viewModel.initialLoadAttempted,
                    viewModel.expandedLeagues
                )) {
                    if (isScrollNeeded) {
                        binding?.picksRecyclerView?.scrollToPosition(0)
                    }
                    invalidatePicksItemDecoration()
                    logTrackingImpressions()
                }
        }

        // A login change triggers rebuildPayload rather than a network refresh. Consuming with TAG
        // keeps a redelivered event from rebuilding twice.
        UserManager.userLoggedInModifiedLiveData.observe(viewLifecycleOwner) { voidConsumable ->
            if (voidConsumable.isConsumed(TAG)) {
                return@observe
            }
            voidConsumable.consume(TAG)
            viewModel.rebuildPayload()
        }

        // A change in the user's sport ordering triggers a full refresh, once per event.
        FavoritesManager.getUserOrderingOfSportsModifiedLiveData()
            .observe(viewLifecycleOwner) { lastUpdateTimestampConsumable ->
                if (lastUpdateTimestampConsumable.isConsumed(TAG)) {
                    return@observe
                }
                lastUpdateTimestampConsumable.consume(TAG)
                viewModel.refresh()
            }

        // Only events whose value is true are acted on. The first such event only clears
        // ignoreFirstAppForegroundConsume. For example, with the flag set, the first foreground
        // does not refresh but sets the flag false, and the next foreground refreshes.
        SportCaster.getInstance().appForegroundedLiveData
            .observe(viewLifecycleOwner) { isBackgroundedConsumable ->
                if (isBackgroundedConsumable.consumable != true) {
                    return@observe
                }
                if (isBackgroundedConsumable.isConsumed(TAG)) {
                    return@observe
                }
                isBackgroundedConsumable.consume(TAG)
                if (!viewModel.ignoreFirstAppForegroundConsume) { // Skips the first foreground event
                    viewModel.refresh()
                }
                viewModel.ignoreFirstAppForegroundConsume = false
            }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; whether a request is actually made is up to the view model.
        viewModel.requestUserHasTeamsIfNeeded()

        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Screen tracking is skipped when this resume follows a rotation. onPause saved
        // isChangingConfigurations into the view model, which survives the recreation; the flag is
        // then cleared so the next ordinary resume tracks again.
        if (!viewModel.isChangingConfiguration) {
        viewModel.canTrackLockedImpression = true
            viewModel.omnitureData.trackState(TAG)
            AirshipScreenTracker.trackScreen("picks")
        }

        viewModel.isChangingConfiguration = false
    }

    override fun onPause() {
        activity?.let {
            // With no activity attached, the previous value of the flag is kept.
            viewModel.isChangingConfiguration = it.isChangingConfigurations
        }
        // Cleared so that the promos log a fresh impression the next time the list is set after
        // returning to this tab.
        viewModel.bracketsPromoImpressionTracked = false
        viewModel.opmPromoImpressionTracked = false
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops view-bound references. The adapter and ad model hold listeners that reach back
        // into the binding and the view lifecycle owner.
        binding = null
        picksAdapter = null
        inlineWhAdModel = null
        inlineAdsHelper.destroyAds()
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        picksAdapter = PicksListAdapter(
            getINewsListItemSelectionListener(),
            getOnPicksCTAClickedListener(),
            inlineAdsHelper,
            picksHeaderClicked,
            getSportsLineEarlyEdgeClickedListener(),
            getOnPicksCardClickedListener(),
            getOnEmptyActionButtonClickedListener(),
            getGamesPromoClickedListener(),
            getMoreGameItemClickListener(),
            getPicksHeaderClickListener()
        )

        // Two columns on tablet layouts, one on phones.
        val spanCount = if (Configuration.isTabletLayout(requireContext())) 2 else 1
        binding?.picksRecyclerView?.also { recycler ->
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            // NewsHeadline items take one span, so on a tablet two headlines sit side by side;
            // every other item fills the row. With spanCount 1, every item gets 1. If the adapter
            // is gone, the full row width is returned.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = picksAdapter?.currentList?.get(position)
                    return if (type is NewsHeadline) 1 else spanCount
                }
            }
            recycler.layoutManager = layoutManager
            recycler.adapter = picksAdapter
            val itemDecoration = PicksTabItemDecoration(
                recycler.context
            )
            // Decorations are invalidated after each list update and after the inline ad loads, so
            // offsets are recomputed for the new items.
            recycler.addItemDecoration(itemDecoration)
        }
        binding?.picksRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls onScrolled with dx = dy = 0 after layout changes, so
                // only real vertical movement marks the list as user-scrolled.
                if (dy != 0) {
                    hasManuallyScrolled = true
                }
            }
        })
    }

    private fun setupRefreshLayout() {
        binding?.picksRefreshLayout?.also { refreshLayout ->
            viewModel.getIsRefreshingLiveData().observe(viewLifecycleOwner) { isRefreshing ->
                if (refreshLayout.isRefreshing != isRefreshing) {
                    refreshLayout.isRefreshing = isRefreshing
                }
            }

            refreshLayout.setColorSchemeColors(
                ArrowheadThemeUtils.getAccentColor(requireContext())
            )
            // A swipe asks the view model to refresh; the spinner is then driven by the
            // isRefreshing LiveData above.
            refreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }
        }
    }

    private fun getINewsListItemSelectionListener(): INewsListItemSelectionListener {
        return object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(
                context: Context,
                selectedItem: INewsListItem,
                gameTitle: String?
            ) {
                // Opens the article, with "home" passed as the page name for tracking.
                NewsFragmentHelper.selectNewsListItem(
                    context, selectedItem,
                    viewModel.omnitureData, "home", gameTitle
                )
            }

            override fun onRedzoneEligibleArticleSelected(
                context: Context,
                selectedItem: INewsListItem
            ) {
                // Redzone-eligible articles open like ordinary ones, without a game title.
                onNewsListItemSelected(context, selectedItem, null)
            }

            /**
             * Event-data and live-video selections are ignored on this screen.
             */
            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {}

            override fun onNewsLiveVideoItemSelected(
                context: Context,
                selectedItem: LiveVideoInterface
            ) {
            }
        }
    }

    private fun getOnPicksCTAClickedListener(): OnPicksCTAClickedListener {
        return object : OnPicksCTAClickedListener {
            override fun onCTAClicked(
                type: PicksSectionTypeEnum,
                ctaText: String,
                rowRelativePosition: Int?,
                defaultFilterLeagueInt: Int?
            ) {
                // Opens the picks-more screen filtered to this section type and, when given, a
                // default league. The click is tracked after navigating.
                safeNavigate(
                    findNavController(), R.id.action_picks_to_picks_more,
                    R.id.home_picks_dest, PicksMoreFragment.buildArgs(
                        type, defaultFilterLeagueInt
                    )
                )
                viewModel.trackActionMoreTopPicksLongShotsClicked(type, ctaText, rowRelativePosition)
            }
        }
    }

    private fun getSportsLineEarlyEdgeClickedListener(): OnSportsLineEarlyEdgeClickedListener {
        return object : OnSportsLineEarlyEdgeClickedListener {
            override fun onSportsLineEarlyEdgeClicked(video: VideoOnDemandInterface) {
                // If the fragment is detached and has no context, nothing is launched.
                context?.let {
                    VideoPlayerLaunchHelper.launchVODPlayer(
                        context = it,
                        config = VideoUtil.createVodConfig(video, viewModel.omnitureData),
                        destinationTargetId = ViewGuidProvider.getInstance().get(),
                        launchOmnitureTracker = viewModel.omnitureData,
                        channelName = "sportsline-videos",
                        video = video
                    )
                }
            }
        }
    }

    private fun setupAdView() {
        binding?.picksTabBannerAd?.also { bannerAd ->
            val adConfig = SportsAdConfig.Builder()
                .setAdUnitId("${AppConfigManager.getDisplayAdSiteIdPrefix()}picks/home")
                .build()
            bannerAd.setSportsAdConfig(sportsAdConfig = adConfig)
            // Tied to the view lifecycle so the banner follows this view rather than the fragment.
            bannerAd.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    /**
     * Builds the inline ad with zero margins and no minimum height, with the prebid flow turned
     * off. Because a loaded ad changes its row's height, the listener re-runs item decorations.
     */
    private fun buildWhInlineAdModel() =
        InlineAdModel(
            lifecycleOwner = viewLifecycleOwner,
            adUnitId = "${AppConfigManager.getDisplayAdSiteIdPrefix()}picks/home",
            adSizes = AdSetup.williamHillAdSizes.toMutableList(),
            extraParams = linkedMapOf(
                "ptype" to "picks",
                "pos" to "dynamic",
            )
        ).apply {
            position = 1
            isWilliamHillAd = true
            minHeight = 0
            topMarginInDp = 0
            bottomMarginInDp = 0
            setPrebidFlowEnabled(false)
            adStatusListener = object : InlineAdModel.AdStatusListener {
                override fun onAdLoaded(adModel: InlineAdModel) {
                    // Posted because invalidateItemDecorations throws if called while RecyclerView
                    // is computing a layout or scrolling. The binding is re-read inside the post
                    // in case the view was destroyed in between.
                    binding?.picksRecyclerView?.post {
                        binding?.picksRecyclerView?.invalidateItemDecorations()
                    }
                }
            }
        }

    private fun getOnPicksCardClickedListener(): PicksCardListener {
        return object : PicksCardListener {
            override fun onPicksCardClicked(card: IPickEdgeCard, position: Int) {
                // Cards from leagues without game-details support do nothing on click and are not
                // tracked.
                if (BaseGameDetailsFragment.isSupportedLeague(card.pickEventInfo.leagueInt)) {
                    context?.let {
                        viewModel.picksOmnitureTrackingHelper
                            .trackPicksCardClick(card,
                                position, false)

                        GameDetailsActivity.launchActivity(
                            context = it,
                            leagueInt = card.pickEventInfo.leagueInt,
                            eventId = card.pickEventInfo.eventId
                        )
                    }
                }
            }

            override fun onLockedCardCTAClicked(edgeType: PicksSectionTypeEnum) {
                context?.let {
                    // Locked cards ask the user to log in, with "picks tab" as the page.
                    PicksCardHelper.showLockedCardLoginDialog(it, edgeType, page = "picks tab")
                }
            }

            override fun onLockedCardImpression() {
                // Whether an impression is actually sent is decided by the view model.
                viewModel.trackLockedCTAImpression()
            }
        }
    }

    override fun onReselected() {
        // Reselecting the tab smoothly scrolls the list back to the top.
        binding?.picksRecyclerView?.smoothScrollToPosition(0)
    }

    private fun getOnEmptyActionButtonClickedListener(): PicksErrorClickListener {
        return object : PicksErrorClickListener {
            override fun onErrorActionButtonClicked() {
                // The error or empty-state button retries with a full refresh.
                viewModel.refresh()
            }
        }
    }

    /**
     * Logs each promo's impression at most once until onPause clears the flags, and only if the
     * promo is in the current list. The casts cannot fail because find matched on the same type.
     */
    private fun logTrackingImpressions() {
        if (!viewModel.bracketsPromoImpressionTracked) {
            picksAdapter?.currentList?.find { it is BracketsPromoModel }
                ?.let { bracketPromo ->
                    viewModel.trackActionBracketsPromoImpression(
                        (bracketPromo as BracketsPromoModel).hasBrackets
                    )
                    viewModel.bracketsPromoImpressionTracked = true
                }
        }
        if (!viewModel.opmPromoImpressionTracked) {
            picksAdapter?.currentList?.find { it is OpmPromoModel }
                ?.let { opmPromoModel ->
                    viewModel.trackActionOpmPromoImpression(
                        (opmPromoModel as OpmPromoModel).hasPools
                    )
                    viewModel.opmPromoImpressionTracked = true
                }
        }
    }

    private fun getMoreGameItemClickListener(): MoreGameItemClickListener {
        return object : MoreGameItemClickListener {
            /**
             * With no context, the click is neither tracked nor followed. Otherwise the game's
             * action is opened through InternalLinkHandler with "home" as the page.
             */
            override fun onGameItemClicked(action: String, id: String, gameName: String) {
                context?.let { context ->
                    viewModel.trackActionGameLobbby(gameName)
                    AirshipScreenTracker.trackGames(id)
                    InternalLinkHandler.go(
                        context, "home", action,
                        false
                    )
                }
            }

        }
    }

    private fun getGamesPromoClickedListener(): OnGamesPromoClickedListener {
        return object : OnGamesPromoClickedListener {
            override fun onBracketGamesPromoClicked(hasBrackets: Boolean, buttonText: String?) {
                // Tracks the click, then navigates from the picks destination to the bracket games
                // screen.
                viewModel.trackActionBracketsPromoClick(hasBrackets, buttonText)
                safeNavigate(
                    findNavController(),
                    R.id.action_home_picks_to_bracket_games,
                    R.id.home_picks_dest
                )
            }

            override fun onOpmGamesPromoClicked(hasPools: Boolean, buttonText: String?) {
                // Tracks the click, then navigates from the picks destination to the football
                // picks screen.
                viewModel.trackActionOpmPromoClick(hasPools, buttonText)
                safeNavigate(
                    findNavController(),
                    R.id.action_home_picks_to_football_picks,
                    R.id.home_picks_dest
                )
            }
        }
    }

    private fun getPicksHeaderClickListener(): OnPicksHeaderClickedListener {
        return object : OnPicksHeaderClickedListener {
            override fun expandCollapseHeader(
                typeEnum: PicksSectionTypeEnum?,
                headerText: String,
                position: Int?,
                isExpanded: Boolean
            ) {
                // Expansion is keyed by header text and toggled. For example, if "NFL" is absent
                // it is added, and the rebuilt list shows that league expanded. The set lives in
                // the view model, so the choice survives view recreation.
                if (viewModel.expandedLeagues.contains(headerText)) {
                    viewModel.expandedLeagues.remove(headerText)
                } else {
                    viewModel.expandedLeagues.add(headerText)
                }
                // Rebuilds from the last payload without a new load. If there is no payload yet,
                // the toggle is still recorded and applies to the next build. Unlike the payload
                // observer, this path never scrolls to the top.
                viewModel.getPayloadLiveData().value?.let { payload ->
                    picksAdapter?.setDataList(
                        PicksDataList.build(
                            payload, inlineWhAdModel,
                            AppConfigManager.getGames(),
                            viewModel.initialLoadAttempted,
                            viewModel.expandedLeagues
                        )) {
                            invalidatePicksItemDecoration()
                            logTrackingImpressions()
                        }
                }

                // Tracking happens only when typeEnum and position are both non-null. The inverse
                // of the isExpanded argument is passed.
                SafeLet.safeLet(typeEnum, position, isExpanded) { type, pos, expanded ->
                    viewModel.picksOmnitureTrackingHelper
                        .trackActionTopPicksLongShotsLeagueRowClicked(type, headerText, pos, !expanded)
                }
            }
        }
    }

    private fun invalidatePicksItemDecoration() {
        // Deferred through safePost. The binding is read inside the block, so nothing happens if
        // the view was destroyed before it runs.
        safePost {
            binding?.picksRecyclerView?.invalidateItemDecorations()
        }
    }
}
