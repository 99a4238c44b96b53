/*
 * Shows the soccer league table tab inside a game-details parent fragment. On attach it borrows
 * the parent's GameDetailsViewModel and, when season year and type are already known, creates a
 * SoccerStandingsViewModel scoped to the parent; it also sets analytics page data once the
 * standings tab settles as the active tab. The view observes standings payloads and rebuilds the
 * adapter list, adding a lazily created inline ad model. Header and team row clicks report an
 * analytics action and open the league or team screens, and state tracking runs on resume unless a
 * configuration change is under way.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.TableListAdapter
import com.cydevia.eventdetails.v2.soccer.standings.ui.decoration.SoccerTableItemDecoration
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsHeaderClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerTableDataList
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel.Companion.SoccerStandingsViewModelFactory
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentSoccerTableBinding

class SoccerTableFragment : Fragment() {

    private var binding: FragmentSoccerTableBinding? = null
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var standingsViewModel: SoccerStandingsViewModel? = null
    private var soccerTableAdModel: InlineAdModel? = null

    private val adHelper = InlineAdsHelper()

    /**
     * Built during construction, before any view or view model exists; the listeners read context
     * and the view model only when clicked, so they use whatever is set at that moment.
     */
    private val adapter = TableListAdapter(
        getOnStandingsHeaderClickedListener(),
        getOnStandingsTeamClickedListener(),
        adHelper
    )

    /**
     * View models are obtained only when the parent is a BaseGameDetailsFragment; otherwise both
     * stay null, every later safe call does nothing, and the table stays empty.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let { fragment ->
            gameDetailsViewModel = ViewModelProvider(
                fragment,
                GameDetailsViewModelFactory(fragment.leagueInt)
            ).get(GameDetailsViewModel::class.java)

            // Read once from the current LiveData value rather than observed, so if game meta has
            // not loaded yet, these are null and the standings view model is not created for this
            // attach.
            val seasonYear = gameDetailsViewModel?.gameMetaLiveData?.value?.seasonYear
            val seasonType = gameDetailsViewModel?.gameMetaLiveData?.value?.seasonType

            SafeLet.safeLet(gameDetailsViewModel, seasonYear, seasonType) { viewModel, year, type ->
                standingsViewModel = ViewModelProvider(
                    fragment,
                    SoccerStandingsViewModelFactory(
                        viewModel.leagueId,
                        viewModel.gameMetaLiveData.value?.homeTeam?.id,
                        viewModel.gameMetaLiveData.value?.awayTeam?.id,
                        year,
                        type
                    )
                ).get(SoccerStandingsViewModel::class.java)

                // Set the tracking data once the standings tab is the settled active tab
                viewModel.tabsSettledLiveData.observe(this) {
                    // The observer's owner is the fragment, not its view, so it keeps firing while
                    // the fragment exists. If the league, its StandingsPlacement or that
                    // placement's name is missing, no tracking data is set.
                    val league = NavigationManager.getLeagueBySportCode(viewModel.leagueId)
                    league?.placements?.firstOrNull {
                        it is StandingsPlacement
                    }?.let { standingsPlacement ->
                        standingsPlacement.name?.let {
                            // The shared omnitureData is overwritten only while the standings tab
                            // is the stable active tab, so another tab's tracking data is not
                            // replaced.
                            if (viewModel.isStableActiveTab(it)) {
                                viewModel.omnitureData = OmnitureData.newInstance(
                                    "gametracker standings",
                                    Constants.leagueDescFromId(viewModel.leagueId)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoccerTableBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing so the first payload has a list to fill.
        setupRecyclerView()

        // Observing uses viewLifecycleOwner, so the observer is removed along with the view; if
        // standingsViewModel was never created, nothing is observed.
        standingsViewModel?.standingsPayloadLiveData?.observe(viewLifecycleOwner) {
            // The league id is read from game meta on each emission; if meta is absent, that
            // payload is dropped.
            gameDetailsViewModel?.gameMetaLiveData?.value?.leagueId?.let { leagueId ->
                adapter.setDataList(
                    SoccerTableDataList.build(
                        leagueId,
                        it,
                        standingsViewModel?.standingsColorLegend,
                        getInlineAdModel()
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        // The decoration needs a Context; without one, the list still gets its adapter but no
        // decoration.
        context?.let { context ->
            binding?.recyclerView?.addItemDecoration(SoccerTableItemDecoration(context))
        }
        binding?.recyclerView?.adapter = adapter
    }

    private fun trackState() {
        // Nothing is sent until omnitureData has been set; when it has, the parent view model is
        // marked as tracked before the state is sent.
        gameDetailsViewModel?.omnitureData?.let { omnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)

        // Skips tracking while the parent reports a configuration change, so a rotation does not
        // report the page again; a null view model fails the true check, so the branch runs but
        // trackState finds no data.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    private fun getOnStandingsTeamClickedListener(): OnStandingsTeamClickListener {
        return object : OnStandingsTeamClickListener {
            override fun onStandingsTeamClicked(
                leagueInt: Int,
                teamCbsId: String,
                teamDisplayName: String
            ) {
                // Without a Context, the click is ignored entirely. Tracking is sent only if
                // omnitureData exists, but the team page opens either way.
                context?.let { context ->
                    gameDetailsViewModel?.omnitureData?.let { omnitureData ->
                        omnitureData.trackAction_GameTrackersStandingsClick("team name row",
                            Constants.leagueDescFromId(leagueInt),
                            teamCbsId,
                            teamDisplayName
                        )
                    }
                    TeamActivity.launchActivity(
                        context,
                        teamCbsId,
                        Constants.leagueDescFromId(leagueInt)
                    )
                }
            }
        }
    }

    private fun getOnStandingsHeaderClickedListener(): OnStandingsHeaderClickListener {
        return object : OnStandingsHeaderClickListener {
            override fun onStandingsHeaderClicked(leagueInt: Int) {
                // NavigationSpec2.build runs on every click, before the check; the league
                // standings screen opens only when both the context and the built spec are
                // present.
                SafeLet.safeLet(
                    context,
                    NavigationSpec2.build(
                        Constants.leagueDescFromId(leagueInt),
                        "standings"
                    )
                ) { context, navigationSpec ->
                    gameDetailsViewModel?.omnitureData?.let { omnitureData ->
                        omnitureData.trackAction_GameTrackersStandingsClick("league table title", null, null, null)
                    }
                    ArenaActivity.launchActivity(context, navigationSpec)
                }
            }
        }
    }

    private fun getInlineAdModel(): InlineAdModel? {
        // Built once and cached, so later payloads reuse the same ad model. If no ad unit id is
        // available, the cache stays null and creation is retried on the next payload.
        if (soccerTableAdModel == null) {
            val meta = gameDetailsViewModel?.gameMetaLiveData?.value
            val adUnitId = gameDetailsViewModel?.let { viewModel ->
                LeagueAdHelper.getAdUnitId(viewModel.leagueId, "/standings", null, false)
            }
            adUnitId?.let {
                soccerTableAdModel = AdUtils.createInlineAdModelWithAdUnitId(
                    gameDetailsViewModel,
                    it,
                    this,
                    1,
                    gameDetailsViewModel?.getAdContentUrl(meta)
                )
            }
        }

        return soccerTableAdModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it drops its link to the old RecyclerView
        // before the binding is released.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    companion object {
        /**
         * Used as the state name passed to trackState.
         */
        private val TAG = SoccerTableFragment::class.java.simpleName

        fun newInstance() = SoccerTableFragment()
    }
}
