/*
 * Shows a dialog listing one team's players plus a whole-team row, and writes the chosen player
 * back into the activity-scoped filter view model only when OK is tapped. The team id comes in
 * through the fragment arguments set by newInstance. onAttach gets the shared filter view model
 * and a fragment-scoped list view model, and onViewCreated seeds the list view model's pending
 * selection from the filter. Row clicks change only that pending selection, and its LiveData
 * rebuilds the adapter, so Cancel leaves the shared filter as it was.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.OnShotChartPlayerListItemClickedListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.adapter.ShotChartPlayersAdapter
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayersDataList
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewmodel.ShotChartPlayersListViewModel
import com.cydevia.eventdetails.v2.game.shotchartfilter.viewmodel.ShotChartFiltersViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DialogShotChartPlayersBinding

class ShotChartPlayersDialogFragment : DialogFragment() {

    private var binding: DialogShotChartPlayersBinding? = null

    /**
     * Built at construction, before onAttach; the listener reads playerListViewModel only at click
     * time, so by then it sees the attached view model.
     */
    private val adapter = ShotChartPlayersAdapter(getOnShotChartPlayerListItemClickedListener())

    private var filterViewModel: ShotChartFiltersViewModel? = null
    private var playerListViewModel: ShotChartPlayersListViewModel? = null
    private var teamId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(EXTRA_TEAM_ID)?.let { teamId = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            // Scoped to the activity, so this instance is shared with the rest of the activity
            // that holds the chosen filters.
            filterViewModel = ViewModelProvider(it).get(ShotChartFiltersViewModel::class.java)
        }
        // Scoped to this fragment, so the pending selection survives configuration changes while
        // the dialog is open.
        playerListViewModel = ViewModelProvider(this).get(ShotChartPlayersListViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog's content is set, and
        // DialogFragment sets that content after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogShotChartPlayersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds only on first creation; after recreation the view model already holds the
        // in-progress pick, which would otherwise be replaced by the committed filter value.
        if (savedInstanceState == null) {
            playerListViewModel?.setSelectedPlayerId(filterViewModel?.getSelectedPlayerIdForTeam(teamId))
        }
        val selectedPlayerIdLiveData = playerListViewModel?.selectedPlayerIdLiveData

        binding?.shotChartPlayersTitle?.let {
            val teamAbbrev = filterViewModel?.getTeamById(teamId)?.teamAbbrev
            it.text = getString(R.string.shot_chart_players_list_title, teamAbbrev)
        }

        binding?.shotChartPlayersCancel?.setOnClickListener {
            dismiss()
        }
        binding?.shotChartPlayersOk?.let {
            it.setOnClickListener {
                // Commits the pending value even if it is unchanged; tracking below fires for any
                // value other than ShotChartFilters.PLAYER_ALL, with Constants.SPORT_UNKNOWN used
                // when the league id is null.
                filterViewModel?.setSelectedPlayerIdForTeam(teamId, selectedPlayerIdLiveData?.value)
                val leagueId = filterViewModel?.leagueId ?: Constants.SPORT_UNKNOWN
                if (selectedPlayerIdLiveData?.value != ShotChartFilters.PLAYER_ALL) {
                    filterViewModel?.omnitureData?.trackAction_GameTrackersFilterShots(Constants.leagueDescFromId(leagueId), filterViewModel?.subTab, "player selected")
                }
                dismiss()
            }
        }

        binding?.shotChartPlayersRecycler?.let {
            it.adapter = adapter
        }
        binding?.shotChartPlayersRecycler?.addItemDecoration(ShotChartPlayersItemDecoration())
        // Tied to the view's lifecycle, so updates stop after onDestroyView; each emission
        // rebuilds the whole data list from the filter's team, its players and the new selection.
        selectedPlayerIdLiveData?.observe(viewLifecycleOwner, Observer {
            val team = filterViewModel?.getTeamById(teamId)
            val players = filterViewModel?.getPlayersByTeamId(teamId)
            val dataList = ShotChartPlayersDataList(team, players, it)
            adapter.dataList = dataList
        })
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so releasing the binding drops references to the
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    private fun getOnShotChartPlayerListItemClickedListener(): OnShotChartPlayerListItemClickedListener {
        return object : OnShotChartPlayerListItemClickedListener {
            override fun onTeamClicked() {
                // The team row maps to a null selected id.
                playerListViewModel?.setSelectedPlayerId(null)
            }

            override fun onPlayerClicked(playerId: String) {
                playerListViewModel?.setSelectedPlayerId(playerId)
            }
        }
    }

    companion object {
        private const val EXTRA_TEAM_ID = "shotChartPlayersTeamId"

        fun newInstance(teamId: String): ShotChartPlayersDialogFragment {
            val fragment = ShotChartPlayersDialogFragment()
            val arguments = Bundle()
            arguments.putString(EXTRA_TEAM_ID, teamId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
