/*
 * Shows a team's league standings by placing a StandingsFragment for one conference in a child
 * container. onAttach reads the payload from the arguments and gets view models scoped to the
 * parent fragment. onViewCreated then waits for the first conferences value to choose a layout:
 * with no conferences it shows the league default, for a college team it shows only the team's
 * conference, and otherwise it shows one tab per conference. Selecting a tab swaps the child
 * fragment, and the selected tab index is saved across recreation.
 */
package com.cydevia.teampage.standings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.standings.ui.fragments.StandingsFragment
import com.cydevia.leaguesections.standings.viewmodel.StandingsTrackingViewModel
import com.cydevia.teampage.standings.viewmodel.TeamStandingsViewModel
import com.cydevia.teampage.viewmodel.model.TeamStandingsTabPayload
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamStandingsBinding

class TeamStandingsFragment : Fragment() {

    companion object {
        /**
         * Use this instead of the constructor, because onAttach reads the payload back from the
         * arguments under EXTRA_PAYLOAD.
         */
        fun newInstance(teamStandingsTabPayload: TeamStandingsTabPayload): TeamStandingsFragment {
            val fragment = TeamStandingsFragment()
            fragment.arguments = bundleOf(EXTRA_PAYLOAD to teamStandingsTabPayload)
            return fragment
        }

        private const val EXTRA_PAYLOAD = "standingsTabPayload"
        private const val STATE_CURRENT_TAB_INDEX = "stateCurrentTabIndex"
    }

    /**
     * This is obtained from the parent fragment, so the loaded conferences are shared with it and
     * survive this fragment being recreated.
     */
    private var teamStandingsViewModel: TeamStandingsViewModel? = null
    /**
     * This is assigned only when there is both a parent fragment and a payload; reading it without
     * them throws UninitializedPropertyAccessException.
     */
    private lateinit var standingsTrackingViewModel: StandingsTrackingViewModel
    private var binding: FragmentTeamStandingsBinding? = null

    private var standingsPayload: TeamStandingsTabPayload? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        standingsPayload = arguments?.getParcelable(EXTRA_PAYLOAD)
        parentFragment?.let {
            teamStandingsViewModel = ViewModelProvider(it).get(TeamStandingsViewModel::class.java)
            standingsPayload?.let { payload ->
                val leagueId = payload.leagueId
                // Conferences are requested only when none are loaded yet, so a reattach reuses
                // the data the shared view model already holds.
                if (teamStandingsViewModel?.getConferencesLiveData()?.value == null) {
                    teamStandingsViewModel?.setUpConferences(leagueId)
                }

                val internalKey =
                    PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueId)
                standingsTrackingViewModel =
                    ViewModelProvider(
                        it,
                        StandingsTrackingViewModel.Companion
                            .StandingsTrackingViewModelFactory(internalKey)
                    )
                        .get(StandingsTrackingViewModel::class.java)
            }
        }
    }

    /**
     * The returned root belongs to a binding that onDestroyView clears.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeamStandingsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        standingsPayload?.let {
            setUpTabLayout(it.leagueId, savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no tab is selected, such as in the branches that hide the tab
        // layout. A restore then reads the Bundle.getInt default of 0.
        binding?.let { pafBinding ->
            pafBinding.teamStandingsTablayout?.let { tabLayout ->
                if (tabLayout.selectedTabPosition != TabLayout.Tab.INVALID_POSITION) {
                    outState.putInt(STATE_CURRENT_TAB_INDEX, tabLayout.selectedTabPosition)
                }
            }
        }
    }

    /**
     * The listener is registered before any tabs are added, so adding the initially selected tab
     * is what shows its standings.
     */
    private fun setUpTabLayout(leagueId: Int, savedInstanceState: Bundle?) {
        binding?.let {
            it.teamStandingsTablayout?.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let { tab ->
                                teamStandingsViewModel?.getConferencesLiveData()?.value
                                    ?.allConferences?.let {
                                        // The tab's text is matched to a conference by name,
                                        // ignoring case. If no name matches, the current child
                                        // fragment stays.
                                        it.find { conference ->
                                            conference.conferenceName.equals(tab.text.toString(),
                                                true)
                                            }
                                            ?.let {
                                            conference ->
                                            setChildFragment(StandingsFragment.newInstance(
                                                conference
                                            ))
                                        }
                                    }
                            }
                        }
                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    })
            }

        // Only the first emitted value builds the layout, so later updates to the conferences add
        // no duplicate tabs.
        teamStandingsViewModel?.getConferencesLiveData()?.observeOnce(viewLifecycleOwner) {
            leagueConferences ->
            if (leagueConferences.allConferences.isEmpty()) {
                binding?.teamStandingsTablayout?.visibility = View.GONE
                setChildFragment(
                    StandingsFragment.newInstance(ConferenceUiModel.buildDefault(leagueId)))
            } else if (Constants.isCollegeLeague(leagueId) &&
                standingsPayload?.cbsConferenceIdForTeam != null) {
                // College teams show only the standings of their own conference, without tabs
                binding?.teamStandingsTablayout?.visibility = View.GONE
                // The conference is matched by CBS id, not by name as the tabs are.
                val conferenceModel = leagueConferences.allConferences.find {
                        conference -> conference.conferenceCbsId ==
                    standingsPayload?.cbsConferenceIdForTeam
                }
                if (conferenceModel != null) {
                    setChildFragment(StandingsFragment.newInstance(conferenceModel))
                } else {
                    // With diagnostics enabled, check throws IllegalStateException here. Otherwise
                    // the container is left empty.
                    if (Diagnostics.getInstance().isEnabled) {
                        check(conferenceModel != null) {
                            "College team doesn't have conference? " +
                                    "Should already be checked in TeamStandingsTabPayload.buid"
                        }
                    }
                }
            } else {
                binding?.teamStandingsTablayout?.let { tabLayout ->
                    val selectedIndex = if (savedInstanceState != null) {
                        // The index saved by onSaveInstanceState takes priority over the team's
                        // own conference.
                        savedInstanceState.getInt(STATE_CURRENT_TAB_INDEX)
                    } else {
                        // indexOfFirst gives -1 when the team's conference is absent. A null
                        // conference id leaves selectedIndex null.
                        standingsPayload?.cbsConferenceIdForTeam?.let { conferenceId ->
                            val index = leagueConferences.allConferences.indexOfFirst {
                                conferenceModel -> conferenceModel.conferenceCbsId == conferenceId
                            }
                            index
                        }
                    }

                    // Any null or out-of-range index falls back to the first tab. For example,
                    // with 3 conferences, index 2 is kept, while -1 or 3 become 0.
                    val index = if (selectedIndex == null || selectedIndex < 0 ||
                        selectedIndex >= leagueConferences.allConferences.size) {
                        0
                    } else {
                        selectedIndex
                    }

                    leagueConferences.allConferences.forEachIndexed { i, conferenceModel ->
                        val tab = tabLayout.newTab().setText(conferenceModel.conferenceName)
                        // Only the tab at the chosen index is added as selected, which fires
                        // onTabSelected and puts its standings in place.
                        tabLayout.addTab(tab, index == i)
                    }
                }
            }
            }
    }

    /**
     * Replace leaves at most one standings fragment in the container at a time.
     */
    private fun setChildFragment(fragment: Fragment) {
        childFragmentManager?.beginTransaction()
            ?.replace(R.id.team_standings_fragment_container, fragment)?.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so this fragment holds no view after it is destroyed. The
        // binding?. calls elsewhere then do nothing.
        binding = null
    }
}
