/*
 * Shows one baseball team's lineup at a time in a RecyclerView inside a parent
 * BaseGameDetailsFragment. On attach it gets the lineup and game-details view models scoped to the
 * parent and observes lineup, injury and error LiveData. Each update rebuilds the list for the
 * selected segment from the lineup rows, that team's injuries, an inline ad stored per team and a
 * promo, then gives the list to the adapter. Picking a segment saves the choice, destroys that
 * team's old ad and rebuilds the list, while errors show a snackbar whose retry fetches again.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.BaseballLineupAdapter
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupDataSegment
import com.cydevia.eventdetails.v2.baseball.lineup.viewmodels.BaseballLineupViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBaseballLineupBinding

class BaseballLineupFragment : Fragment() {

    companion object {
        /**
         * Keys under which InlineAdsHelper stores ad views, one per team, so the away and home
         * lists each keep a separate ad.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_HOME_SEGMENT = 200
        fun newInstance(): BaseballLineupFragment {
            return BaseballLineupFragment()
        }
    }

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through a null check.
     */
    private var binding: FragmentBaseballLineupBinding? = null
    /**
     * Both view models stay null unless the parent is a BaseGameDetailsFragment, and most methods
     * then do nothing.
     */
    private var gameDetailsViewModel: BaseballViewModel? = null
    private var lineUpModel: BaseballLineupViewModel? = null
    private val adHelper: InlineAdsHelper = InlineAdsHelper()
    /**
     * Team display names filled in by setupSegmentViewModel; segment titles are matched against
     * them to choose injuries, ad slot, ad position and tracking.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    private lateinit var adapter: BaseballLineupAdapter
    private var snackbar: Snackbar? = null

    /**
     * The adapter is built once per fragment instance and reattached to each new view, and its
     * click listener reads context and league only when clicked.
     */
    init {
        adapter = BaseballLineupAdapter(getPlayerClickedListener(), adHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseballLineupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.baseballLineupRecyclerView.adapter = adapter
            it.baseballLineupRecyclerView.addItemDecoration(BaseballLineupItemDivider(it.baseballLineupRecyclerView.context))
        }
        // Data held in the parent-scoped view model survives view recreation, so a fetch happens
        // only when nothing is cached yet.
        if (lineUpModel?.lineUpData?.value == null) refresh()
    }

    private fun getPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, league ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId.toString(), playerName, Constants.leagueDescFromId(league))
                }
            }
        }
    }

    private fun showSnackBar(error: String?) {
        // Skips all UI work once the fragment is detached or being removed, or its activity is
        // finishing.
        if (!isAdded || isRemoving || activity == null || activity!!.isFinishing) {
            return
        }
        // Any current snackbar is dismissed first, so a null or empty error just clears the
        // message.
        hideSnackBar()
        if (error.isNullOrEmpty()) {
            return
        }
        binding?.let {
            // The error text is not displayed; a fixed string resource is shown instead, and retry
            // starts the fetch again.
            snackbar = SnackbarUtils.showSnackbar(it.baseballLineupRecyclerView, R.string.game_details_lineup_error, object : SnackbarUtils.SnackbarRetry {
                override fun retry() {
                    refresh()
                }
            })
        }
    }

    private fun hideSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDestroyView() {
        hideSnackBar()
        // Detaching the adapter lets the old RecyclerView be freed while the adapter itself is
        // kept for the next view.
        binding?.baseballLineupRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val owner = parentFragment
        if (owner is BaseGameDetailsFragment) {
            // Scoping to the parent lets these view models outlive this fragment's view, and the
            // cast expects the factory to return a BaseballViewModel for this league.
            lineUpModel = ViewModelProvider(owner).get(BaseballLineupViewModel::class.java)
            val factory = GameDetailsViewModel.Companion.GameDetailsViewModelFactory(owner.leagueInt)
            gameDetailsViewModel = ViewModelProvider(owner, factory).get(GameDetailsViewModel::class.java) as BaseballViewModel

            // Observers use the fragment as lifecycle owner, not the view. When the lineup tab is
            // the stable active tab, this sets the analytics data that trackState later sends.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                val activeTab = context.getString(R.string.lineup_tab)
                if (gameDetailsViewModel?.isStableActiveTab(activeTab) == true) {
                    gameDetailsViewModel?.omnitureData = OmnitureData.newInstance("gametracker lineup", Constants.leagueDescFromId(owner.leagueInt))
                }
            }

            lineUpModel?.let {
                // New lineup data rebuilds the list only when a selected segment exists.
                it.lineUpData.observe(this) { data ->
                    it.lineUpSelectedSegment?.let { segName ->
                        buildSegmentDataList(segName, gameDetailsViewModel?.gameMetaLiveData?.value, data)
                    }
                }

                it.lineupErrorLiveData.observe(this) { err ->
                    showSnackBar(err)
                }

                // Both injury data and injury errors cause a rebuild from the current lineup and
                // injury values.
                it.injuriesData.observe(this) { _ ->
                    it.lineUpSelectedSegment?.let { segName ->
                        buildSegmentDataList(segName, gameDetailsViewModel?.gameMetaLiveData?.value, lineUpModel?.lineUpData?.value)
                    }
                }

                it.injuriesErrorLiveData.observe(this) { _ ->
                    it.lineUpSelectedSegment?.let { segName ->
                        buildSegmentDataList(segName, gameDetailsViewModel?.gameMetaLiveData?.value, lineUpModel?.lineUpData?.value)
                    }
                }
                // The team names come from whatever game meta is loaded at this moment, so they
                // are null if it has not arrived.
                setupSegmentViewModel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // A configuration change does not send the page view again.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Sends nothing until omnitureData has been set by the tab-settled observer.
     */
    private fun trackState() {
        val omnitureData = gameDetailsViewModel?.omnitureData
        if (omnitureData != null) {
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState("BaseballLineupFragment")
        }
    }

    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {

            /**
             * The selection is always saved; the ad is cleared and the list rebuilt only when
             * lineup data is loaded.
             */
            override fun segmentSelected(title: String) {
                lineUpModel?.selectedSegment = title
                val lineupData = lineUpModel?.lineUpData?.value
                lineupData?.let {
                    clearPreviousAdForSegment(title)
                    buildSegmentDataList(title, gameDetailsViewModel?.gameMetaLiveData?.value, it)
                    trackSelectedLineupSegment(title)
                }
            }
        }
    }

    /**
     * Uses exact, case-sensitive matching, unlike the case-insensitive checks in
     * buildSegmentDataList, and a title that matches neither team is not tracked.
     */
    private fun trackSelectedLineupSegment(selectedSegment: String) {
        val league = gameDetailsViewModel?.let {
            Constants.leagueDescFromId(it.leagueId)
        } ?: return
        gameDetailsViewModel?.omnitureData?.let {
            if (selectedSegment == awayAbbrev) {
                it.trackAction_GameTrackerLineupAwayTeam(league)
            } else if (selectedSegment == homeAbbrev) {
                it.trackAction_GameTrackerLineupHomeTeam(league)
            }
        }
    }

    private fun setupSegmentViewModel() {
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        // An existing selection is kept across reattach, and the default is used only when it is
        // null or empty.
        if (lineUpModel?.selectedSegment.isNullOrEmpty()) {
            lineUpModel?.selectedSegment = SegmentUtils.getDefaultSegment(gameDetailsViewModel)
        }
    }

    /**
     * Does nothing when there is no event id.
     */
    private fun refresh() {
        gameDetailsViewModel?.eventId?.let {
            lineUpModel?.fetchLineupData(it, gameDetailsViewModel?.gameMetaLiveData?.value)
        }
    }

    private fun buildSegmentDataList(selectedSegment: String, gameMetaModel: GameTrackerMetaModel?, dataSegment: BaseballLineupDataSegment?) {
        if (dataSegment == null) {
            return
        }
        val list = dataSegment.buildSegmentList(selectedSegment, getSegmentSelectionListener(), gameMetaModel)
        // Looks up injuries only for the team whose name matches the segment, ignoring case. The
        // result is null when game meta is missing or no team matches.
        val injuries =  if (selectedSegment.equals(awayAbbrev, true)) {
            gameDetailsViewModel?.gameMetaLiveData?.let {
                val awayTeam = it.value?.awayTeam
                if (awayTeam != null) lineUpModel?.injuriesData?.value?.getInjuriesForTeam(awayTeam.id) else null
            }
        } else if (selectedSegment.equals(homeAbbrev, true)) {
            gameDetailsViewModel?.gameMetaLiveData?.let {
                if (it.value != null) {
                    val homeTeam = it.value?.homeTeam
                    lineUpModel?.injuriesData?.value?.getInjuriesForTeam(homeTeam?.id)
                } else null
            }
        } else null
        injuries?.let {
            dataSegment.addInjuries(it, list)
        }

        // An unknown segment throws when diagnostics are on; otherwise it gets an empty ad slot.
        val adSlot = if (selectedSegment.equals(awayAbbrev, true)) "/lineups-team1"
            else if (selectedSegment.equals(homeAbbrev, true)) "/lineups-team2"
            else if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Unknown segment name $selectedSegment")
            else ""
        // Items are added in this order: lineup rows, injuries, ad, then promo.
        dataSegment.addAdView(AdUtils.createInlineAdModel(gameDetailsViewModel, this, adSlot, getAdPositionForSegmentName(selectedSegment)), list)
        dataSegment.addGametrackerPromo(list)
        adapter.items = list
    }

    /**
     * Only an exact match with awayAbbrev gives 100; everything else, including null, gives 200.
     * For example, a title equal to the away name maps to 100, and the home name or an unknown
     * title maps to 200.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String?) : Int{
        return if (selectedSegment == awayAbbrev) AD_POSITION_AWAY_SEGMENT
        else AD_POSITION_HOME_SEGMENT
    }

    /**
     * The stored ad view is destroyed and its slot emptied, so the next build makes a new ad for
     * this position.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String?) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }
}
