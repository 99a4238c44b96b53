/*
 * Shows a game's expert picks as a list inside the game details screen, rebuilding that list from
 * shared view models and opening login, subscription, profile and link flows when the user acts on
 * it. onAttach borrows the view models from the parent game details fragment and, when present,
 * from the red zone fragment two levels up. The view is set up in order: the ad listener first,
 * then the inline ad model, then the adapter, then the observers. Changes to the payload, the
 * filter, the expanded cards, the auto-scroll target, the login state and the favorite experts all
 * lead to rebuildDataList. Activity results from login, subscription and profile screens lead back
 * into a forced picks request through requireExpertPicksUpdate.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.sportsline.handleLoginResult
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.data.Constants
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.ExpertPicksDataList
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.ExpertPicksListAdapter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.decoration.ExpertPicksItemDecoration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickFilterClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnSeeAllPicksClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentExpertPicksBinding

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExpertPicksFragment : Fragment() {

    companion object {
        fun newInstance() = ExpertPicksFragment()
        /**
         * Used as the log and analytics tag, and as the consumer key for the shared login-change
         * event so this fragment's consumption does not hide the event from other consumers.
         */
        private val TAG = "ExpertPicksFragment"
    }

    /**
     * Created in setupRecyclerView before the ad model so getWilliamHillInlineAdModel can attach
     * it; cleared in onDestroyView with the view.
     */
    private var adLoadListener: InlineAdModel.AdStatusListener? = null
    private var adapter: ExpertPicksListAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses a safe call because
     * list callbacks and posted runnables can run after the view is gone.
     */
    private var binding: FragmentExpertPicksBinding? = null

    /**
     * Taken from the parent fragment rather than created here, so the parent and this fragment
     * share the same picks state.
     */
    private var expertPicksViewModel: ExpertPicksViewModel? = null
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    /**
     * Stays null unless this fragment is nested two levels under a ScoresRedZoneFragment; that
     * null decides which refresh path requireExpertPicksUpdate takes.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null

    /**
     * Built lazily per view and reset in onDestroyView, so each new view gets a fresh ad model
     * bound to the current listener.
     */
    private var williamHillInlineAdModel: InlineAdModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val baseGameDetailsFragmentParent = parentFragment as? BaseGameDetailsFragment
        // If the parent is not a BaseGameDetailsFragment, both view models stay null and the
        // fragment shows nothing, since every later use is a safe call.
        baseGameDetailsFragmentParent?.let { fragment ->
            gameDetailsViewModel =
                ViewModelProvider(
                    fragment,
                    GameDetailsViewModel.Companion.GameDetailsViewModelFactory(fragment.leagueInt)
                ).get(GameDetailsViewModel::class.java)
            expertPicksViewModel = fragment.expertPicksViewModel

            // Observed with the fragment as owner, not the view, because no view exists yet in
            // onAttach; the observer lives until the fragment is destroyed.
            gameDetailsViewModel?.tabsSettledLiveData
                ?.observe(this) {
                    gameDetailsViewModel?.apply {
                        // Only reacts when the expert picks tab is the settled active tab, so
                        // picks are requested lazily when the user lands on this tab.
                        if (isStableActiveTab(context.getString(R.string.expert_picks_tab))) {
                            gameDetailsViewModel?.apply {
                                val leagueId = leagueId
                                val leagueDesc = gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc
                                // Sets the analytics data that trackState later reads; before the
                                // tab settles, trackState finds it null and records nothing.
                                omnitureData = OmnitureData.newInstance("expert picks tab", leagueDesc)
                            }

                            expertPicksViewModel?.requestExpertPicks()
                        }
                    }
                }
        }

        // The red zone view model is scoped to the grandparent so several game fragments in the
        // red zone can share its refresh signal.
        val scoresRedZoneParent = parentFragment?.parentFragment as? ScoresRedZoneFragment
        scoresRedZoneParent?.let { fragment ->
            scoresRedZoneViewModel = ViewModelProvider(fragment).get(ScoresRedZoneViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExpertPicksBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // Stored ads are released before the adapter reference is dropped, because the adapter is
        // the only holder that can clear them.
        adapter?.clearStoredAds()
        adapter = null
        binding = null
        adLoadListener = null
        williamHillInlineAdModel = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setUpObservers()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skips tracking while a configuration change is in progress; a null view model counts as
        // not in a change, but trackState then does nothing anyway.
        if (gameDetailsViewModel?.inConfigurationChange != true) trackState()
    }

    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let {
            // Marks the view model as tracked before sending the state, only when analytics data
            // exists.
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    private fun setupRecyclerView() {
        // Order matters: the listener must exist before the ad model is fetched, otherwise the
        // model would get a null listener.
        adLoadListener = getAdLoadedListener()
        williamHillInlineAdModel = getWilliamHillInlineAdModel()
        adapter = ExpertPicksListAdapter(
            sportsLineLinkCardClickListener = getSportsLineLinkCardClickListener(),
            onExpertPickFilterClickListener = getOnExpertPickFilterClickListener(),
            onExpertPicksSubscribeClickedListener = onExpertPicksSubscribeClickedListener(),
            expertPickExpandCollapseListener = getOnExpertPickExpandCollapaseListener(),
            expertPickClickListener = getOnExpertPickClickedListener(),
            seeAllPicksClickListener = getOnSeeAllPicksClickListener()
        )
        binding?.expertPicksRecyclerView?.adapter = adapter
        binding?.expertPicksRecyclerView?.addItemDecoration(ExpertPicksItemDecoration())
    }

    private fun setUpObservers() {
        // On error the list is replaced with the empty state, but only when both the error and the
        // game details view model are non-null.
        expertPicksViewModel?.expertPicksErrorLiveData?.observe(viewLifecycleOwner) { error ->
            SafeLet.safeLet(error, gameDetailsViewModel) { _, vm ->
                adapter?.setDataList(
                    ExpertPicksDataList.buildEmptyState(
                        gameDetailsViewModel = vm,
                        lifecycleOwner = viewLifecycleOwner
                    )
                ) {}
            }
        }

        expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        expertPicksViewModel?.filteredMarketTypeLiveData?.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        expertPicksViewModel?.expandedCardsPickIdsLiveData?.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        // An auto-scroll request needs a rebuild because the scroll is performed in the block that
        // runs after the new list is set.
        expertPicksViewModel?.autoScrollPickIdLiveData?.observe(viewLifecycleOwner) { scrollEvent ->
            scrollEvent?.let { consumable ->
                rebuildDataList()
            }
        }

        expertPicksViewModel?.launchSportsLineMarketingPageConsumableLiveData?.observe(viewLifecycleOwner) {
            // The event is consumed before launching, so re-delivery of the same LiveData value
            // after a view recreation does not open the subscription flow twice.
            if (it.data == true) {
                if (!it.isConsumed()) {
                    it.consume()
                    launchSubscriptionFlow()
                }
            }
        }

        UserManager.userLoggedInModifiedLiveData.observe(viewLifecycleOwner) {
            // Rebuilds once per login change; the change can unlock cards, which alters the built
            // list.
            if (!it.isConsumed(TAG)) {
                it.consume(TAG)
                rebuildDataList()
            }
        }

        scoresRedZoneViewModel?.requiresExpertPicksRefreshLiveData?.observe(viewLifecycleOwner) {
            val gameId = gameDetailsViewModel?.gameMetaLiveData?.value?.gameId
            // The refresh event is consumed per game id, so each game's picks fragment in the red
            // zone re-requests once for the same event and ignores it afterwards.
            if (gameId != null && it != null && !it.isConsumed(gameId)) {
                it.consume(gameId)
                expertPicksViewModel?.requestExpertPicks(forceReRequest = true)
            }
        }

        // Rebuild the list whenever the favorite experts change
        @Suppress("OPT_IN_USAGE")
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collection below STARTED, and collectLatest drops a rebuild
            // still running when a newer favorites value arrives.
            FavoriteExpertsManager.expertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    rebuildDataList()
                }
        }
    }

    /**
     * Does nothing until a payload has arrived and the game details view model is known; filter
     * and expansion state are read at call time, so any trigger builds from the latest values.
     */
    private fun rebuildDataList() {
        expertPicksViewModel?.apply {
            expertPicksPayloadLiveData.value?.let { payload ->
                gameDetailsViewModel?.let { gameDetailsVM ->
                    adapter?.setDataList(
                        ExpertPicksDataList
                            .build(
                                lifecycleOwner = viewLifecycleOwner,
                                gameTrackerViewModel = gameDetailsVM,
                                payload = payload,
                                selectedMarketType = filteredMarketTypeLiveData.value,
                                expandedPickIds = expandedCardsPickIdsLiveData.value,
                                williamHillInlineAdModel = williamHillInlineAdModel
                            )
                    ) {
                        // Runs in the block passed to setDataList, so the search below is done
                        // against the adapter's current list.
                        autoScrollPickIdLiveData.value?.let { scrollEvent ->
                            if (!scrollEvent.isConsumed()) {
                                scrollEvent.consume()
                                adapter?.currentList?.let { dataList ->
                                    val index = dataList.indexOfFirst { it is BaseExpertPicksCardModel && it.pickId == scrollEvent.data }
                                    // Posting defers the scroll until the RecyclerView has laid
                                    // out the new items, so the target position exists.
                                    if (index >= 0) binding?.expertPicksRecyclerView?.post {
                                        binding?.expertPicksRecyclerView?.smoothScrollToPosition(index)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getWilliamHillInlineAdModel(): InlineAdModel? {
        // Created at most once per view and only with a context; the content URL comes from the
        // game metadata current at this moment, so it may be null if metadata has not loaded yet.
        if (williamHillInlineAdModel == null) {
            context?.let { nonNullContext ->
                val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
                val adContentUrl = gameDetailsViewModel?.getAdContentUrl(gameMeta)
                williamHillInlineAdModel = AdUtils.createWilliamHillInlineAdModel(
                    gameDetailsViewModel = gameDetailsViewModel,
                    context = nonNullContext,
                    lifecycleOwner = this@ExpertPicksFragment,
                    unitIdSuffix = "/expert-picks",
                    ptypeValue = "expertpicks",
                    contentUrl = adContentUrl
                )
            }
        }
        // The listener is reattached on every call with a context, so the model always reports to
        // this view's listener.
        if (context != null) {
            williamHillInlineAdModel?.adStatusListener = adLoadListener
        }

        return williamHillInlineAdModel
    }

    private fun getOnExpertPickFilterClickListener(): OnExpertPickFilterClickListener {
        return object : OnExpertPickFilterClickListener {

            override fun onOptionClicked(filter: ExpertPicksFilter) {
                // Tapping the already selected filter acts as a toggle and clears it; no click is
                // tracked for that case.
                if (filter.isSelected) {
                    expertPicksViewModel?.clearCardFilter()
                } else {
                    SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.omnitureData) { nonNullGameDetailsViewModel, nonNullOmnitureData ->
                        nonNullGameDetailsViewModel.trackExpertPicksFilterClickAction(
                            nonNullOmnitureData,
                            filter.id.lowercase(Locale.ROOT)
                        )
                    }
                    expertPicksViewModel?.setFilteredMarketType(
                        filter.marketType
                    )
                }
            }

            override fun onClearOptionClicked() {
                expertPicksViewModel?.clearCardFilter()
            }
        }
    }

    private fun getSportsLineLinkCardClickListener(): SportsLineLinkCardClickListener {
        return object : SportsLineLinkCardClickListener {
            override fun launchSportsLineWebView(url: String) {
                try {
                    // Opens the URL with any app that handles ACTION_VIEW; a null context silently
                    // does nothing.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // With no app able to open the URL, the failure is logged instead of crashing.
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    private fun onExpertPicksSubscribeClickedListener(): OnExpertPickSubscribeClickedListener {
        return object : OnExpertPickSubscribeClickedListener {
            /**
             * The three subscribe-style actions behave the same: track the tap with its tracking
             * info, then log in or subscribe.
             */
            override fun onScribeButtonClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onGenericUnauthorizedCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onHottestCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            /**
             * A user who is not logged in is sent to the short login flow first; its result comes
             * back through loginForSubscribeResult, which then refreshes the picks.
             */
            private fun loginOrSubscribe() {
                context?.let {
                    if (!FantasyHelper.isLoggedIn()) {
                        loginForSubscribeResult.launch(
                            LoginActivity.getIntentForShortFlow(
                                it, "settings login",
                                AppConfigManager.getSettingsRegistrationUrl()
                            )
                        )
                    } else {
                        launchSubscriptionFlow()
                    }
                }
            }
        }
    }

    private fun getOnExpertPickExpandCollapaseListener(): OnExpertPickExpandCollapseListener {
        return object : OnExpertPickExpandCollapseListener {
            override fun onExpandClicked(expertPickId: String) {
                expertPicksViewModel?.expertPickExpanded(expertPickId)
            }

            override fun onCollapseClicked(expertPickId: String) {
                expertPicksViewModel?.expertPickCollapsed(expertPickId)
            }
        }
    }

    private fun requireExpertPicksUpdate() {
        // Inside the red zone the refresh goes through the shared view model, which reaches every
        // game fragment through the observer in setUpObservers; otherwise this fragment forces its
        // own request.
        if (scoresRedZoneViewModel != null) {
            scoresRedZoneViewModel?.requireExpertPicksRefresh()
        } else {
            expertPicksViewModel?.requestExpertPicks(forceReRequest = true)
        }
    }

    private fun launchSubscriptionFlow() {
        (activity)?.runOnUiThread {
            val leagueDesc = gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc
            // The subscriber flag comes from the last payload, so it is null when no payload has
            // loaded.
            val viewerIsSportsLineSubscriber = expertPicksViewModel?.expertPicksPayloadLiveData?.value?.viewerIsSportsLineSubscriber

            launchSportsLineSubscriptionFlow(context, leagueDesc, viewerIsSportsLineSubscriber, subscribeForResult)
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val loginForSubscribeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (view != null) {
            // Set before the login result is handled, so the flag is already in place when
            // requireExpertPicksUpdate triggers the new request.
            expertPicksViewModel?.launchSportsLineMarketingPageOnRequestPayloadUpdate = true
            handleLoginResult(viewLifecycleOwner, result) {
                requireExpertPicksUpdate()
            }
        }
    }

    private val subscribeForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful subscription refreshes the picks; a cancel leaves the list unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    private val launchProfileForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    private fun getOnExpertPickClickedListener(): OnExpertPickClickListener {
        return object : OnExpertPickClickListener {
            override fun onExpertHeaderClicked(expert: ExpertModel) {
                // An expert without an id does not open a profile; requireContext throws if the
                // fragment is no longer attached.
                expert.expertCbsId?.let {
                    val context = requireContext()
                    launchProfileForResult.launch(ExpertProfileActivity.buildIntent(context, it, expert.expertHeadshotUrl, expert.expertDisplayName, expert.expertNickName))
                }
            }

            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                // Only locked cards react to a tap; unlocked cards do nothing here.
                if (pick.isLocked) {
                    // The tap is tracked only if the view model still finds the pick by its id.
                    expertPicksViewModel?.getExpertPickById(pick.pickId)?.let {
                        gameDetailsViewModel?.trackExpertPicksCardClickAction(ExpertPicksCardClickTrackingInfo.buildForLockedCard(it))
                    }

                    // Same login-then-subscribe choice as loginOrSubscribe, with the login result
                    // again handled by loginForSubscribeResult.
                    if (!FantasyHelper.isLoggedIn()) {
                        context?.let {
                            loginForSubscribeResult.launch(
                                LoginActivity.getIntentForShortFlow(
                                    it, "settings login",
                                    AppConfigManager.getSettingsRegistrationUrl()
                                )
                            )
                        }
                    } else {
                        launchSubscriptionFlow()
                    }
                }
            }
        }
    }

    private fun getOnSeeAllPicksClickListener(): OnSeeAllPicksClickListener {
        return object : OnSeeAllPicksClickListener {
            override fun onSeeAllPicksClicked(leagueCode: Int?, ctaLabel: String?) {
                gameDetailsViewModel?.trackAllLeagueExpertPicksClicked(ctaLabel)
                // The deep link is the home picks app link with a league query; a null leagueCode
                // falls back to Constants.SPORT_UNKNOWN before it is converted to the query value.
                val deepLink = InternalLinkHandler.getAppLink("home", "picks") +
                        "?league=" + PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueCode ?: Constants.SPORT_UNKNOWN)

                val context = requireContext()

                InternalLinkHandler.go(context, deepLink, false)
            }
        }
    }

    private fun getAdLoadedListener(): InlineAdModel.AdStatusListener {
        return object : InlineAdModel.AdStatusListener {
            override fun onAdLoaded(model: InlineAdModel) {
                // A loaded ad can change its row, so decorations are invalidated and
                // ExpertPicksItemDecoration offsets are recomputed.
                binding?.expertPicksRecyclerView?.invalidateItemDecorations()
            }
        }
    }
}
