/*
 * Shows one conference's standings as a pull-to-refresh table, fed by a
 * ConferenceStandingsViewModel keyed by conference id and shared through the parent fragment or
 * the activity. onAttach reads the conference from the arguments and resolves both view models.
 * onViewCreated builds the recycler, copies conference settings into the view model, then observes
 * the standings, error and favorite-team LiveData. Data is requested when the view model has none,
 * on a pull gesture, or from the error snackbar's retry. The LayoutInfoProvider tells the table
 * layout and decorations which rows form the table, stick, or stack horizontally. onResume and
 * onPause share a flag in the tracking view model so a configuration change does not log a new
 * page view.
 */
package com.cydevia.leaguesections.standings.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.common.glossary.viewholder.GlossarySportslinePromoViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryTitleViewHolder
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.Constants.leagueDescFromId
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.standings.ui.StandingsItemDecoration
import com.cydevia.leaguesections.standings.ui.TeamSelectedListener
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.viewholders.CbkHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.CfbHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.CollegeTableHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.DottedLineDividerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.FullHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.MlbPreSeasonHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.MlbRegularSeasonHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NbaHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NflHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NhlHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.SoccerHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsCbkViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsCfbViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsConferenceHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsMlbPreSeasonViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsMlbRegularSeasonViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNbaViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNflViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNhlViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsSoccerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsWnbaViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.TeamStandingsHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.WildcardDividerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.WnbaHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewmodel.ConferenceStandingsViewModel
import com.cydevia.leaguesections.standings.viewmodel.StandingsTrackingViewModel
import com.cydevia.leaguesections.standings.viewmodel.StandingsTrackingViewModel.Companion.StandingsTrackingViewModelFactory
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.SportsTableLayoutManager.LayoutInfoProvider
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentStandingsBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StandingsFragment : Fragment() {

    /**
     * Filled from the arguments in onAttach; stays null when the fragment was not built with
     * newInstance, in which case most lookups fall back to Constants.SPORT_UNKNOWN.
     */
    internal var conference: ConferenceUiModel? = null

    /**
     * Cleared in onDestroyView, so every later access goes through a safe call.
     */
    private var binding: FragmentStandingsBinding? = null
    private var adapter: StandingsRecyclerAdapter? = null
    /**
     * Created once by showSnackMessage and then reused; dismissed on new data and on pause, and
     * dropped with the view.
     */
    private var snackbar: Snackbar? = null
    private var conferenceStandingsViewModel: ConferenceStandingsViewModel? = null
    private var standingsTrackingViewModel: StandingsTrackingViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before the view models are looked up, because their key and the tracking
        // factory both come from the conference.
        arguments?.let {
            conference = it.getParcelable(EXTRA_CONFERENCE)
        }

        val leagueDesc = leagueDescFromId(conference?.leagueId ?: Constants.SPORT_UNKNOWN)
        // Conference id when present, otherwise the league code; fragments with the same key under
        // the same owner share one view model instance.
        val conferenceCbsId = conference?.conferenceId ?: leagueDesc

        parentFragment?.let { parentFragment ->

            conferenceStandingsViewModel =
                ViewModelProvider(parentFragment)[conferenceCbsId, ConferenceStandingsViewModel::class.java]

            // Only with a grandparent does this return early. With a parent but no grandparent,
            // control falls through and the activity-scoped models below replace the parent-scoped
            // one.
            parentFragment.parentFragment?.let { grandparentFragment ->
                standingsTrackingViewModel =
                    ViewModelProvider(grandparentFragment)[StandingsTrackingViewModel::class.java]
                return
            }
        }

        activity?.let {
            conferenceStandingsViewModel =
                ViewModelProvider(it)[conferenceCbsId, ConferenceStandingsViewModel::class.java]

            // The activity case is the only one that passes a factory carrying the league code.
            standingsTrackingViewModel = ViewModelProvider(
                it,
                StandingsTrackingViewModelFactory(
                    leagueDesc
                )
            )[StandingsTrackingViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStandingsBinding.inflate(inflater, container, false)
        // Non-null assertion holds because binding was assigned on the line above.
        val view = binding!!.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the observers below deliver data, since they write through
        // adapter?. and would otherwise drop it.
        setupRecyclerView()

        conferenceStandingsViewModel?.let {

            // These conference settings are copied onto the shared view model before any refresh
            // is requested.
            it.wildCardTeams = conference?.wildCardTeams
            it.footer = conference?.standingsFooter
            it.dottedLineIndex = conference?.standingsDottedLineIndex
            it.groupBy = getGroupByForLayout(conference?.groupBy)

            // Each emission dismisses an error snackbar and stops the spinner; a null value keeps
            // the current list but still re-checks the empty view.
            it.standingsData.observe(viewLifecycleOwner) { data ->
                snackbar?.dismiss()
                binding?.standingsRefreshView?.isRefreshing = false
                data?.let { adapter?.dataList = it }
                showOrHideEmptyTextView()
            }

            // Loads only when the view model holds no standings yet, so a recreated view reuses
            // cached data without a network refresh.
            if (it.standingsData.value == null) {
                binding?.standingsRefreshView?.isRefreshing = true
                refreshStandings()
            }

            // Any non-null error shows the generic string; the error text itself is not displayed.
            it.standingsErrorLiveData.observe(viewLifecycleOwner) { errorMsg ->
                if (errorMsg != null) {
                    binding?.standingsRefreshView?.isRefreshing = false
                    val genericErrorMsg = getString(R.string.api_generic_error)
                    showSnackMessage(genericErrorMsg)
                }
            }
        }

        val leagueDesc = leagueDescFromId(conference?.leagueId ?: Constants.SPORT_UNKNOWN)
        // Rebuilt on every favorites change. A team counts when its league code matches, or when
        // both its league and this one are soccer leagues, so a favorite from any soccer
        // competition is highlighted here.
        FavoritesManager.favoriteTeamsLiveData.observe(viewLifecycleOwner) { teams ->
            val favorites = ArrayList<String>()
            teams.forEach { team ->
                if (team.league == leagueDesc || (Constants.isSoccerLeague(team.league) && Constants.isSoccerLeague(
                        leagueDesc
                    ))
                ) {
                    favorites.add(team.cbsId)
                }
            }
            adapter?.setFavorites(favorites)
        }

        setupRefreshView()
    }

    /**
     * Shows the no-data view when the adapter list is null or its standingsMarkerItems is null or
     * empty.
     */
    private fun showOrHideEmptyTextView() {
        binding?.standingsNoDataView?.let { view ->
            view.visibility =
                if (adapter?.dataList?.standingsMarkerItems.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupRefreshView() {
        binding?.standingsRefreshView?.let { view ->
            view.setColorSchemeColors(
                ContextCompat.getColor(
                    view.context,
                    R.color.cbs_blue
                )
            )

            view.setOnRefreshListener {
                refreshStandings()
            }
        }
    }

    /**
     * Does nothing without a conference. Refreshes by the numeric conferenceCbsId, converted to a
     * string, when present; otherwise by the raw conference.groupBy, which may be null or empty,
     * unlike the defaulted value given to the view model.
     */
    private fun refreshStandings() {
        conference?.let { conference ->
            val leagueDesc = leagueDescFromId(conference.leagueId)
            val conferenceCbsId = conference.conferenceCbsId?.toString()
            conferenceStandingsViewModel?.let {
                conferenceCbsId?.let { cbsId ->
                    it.refreshStandingsWithCbsConferenceId(
                        leagueDesc,
                        cbsId
                    )
                } ?: it.refreshStandingsWithGroupBy(leagueDesc, conference.groupBy)
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.let { binding ->
            binding.standingsRecyclerView.setHasFixedSize(true)

            // The same provider instance is passed to the layout manager and both decorations, so
            // they agree on table ids and sticky rows.
            val layoutManager = SportsTableLayoutManager(binding.standingsRecyclerView.context)
            val layoutInfoProvider = getLayoutInfoProvider()
            layoutManager.setLayoutInfoProvider(layoutInfoProvider)
            binding.standingsRecyclerView.layoutManager = layoutManager

            val leagueId = conference?.leagueId ?: Constants.SPORT_UNKNOWN

            // The adapter needs the league id to pick row types; an unknown conference gives
            // SPORT_UNKNOWN.
            adapter = StandingsRecyclerAdapter(leagueId, getTeamSelectedListener())
            binding.standingsRecyclerView.adapter = adapter

            val standingsItemDecoration = StandingsItemDecoration(
                binding.standingsRecyclerView.context,
                layoutInfoProvider
            )
            val tableShadowItemDecoration = TableShadowItemDecoration(
                binding.standingsRecyclerView.context,
                layoutInfoProvider
            )
            // Standings decoration is added before the shadow decoration, so it is drawn first.
            binding.standingsRecyclerView.addItemDecoration(standingsItemDecoration)
            binding.standingsRecyclerView.addItemDecoration(tableShadowItemDecoration)
        }
    }

    override fun onResume() {
        super.onResume()
        standingsTrackingViewModel?.let {
            // The section is started on every resume, including after configuration changes.
            ViewGuidProvider.getInstance().startSection(this)
            // Flag is reset afterwards so only the first resume following a configuration change
            // is skipped.
            if (!it.isChangingConfiguration) {
                // A configuration change does not count as a new page view
                trackState()
            }
            it.isChangingConfiguration = false
        }
    }

    override fun onPause() {
        activity?.let {
            // Stored in the view model, which outlives the activity recreation, so the next
            // onResume can read it.
            standingsTrackingViewModel?.isChangingConfiguration = it.isChangingConfigurations
        }
        snackbar?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops view references so the fragment does not hold the destroyed view; the snackbar was
        // built on that view.
        binding = null
        snackbar = null

        super.onDestroyView()
    }

    private fun trackState() {
        val leagueId = conference?.leagueId ?: Constants.SPORT_UNKNOWN
        // Example: leagueId 3 with conferenceId "East" tracks "standings-actual" with conference
        // "East"; the same league without a conferenceId, or a league outside the list, tracks
        // plain "standings".
        val leagueCode = leagueDescFromId(leagueId)
        val cbsConferenceName = conference?.conferenceId

        // Leagues whose standings are tracked per conference
        val tracksConference = leagueId == 0 || leagueId == 3
                || Constants.isProBasketball(leagueId) || leagueId == 2

        val omnitureData = if (tracksConference && cbsConferenceName != null) {
            OmnitureData.newInstance("standings-actual", leagueCode).apply {
                setConference(
                    cbsConferenceName
                )
            }
        } else {
            OmnitureData.newInstance("standings", leagueCode)
        }

        // Kept on the tracking view model so other code sharing it can read the current page data.
        standingsTrackingViewModel?.omnitureData = omnitureData

        omnitureData.trackState(TAG)
    }

    /**
     * The team is looked up on the IO dispatcher and TeamActivity is launched from that coroutine.
     * The scope is not tied to the fragment, so if the fragment detaches before the query ends,
     * context is null and the error is logged; a missing team also takes that branch.
     */
    private fun getTeamSelectedListener(): TeamSelectedListener {
        return object : TeamSelectedListener {
            override fun teamSelected(cbsId: String) {
                CoroutineScope(Dispatchers.IO).launch {
                    val matchedTeam = SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(cbsId)
                    SafeLet.safeLet(context, conference, matchedTeam) { context, conference, team ->
                        val leagueDesc = leagueDescFromId(conference.leagueId)
                        TeamActivity.launchActivity(context, team.cbsId, leagueDesc)
                    } ?: Diagnostics.e(TAG, "missing context or conference for TeamActivity launch.")
                }
            }
        }
    }

    /**
     * Null or empty falls back to "division"; for example "" becomes "division", while
     * "conference" is returned unchanged.
     */
    private fun getGroupByForLayout(groupBy: String?): String {
        if (groupBy.isNullOrEmpty()) {
            return "division"
        }

        return groupBy
    }

    private fun getLayoutInfoProvider(): LayoutInfoProvider {
        return object : LayoutInfoProvider {

            /**
             * Glossary, conference-header and divider rows get -1, meaning they belong to no
             * table; every other row, including a null type when the adapter is missing, joins the
             * single standings table.
             */
            override fun getTableIdForItem(position: Int): Int {
                val type: Int? = adapter?.getItemViewType(position)

                if (type == StandingsConferenceHeaderViewHolder.type ||
                    type == WildcardDividerViewHolder.type ||
                    type == DottedLineDividerViewHolder.type ||
                    type == GlossaryHeaderViewHolder.type ||
                    type == GlossaryItemRowViewHolder.type ||
                    type == GlossaryTitleViewHolder.type ||
                    type == GlossarySportslinePromoViewHolder.type
                ) {
                    return -1
                }

                return getTableId()
            }

            /**
             * League column-header types are always sticky. A team header defers to its item's
             * isStickyHeader flag, and any other case, including a team-header type whose item is
             * not a StandingsTeamHeader, is not sticky.
             */
            override fun isStickyHeader(position: Int): Boolean {
                val type: Int? = adapter?.getItemViewType(position)

                if (type == NflHeaderViewHolder.type || type == MlbRegularSeasonHeaderViewHolder.type ||
                    type == MlbPreSeasonHeaderViewHolder.type ||
                    type == NbaHeaderViewHolder.type ||
                    type == WnbaHeaderViewHolder.type ||
                    type == CbkHeaderViewHolder.type ||
                    type == CfbHeaderViewHolder.type ||
                    type == NhlHeaderViewHolder.type ||
                    type == SoccerHeaderViewHolder.type
                ) {
                    return true
                } else if (type == TeamStandingsHeaderViewHolder.type) {
                    val clazzItem = adapter?.getItem(position)
                    var teamStandingsHeader: StandingsTeamHeader? = null

                    if (clazzItem is StandingsTeamHeader) {
                        teamStandingsHeader = clazzItem
                    }

                    teamStandingsHeader?.let {
                        return it.isStickyHeader
                    }
                }
                return false
            }

            /**
             * Full, league and college headers and their league row types are laid out as
             * horizontally scrolling table rows; glossary and divider rows are not.
             */
            override fun isStackedHorizontally(position: Int): Boolean {
                val type: Int? = adapter?.getItemViewType(position)

                if (type == FullHeaderViewHolder.type ||
                    type == NflHeaderViewHolder.type || type == StandingsNflViewHolder.type ||
                    type == MlbRegularSeasonHeaderViewHolder.type || type == MlbPreSeasonHeaderViewHolder.type ||
                    type == StandingsMlbRegularSeasonViewHolder.type || type == StandingsMlbPreSeasonViewHolder.type ||
                    type == NbaHeaderViewHolder.type || type == WnbaHeaderViewHolder.type ||
                    type == StandingsNbaViewHolder.type || type == StandingsWnbaViewHolder.type ||
                    type == CbkHeaderViewHolder.type || type == StandingsCbkViewHolder.type ||
                    type == CfbHeaderViewHolder.type || type == StandingsCfbViewHolder.type ||
                    type == CollegeTableHeaderViewHolder.type ||
                    type == NhlHeaderViewHolder.type || type == StandingsNhlViewHolder.type ||
                    type == SoccerHeaderViewHolder.type || type == StandingsSoccerViewHolder.type
                ) {
                    return true
                }

                return false
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            /**
             * Returns true for every table id, including -1.
             */
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return true
            }

            private fun getTableId(): Int {
                return TABLE_ID_STANDINGS
            }
        }
    }

    /**
     * Shown only while resumed. The first call builds a snackbar whose action retries the refresh;
     * later calls re-show that same instance, so the message from the first call is kept.
     */
    private fun showSnackMessage(msg: String) {
        if (isResumed) {
            view?.let {
                if (snackbar == null) {
                    snackbar = SnackbarUtils.showSnackbar(it, msg) {
                        refreshStandings()
                    }
                } else {
                    snackbar?.show()
                }
            }
        }
    }

    /**
     * Returns the string conferenceId, not the numeric conferenceCbsId used for refreshing.
     */
    fun getConferenceId(): String? = conference?.conferenceId

    companion object {

        private val TAG = "StandingsFragment"

        private const val EXTRA_CONFERENCE = "extraConference"
        /**
         * Single table id shared by all table rows in getTableIdForItem.
         */
        private const val TABLE_ID_STANDINGS = 1
        /**
         * Puts the conference into the arguments under EXTRA_CONFERENCE, where onAttach reads it
         * back.
         */
        fun newInstance(conference: ConferenceUiModel): StandingsFragment {
            val args = Bundle().apply {
                putParcelable(
                    EXTRA_CONFERENCE,
                    conference
                )
            }

            return StandingsFragment().apply {
                arguments = args
            }
        }
    }
}
