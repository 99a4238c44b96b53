/*
 * Shows one matchup's analysis in an animated bottom sheet: a team header (HUD) above a list of
 * sections built from the view model's payload. Arguments set up by buildArgs feed both the view
 * model factory and requestMatchupAnalysis, which asks for data only while no payload is held yet.
 * Each payload redraws the HUD and replaces the adapter list, and list clicks are routed back into
 * the view model. Promo and betting partner impressions are tracked whenever their list rows come
 * into view, on a new payload, on scroll or on resume. Flags kept on the view model carry this
 * tracking and page-view state across configuration changes.
 */
package com.cydevia.pickem.matchupanalysis

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisHeaderModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.bottomsheet.AnimatedBottomSheetFragment
import com.cydevia.common.matchupanalysis.OnPreviousGamesExpandCollapseClickedListener
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.sportsline.launchSportsLineWebView
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.hud.common.ui.GenericLogoViewProvider
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksBettingPartnerAttributionClickListener
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisDataList
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisInjuriesClickListener
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisItemDecoration
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisListAdapter
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisSportslineClickListener
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudModel
import com.cydevia.pickem.matchupanalysis.viewmodel.PicksMatchupAnalysisViewModel
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksMatchupAnalysisBinding
import com.cysario.sclib.databinding.HudV2GenericLeftTeamLogoBinding
import com.cysario.sclib.databinding.HudV2GenericRightTeamLogoBinding

/**
 * The view holds the only references to views and the adapter, and these live between onCreateView
 * and onDestroyView; every access goes through safe calls, so callbacks that arrive after the view
 * is destroyed do nothing.
 */
class PicksMatchupAnalysisFragment : AnimatedBottomSheetFragment() {

    /**
     * Passed to launchSportsLineWebView in the fallback subscribe path.
     */
    private val tag = "PicksMatchupAnalysisFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentPicksMatchupAnalysisBinding? = null

    /**
     * Created in setUpRecyclerview; its listeners are detached in onDestroyView before it is
     * dropped.
     */
    private var adapter: PicksMatchupAnalysisListAdapter? = null

    /**
     * The factory reads the arguments lazily, on first use. The spread flag is true only when the
     * stored string equals AGAINST_SPREAD's string form; a missing argument gives false.
     */
    internal val matchupAnalysisViewModel by viewModels<PicksMatchupAnalysisViewModel> {
        PicksMatchupAnalysisViewModel.Companion.PicksMatchupAnalysisViewModelFactory(
            arguments?.getInt("EXTRA_LEAGUE_INT"),
            arguments?.getString("EXTRA_EVENT_ID"),
            arguments?.getString("EXTRA_POOL_SPREAD_TYPE") == PickemPoolSpreadType.AGAINST_SPREAD.toString()
        )
    }

    companion object {
        /**
         * The spread type is stored as its string form. The view model factory reads it back by
         * comparing strings, and requestMatchupAnalysis reads it back with valueOf, so both depend
         * on that form. poolId and seasonYear may be null here, but requestMatchupAnalysis treats
         * a null in either one as an error.
         */
        fun buildArgs(
            eventCbsId: Int,
            eventId: String,
            poolId: String?,
            poolSpreadType: PickemPoolSpreadType?,
            leagueInt: Int,
            seasonYear: String?,
            shouldShowUserPick: Boolean,
            isPlayoffGame: Boolean
        ) = bundleOf(
            "EXTRA_EVENT_CBS_ID" to eventCbsId,
            "EXTRA_EVENT_ID" to eventId,
            "extra_pool_id" to poolId,
            "EXTRA_POOL_SPREAD_TYPE" to poolSpreadType?.toString(),
            "EXTRA_LEAGUE_INT" to leagueInt,
            "EXTRA_SEASON_YEAR" to seasonYear,
            "SHOW_USER_PICK" to shouldShowUserPick,
            "EXTRA_IS_FIRST_PLAYOFF_WEEK" to isPlayoffGame,
        )
    }

    /**
     * Filled lazily from view stubs by genericLogoViewProvider, and cleared with the main binding
     * in onDestroyView.
     */
    private var leftTeamGenericLogoBinding: HudV2GenericLeftTeamLogoBinding? = null
    private var rightTeamGenericLogoBinding: HudV2GenericRightTeamLogoBinding? = null

    /**
     * Called with inflateIfNeeded set to false, each getter returns null if its stub was never
     * inflated. Called with true, it inflates the stub on first use and caches the binding.
     */
    private val genericLogoViewProvider = object : GenericLogoViewProvider {
        override fun getLeftGenericBinding(inflateIfNeeded: Boolean): HudV2GenericLeftTeamLogoBinding? {
            // The cache check matters because a ViewStub can be inflated only once; a second
            // inflate call would throw.
            if (leftTeamGenericLogoBinding == null && inflateIfNeeded) {
                binding?.leftTeamGenericLogoStub?.inflate()?.let {
                    leftTeamGenericLogoBinding = HudV2GenericLeftTeamLogoBinding.bind(it)
                }
            }

            return leftTeamGenericLogoBinding
        }

        override fun getRightGenericBinding(inflateIfNeeded: Boolean): HudV2GenericRightTeamLogoBinding? {
            if (rightTeamGenericLogoBinding == null && inflateIfNeeded) {
                binding?.rightTeamGenericLogoStub?.inflate()?.let {
                    rightTeamGenericLogoBinding = HudV2GenericRightTeamLogoBinding.bind(it)
                }
            }

            return rightTeamGenericLogoBinding
        }
    }

    /**
     * Passes the tapped team's id on to the view model, which owns the expanded or collapsed
     * state.
     */
    private val injuriesClickListener = object : PicksMatchupAnalysisInjuriesClickListener {
        override fun onInjuriesExpandClick(teamId: Int) {
            matchupAnalysisViewModel.injuriesHeaderClicked(teamId)
        }
    }

    /**
     * Every scroll event checks again whether the Sportsline promo row or the betting partner row
     * has come into view.
     */
    private val listItemTrackingScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkForSportslinePromoTracking()
            checkForBettingPartnerAttributionTracking()
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * The URL is parsed even when empty, but nothing is launched unless it is non-empty and the
     * fragment still has a context. The odds click is tracked only after the web view has been
     * launched.
     */
    private val bettingPartnerAttributionClickListener = object : PicksBettingPartnerAttributionClickListener {
        override fun onBettingPartnerAttributionClicked(url: String?, awayTeam: String?, homeTeam: String?) {
            val uri = Uri.parse(url.orEmpty())
            if (!url.isNullOrEmpty()) {
                context?.let {
                    WebViewActivity.launchActivity(
                        it,
                        uri.toString(),
                        null,
                        null,
                        true
                    )
                    matchupAnalysisViewModel.trackActionOddsClicked(awayTeam, homeTeam)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPicksMatchupAnalysisBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The app bar and the RecyclerView are set up before the observers are attached, so the first
     * payload finds the adapter already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAppBar()
        setUpRecyclerview()

        // The bottom sheet can only be animated once the container has been measured.
        binding?.picksMatchupAnalysisFragment?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.picksMatchupAnalysisFragment?.let { fragmentLayout ->
                    if (fragmentLayout.measuredHeight > 0) {
                        // The listener is removed before animating, so the sheet is set up and
                        // animated only once. Layout passes with a height of zero are ignored
                        // until a real measurement arrives.
                        fragmentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setUpAndAnimateBottomSheet(binding?.picksMatchupAnalysisSheet, fragmentLayout, matchupAnalysisViewModel)
                    }
                }
            }
        })

        // Does nothing unless both the payload and a context are present.
        matchupAnalysisViewModel.payloadLiveData.observe(viewLifecycleOwner) { payload ->
            safeLet(payload, context) { matchupAnalysisPayload, context ->
                setupHud(matchupAnalysisPayload.hudModel)

                // The promo flag is set again on each payload, so a new payload can produce a
                // fresh impression for users who are not subscribers.
                matchupAnalysisViewModel.isSportslinePromoImpressionTrackingNeeded = matchupAnalysisPayload.isSportslineNonSubscriber()

                // The commit callback runs once the new list has been applied, so the visibility
                // checks below see the new rows. Invalidating the decorations is posted so that it
                // runs after the list has been laid out.
                adapter?.submitList(
                    PicksMatchupAnalysisDataList
                        .buildList(matchupAnalysisPayload, context).items
                ) {
                    binding?.picksMatchupAnalysisRecyclerview?.post {
                        binding?.picksMatchupAnalysisRecyclerview?.invalidateItemDecorations()
                    }

                    checkForSportslinePromoTracking()
                    checkForBettingPartnerAttributionTracking()
                }
            }
        }

        // The spinner is shown only while the value is exactly true; false or null hides it.
        matchupAnalysisViewModel.isInitialLoadInProgressLiveData.observeStateData(viewLifecycleOwner) {
            binding?.matchupAnalysisProgress?.setVisibleOrGone(it == true)
        }

        // Only a true value shows the error. Later false values do not take the error list down.
        matchupAnalysisViewModel.errorLiveData.observeStateData(viewLifecycleOwner) {
            if (it == true) {
                showError()
            }
        }

        // Applies edge-to-edge insets to the toolbar with the flag pattern false, true, false,
        // false and zero offsets.
        binding?.picksMatchupAnalysisToolbar?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
    }

    /**
     * All five arguments must be present, otherwise the error list is shown instead of a request
     * being made. A null poolId or seasonYear from buildArgs therefore ends here as an error.
     * Missing booleans default to false.
     */
    private fun requestMatchupAnalysis() {
        val eventCbsId = arguments?.getInt("EXTRA_EVENT_CBS_ID")
        val eventId = arguments?.getString("EXTRA_EVENT_ID")
        val poolId = arguments?.getString("extra_pool_id")
        val poolSpreadTypeString = arguments?.getString("EXTRA_POOL_SPREAD_TYPE")
        val seasonYear = arguments?.getString("EXTRA_SEASON_YEAR")

        safeLet(eventCbsId, eventId, poolId, poolSpreadTypeString, seasonYear) { cbsId, id, poolId, poolSpreadString, year ->
            matchupAnalysisViewModel.requestMatchupAnalysis(cbsId, id, poolId, PickemPoolSpreadType.valueOf(poolSpreadString), year, arguments?.getBoolean("SHOW_USER_PICK") ?: false, arguments?.getBoolean("EXTRA_IS_FIRST_PLAYOFF_WEEK") ?: false)
        } ?: run {
            showError()
        }
    }

    /**
     * The style has to be set here, before the dialog is created, for it to take effect.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
    }

    /**
     * The page view and the impression checks are skipped on the resume that follows a
     * configuration change, and then the flag is reset for later resumes. Data is requested only
     * while the view model holds no payload, so after a rotation the payload already held is
     * reused.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        if (!matchupAnalysisViewModel.isConfigChange) {
            matchupAnalysisViewModel.trackPageView()
            checkForSportslinePromoTracking()
            checkForBettingPartnerAttributionTracking()
        }
        matchupAnalysisViewModel.isConfigChange = false

        if (matchupAnalysisViewModel.payloadLiveData.value == null) {
            requestMatchupAnalysis()
        }
    }

    /**
     * Records whether the activity is being recreated. The view model outlives that recreation, so
     * the next onResume can read the flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            matchupAnalysisViewModel.isConfigChange = it.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Both impression flags are set again before the fragment leaves the screen, so coming back
     * can count new impressions. The promo flag is set again only for payloads from users who are
     * not subscribers.
     */
    override fun onPause() {
        matchupAnalysisViewModel.payloadLiveData.value?.let {
            matchupAnalysisViewModel.isSportslinePromoImpressionTrackingNeeded = it.isSportslineNonSubscriber()
        }
        matchupAnalysisViewModel.isBettingPartnerAttributionTrackingNeeded = true
        super.onPause()
    }

    /**
     * Detaches the listeners that point back into this fragment before the adapter and the views
     * are released.
     */
    override fun onDestroyView() {
        binding?.picksMatchupAnalysisRecyclerview?.removeOnScrollListener(listItemTrackingScrollListener)
        binding = null
        leftTeamGenericLogoBinding = null
        rightTeamGenericLogoBinding = null
        adapter?.injuriesClickListener = null
        adapter?.sportslineSubscribeClickListener = null
        adapter?.onPreviousGamesExpandCollapseClickedListener = null
        adapter?.onBettingPartnerAttributionClickListener = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Several click listeners and the tracking scroll listener are attached here, so this setup
     * must run after onCreateView has set the binding.
     */
    private fun setUpRecyclerview() {
        adapter = PicksMatchupAnalysisListAdapter()
        binding?.picksMatchupAnalysisRecyclerview?.adapter = adapter
        binding?.picksMatchupAnalysisRecyclerview?.addItemDecoration(PicksMatchupAnalysisItemDecoration(context))
        adapter?.injuriesClickListener = injuriesClickListener
        adapter?.onPreviousGamesExpandCollapseClickedListener = getPreviousGamesExpandCollapseListener()
        adapter?.retryAction = getRetryClickListener()
        adapter?.sportslineSubscribeClickListener = getSportslineSubscribeClickListener()
        binding?.picksMatchupAnalysisRecyclerview?.addOnScrollListener(listItemTrackingScrollListener)
        adapter?.onBettingPartnerAttributionClickListener = bettingPartnerAttributionClickListener
    }

    /**
     * The result launcher is registered as a field initializer, because activity result launchers
     * must be registered before the fragment is started. A RESULT_OK forces the Sportsline data to
     * refresh with caching updated.
     */
    private val subscribeForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            matchupAnalysisViewModel.refreshSportsline(forceUpdateCaching = true)
        }
    }

    /**
     * The click is tracked before either subscribe path starts.
     */
    private fun getSportslineSubscribeClickListener() =
        object : PicksMatchupAnalysisSportslineClickListener {
            override fun onSportslineSubscribeClicked() {
                context?.let {
                    matchupAnalysisViewModel.trackSportslineButtonClick()

                    // When Google Play services are available, the in-app subscription flow starts
                    // and reports back through subscribeForResult. Otherwise a web view opens the
                    // configured subscribe URL, and no result comes back to this fragment.
                    if (Configuration.isGooglePlayServiceAvailable()) {
                        activity?.runOnUiThread {
                            launchSportsLineSubscriptionFlow(
                                it,
                                Constants.leagueDescFromId(matchupAnalysisViewModel.leagueInt),
                                false,
                                subscribeForResult,
                                SportslineFlowClickOrigin.OPM_MATCHUP_ANALYSIS
                            )
                        }
                    } else {
                        launchSportsLineWebView(this@PicksMatchupAnalysisFragment, tag, AppConfigManager.getPicksSportslineSubscribeUrl())
                    }
                }
            }
        }

    /**
     * Retrying repeats the same argument checks, so missing arguments lead back to the error list.
     */
    private fun getRetryClickListener(): View.OnClickListener {
        return View.OnClickListener {
            requestMatchupAnalysis()
        }
    }

    /**
     * The close button hides the sheet through its BottomSheetBehavior instead of dismissing the
     * fragment directly.
     */
    private fun setUpAppBar() {
        binding?.picksMatchupAnalysisToolbarClose?.setOnClickListener {
            binding?.picksMatchupAnalysisSheet?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Hides the HUD and replaces the whole list with the error items, including any content shown
     * before.
     */
    private fun showError() {
        binding?.picksMatchupAnalysisHud?.visibility = View.GONE
        adapter?.submitList(PicksMatchupAnalysisDataList.buildError().items)
    }

    /**
     * The away team is drawn on the left and the home team on the right. Rank, record, conference
     * and spread hide their views when null, through setTextOrGone.
     */
    private fun setupHud(hudModel: PicksMatchupAnalysisHudModel?) {
        safeLet(binding, hudModel) { binding, hudModel ->
            binding.picksMatchupAnalysisHud.setVisibleOrGone(true)

            binding.leftTeamBackgroundView.setTeamInfo(
                hudModel.awayTeam.primaryColor,
                hudModel.awayTeam.secondaryColor,
                hudModel.awayTeam.verticalTeamName,
                false,
                0,
                0
            )

            binding.rightTeamBackgroundView.setTeamInfo(
                hudModel.homeTeam.primaryColor,
                hudModel.homeTeam.secondaryColor,
                hudModel.homeTeam.verticalTeamName,
                false,
                0,
                1
            )

            // The generic logo provider lets the helper inflate placeholder logo views only when
            // it needs them.
            TeamLogoBindHelper.bindHudTeamLogos(
                binding.hudLeftTeamLogo,
                binding.hudRightTeamLogo,
                hudModel,
                null,
                genericLogoViewProvider
            )

            binding.leftTeamName.text = hudModel.awayTeam.displayName
            binding.rightTeamName.text = hudModel.homeTeam.displayName

            binding.picksHudLeftTeamRank.setTextOrGone(hudModel.awayTeam.rank?.toString())
            binding.picksHudRightTeamRank.setTextOrGone(hudModel.homeTeam.rank?.toString())

            binding.picksHudLeftTeamRecord.setTextOrGone(hudModel.awayTeam.record)
            binding.picksHudRightTeamRecord.setTextOrGone(hudModel.homeTeam.record)

            binding.picksHudLeftTeamConference.setTextOrGone(hudModel.awayTeam.conference)
            binding.picksHudRightTeamConference.setTextOrGone(hudModel.homeTeam.conference)

            binding.picksHudLeftTeamSpread.setTextOrGone(hudModel.awayTeam.spread)
            binding.picksHudRightTeamSpread.setTextOrGone(hudModel.homeTeam.spread)
            binding
        }
    }

    /**
     * Only the team abbreviation is passed on; the view model decides whether the section expands
     * or collapses.
     */
    private fun getPreviousGamesExpandCollapseListener(): OnPreviousGamesExpandCollapseClickedListener {
        return object : OnPreviousGamesExpandCollapseClickedListener {
            override fun onTeamExpandCollapseToggle(teamAbbrev: String, enableExpandedView: Boolean) {
                matchupAnalysisViewModel.previousGamesTeamHeaderClicked(teamAbbrev)
            }
        }
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing. The visible window
     * runs from the first visible row to the last completely visible row. For example, with a
     * first row of 2 and a last row of 5, a promo at index 4 is tracked and a promo at index 6 is
     * not.
     */
    internal fun checkForSportslinePromoTracking() {
        if (!isAdded || activity?.isFinishing == true) {
            return
        }

        if (matchupAnalysisViewModel.isSportslinePromoImpressionTrackingNeeded) {
            val layoutManager = binding?.picksMatchupAnalysisRecyclerview?.layoutManager as? LinearLayoutManager

            layoutManager?.let {
                val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()

                // Only the first promo row in the list is checked.
                val sportslinePromoItemIndex = adapter?.currentList?.indexOfFirst { item ->
                    item is MatchupAnalysisSportslineNoPickModel
                }

                // A null index (no adapter list) is never contained. An index of -1 (promo absent)
                // is never contained, since a negative first position counts as nothing visible.
                val isSportslineHunkVisible = firstVisibleItemPosition >= 0 && IntRange(firstVisibleItemPosition, lastVisibleItemPosition)
                    .contains(sportslinePromoItemIndex)

                if (isSportslineHunkVisible) {
                    matchupAnalysisViewModel.trackSportslinePromoImpression()
                }
            }
        }
    }

    /**
     * Uses the same guards and visible window as the promo check, but looks for a header row that
     * shows the betting partner attribution.
     */
    internal fun checkForBettingPartnerAttributionTracking() {
        if (!isAdded || activity?.isFinishing == true) {
            return
        }

        if (matchupAnalysisViewModel.isBettingPartnerAttributionTrackingNeeded) {
            val layoutManager = binding?.picksMatchupAnalysisRecyclerview?.layoutManager as? LinearLayoutManager

            layoutManager?.let {
                val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()

                val bettingPartnerAttrItemIndex = adapter?.currentList?.indexOfFirst { item ->
                    item is MatchupAnalysisHeaderModel && item.isBettingPartnerAttributionDisplayed
                }

                // If either position is negative, nothing counts as visible. For example, with a
                // first row of 0 and a last row of -1, when no row is completely visible, no
                // impression is tracked. A missing list or a row not found (index -1) never falls
                // inside the range.
                val isBettingPartnerAttrVisible = if (listOf(firstVisibleItemPosition, lastVisibleItemPosition).any { index -> index < 0}) {
                    false
                } else {
                    IntRange(firstVisibleItemPosition, lastVisibleItemPosition)
                        .contains(bettingPartnerAttrItemIndex)
                }

                if (isBettingPartnerAttrVisible) {
                    matchupAnalysisViewModel.trackBettingPartnerAttribution()
                }
            }
        }
    }
}

private const val EXTRA_LEAGUE_INT: String = "EXTRA_LEAGUE_INT"
private const val EXTRA_SEASON_YEAR: String = "EXTRA_SEASON_YEAR"
private const val EXTRA_IS_PLAYOFF_GAME: String = "EXTRA_IS_FIRST_PLAYOFF_WEEK"
private const val EXTRA_EVENT_CBS_ID: String = "EXTRA_EVENT_CBS_ID"
private const val EXTRA_EVENT_ID: String = "EXTRA_EVENT_ID"
private const val EXTRA_POOL_SPREAD_TYPE: String = "EXTRA_POOL_SPREAD_TYPE"
private const val SHOW_USER_PICK = "SHOW_USER_PICK"
