/*
 * Displays one season's team stats in a list with elevated sticky headers and grey dividers. Both
 * view models come from the grandparent fragment, and the stats observer picks the rows for the
 * season name in the arguments and hands a copy to the adapter. The adapter's button calls back
 * into showTeamStats, which opens the player stats screen for the team held by the team view
 * model. A saved flag records whether the last save was for a configuration change, and
 * setUserVisibleHint checks it before starting a section.
 */
package com.cydevia.teampage.stats.teamstats.ui.season

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.cydevia.common.ViewGuidProvider
import com.cydevia.teampage.stats.playerstats.ui.TeamPlayerStatsActivity
import com.cydevia.teampage.stats.teamstats.ui.TeamStatsViewModel
import com.cydevia.teampage.stats.teamstats.ui.model.ITeamStatsItem
import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsUiModel
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamStatsBySeasonBinding

class TeamStatsSeasonFragment : Fragment(), IViewTeamStatsListener {
    /**
     * Null when this fragment is not nested two levels deep, in which case no stats are observed.
     */
    private val teamStatsViewModel: TeamStatsViewModel? by lazy {
        parentFragment?.parentFragment?.let {
            ViewModelProvider(it).get(TeamStatsViewModel::class.java)
        }
    }

    private val teamViewModel: TeamViewModel? by lazy {
        parentFragment?.parentFragment?.let {
            ViewModelProvider(it).get(TeamViewModel::class.java)
        }
    }

    private var binding: FragmentTeamStatsBySeasonBinding? = null
    /**
     * Restored from saved state in onCreateView and cleared in onResume; while true,
     * setUserVisibleHint does not start a section.
     */
    private var inConfigChange: Boolean = false
    private var seasonName: String? = null

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && isResumed && !inConfigChange) {
            ViewGuidProvider.getInstance().startSection(null)
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        inConfigChange = false
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTeamStatsBySeasonBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            inConfigChange = savedInstanceState.getBoolean(STATE_CONFIG_CHANGE)
        }
        arguments?.apply {
            seasonName = getString(TEAM_SEASON_NAME, "")
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Values reach the observer only once the view lifecycle is started, so the adapter
            // assigned below is in place by then; a season with no rows or no match leaves the
            // list unchanged.
            teamStatsViewModel?.teamStatsLiveData?.observe(viewLifecycleOwner, Observer<TeamStatsUiModel> { model ->
                model.getSeasonStatsByName(seasonName.orEmpty())?.let { list ->
                    if (list.isNotEmpty()) {
                        (binding?.teamStatsSeasonFragmentRecyclerView?.adapter as TeamStatsAdapter).apply {
                            // The adapter gets its own copy of the model's rows; once a list is
                            // shown, the setter diffs against it.
                            itemsList = ArrayList<ITeamStatsItem>(list)
                        }
                    }
                }
            })
            val teamStatsAdapter = TeamStatsAdapter(this)
            binding?.teamStatsSeasonFragmentRecyclerView?.adapter = teamStatsAdapter
            val dividerItemDecoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL).apply {
                // checkNotNull throws if the divider drawable cannot be loaded.
                setDrawable(checkNotNull(ContextCompat.getDrawable(it, R.drawable.light_grey_divider_line)))
            }
            binding?.teamStatsSeasonFragmentRecyclerView?.addItemDecoration(dividerItemDecoration)
            // The adapter doubles as the StickyHeaderHandler, so headers come from its current
            // items.
            val stickyLayoutManager = StickyLayoutManager(it, teamStatsAdapter)
            stickyLayoutManager.elevateHeaders(true)
            binding?.teamStatsSeasonFragmentRecyclerView?.layoutManager = stickyLayoutManager
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.apply {
            // True when the activity is being recreated, for example on rotation.
            outState.putBoolean(STATE_CONFIG_CHANGE, isChangingConfigurations)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to viewLifecycleOwner, so it stops along with the view whose
        // binding is dropped here.
        binding = null
    }

    /**
     * Does nothing unless the context, team view model, payload and team are all present.
     */
    override fun showTeamStats() {
        context?.let { context ->
            teamViewModel?.let {
                it.teamPayloadLiveData?.value?.team?.let {
                    TeamPlayerStatsActivity.launchActivity(context, it)
                }
            }
        }
    }

    companion object {
        private const val STATE_CONFIG_CHANGE = "inConfigChange"
        private const val TEAM_SEASON_NAME = "teamSeasonName"
        /**
         * Stores the season name in the arguments, null included; onCreateView reads it back with
         * an empty string for a missing or null value.
         */
        fun newInstance(seasonName: String?) : TeamStatsSeasonFragment {
            val bundle = Bundle()
            bundle.putString(TEAM_SEASON_NAME, seasonName)
            return TeamStatsSeasonFragment().apply {
                arguments = bundle
            }
        }
    }
}
