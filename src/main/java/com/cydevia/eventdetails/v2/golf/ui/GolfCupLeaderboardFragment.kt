/*
 * Shows a golf cup leaderboard: a round selection header above a list of match scorecards, with
 * pull-to-refresh. Both view models are taken from the parent fragment in onAttach, so everything
 * set up in onViewCreated relies on them already being there. Observers on the golf view model's
 * LiveData rebuild the list when matches, error or responded state change, and redraw the header
 * when the leaderboard or the selected round changes. A flag saved across configuration changes is
 * written back to the shared event details view model so that onResume skips analytics tracking
 * after a rotation, and onPause clears it.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.golf.adapters.CupScorecardListAdapter
import com.cydevia.eventdetails.v2.golf.ui.model.CupRoundHeaderUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupLeaderboardDataList
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRound
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRoundSelectedListener
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.databinding.FragmentGolfCupLeaderboardBinding

/**
 * Fragment for the golf cup leaderboard.
 * Displays a round selection header and match scorecards.
 */
class GolfCupLeaderboardFragment : Fragment() {

    private var golfCupViewModel: GolfEventDetailsViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null
    private var binding: FragmentGolfCupLeaderboardBinding? = null
    private var adapter: CupScorecardListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the parent lets sibling fragments share the same view model instances; with
        // no parent both stay null, setupObservers returns early and the screen stays empty.
        parentFragment?.let { parent ->
            val provider = ViewModelProvider(parent)
            golfCupViewModel = provider.get(GolfEventDetailsViewModel::class.java)
            eventDetailsViewModel = provider.get(EventDetailsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentGolfCupLeaderboardBinding.inflate(inflater, container, false)
        // Restores the flag written in onSaveInstanceState; on a fresh start the view model's
        // current value is left as it is.
        if (savedInstanceState != null) {
            val wasChangingConfigs = savedInstanceState.getBoolean(STATE_IN_CONFIG_CHANGE, false)
            eventDetailsViewModel?.inConfigurationChange = wasChangingConfigs
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before the observers are registered, so a rebuild triggered by
        // LiveData always has an adapter to submit to.
        setupRefreshLayout()
        setupRecyclerView()
        setupObservers()
    }

    private fun setupRefreshLayout() {
        binding?.leaderboardRefreshLayout?.let { layout ->
            layout.context?.let {
                val accentColor = ArrowheadThemeUtils.getAccentColor(it)
                layout.setColorSchemeColors(accentColor)
            }
            // This only asks the view model to reload; the spinner is stopped by the refreshing
            // observer below, not here.
            layout.setOnRefreshListener {
                golfCupViewModel?.refreshGolfCupData()
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = CupScorecardListAdapter()
        binding?.leaderboardRecyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    private fun setupObservers() {
        val viewModel = golfCupViewModel ?: return

        viewModel.isGolfCupRefreshingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            binding?.leaderboardRefreshLayout?.isRefreshing = isRefreshing!!
        }

        // These three observers ignore the emitted value and rebuild from all three current
        // values, so a change to any one yields a list consistent with the others; for example, an
        // error emitted while matches are set passes both to build.
        viewModel.golfCupDisplayedMatchesLiveData.observe(viewLifecycleOwner) {
            rebuildCupScorecardList()
        }

        viewModel.golfCupErrorLiveData.observe(viewLifecycleOwner) {
            rebuildCupScorecardList()
        }

        viewModel.golfCupScorecardRespondedLiveData.observe(viewLifecycleOwner) {
            rebuildCupScorecardList()
        }

        // The header depends on two LiveData sources, so each observer reads the other's current
        // value.
        viewModel.golfCupLeaderboardLiveData.observe(viewLifecycleOwner) { leaderboard ->
            bindCupRoundSelectionHeader(
                viewModel.golfCupSelectedRound.value,
                leaderboard?.rounds,
                binding?.cupRoundHeader,
            )
        }

        viewModel.golfCupSelectedRound.observe(viewLifecycleOwner) { selectedRound ->
            bindCupRoundSelectionHeader(
                selectedRound,
                viewModel.golfCupLeaderboardLiveData.value?.rounds,
                binding?.cupRoundHeader,
            )
        }
    }

    private fun rebuildCupScorecardList() {
        val viewModel = golfCupViewModel
        // A missing match list counts as empty, and a null error or responded value counts as
        // false.
        val displayedMatches = viewModel?.golfCupDisplayedMatchesLiveData?.value ?: emptyList()
        val isError = viewModel?.golfCupErrorLiveData?.value == true
        val hasResponded = viewModel?.golfCupScorecardRespondedLiveData?.value == true

        val dataList = GolfCupLeaderboardDataList.build(
            matches = displayedMatches,
            hasError = isError,
            scorecardResponded = hasResponded,
        )
        adapter?.submitList(dataList.listItems)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the fragment is detached nothing is saved, and the restore in onCreateView then reads
        // the default false.
        activity?.let {
            outState.putBoolean(STATE_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Tracking is skipped only when the flag is true, so the first resume after a rotation is
        // not tracked again.
        if (eventDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Reset so that a later resume without a rotation, such as returning from another screen,
        // is tracked.
        eventDetailsViewModel?.inConfigurationChange = false
    }

    private fun trackState() {
        eventDetailsViewModel?.omnitureData = OmnitureData.newInstance("golf leaderboard - leaderboard", "golf")
        eventDetailsViewModel?.omnitureData?.trackState("GolfLeaderboardFragment")
        eventDetailsViewModel?.setHasTrackedOnce()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the adapter and binding are released here and
        // recreated in onCreateView and onViewCreated.
        binding?.leaderboardRecyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * One listener is reused for every bind; picking a round updates the view model, whose
     * selected-round LiveData then rebinds the header.
     */
    private val roundSelectedListener = object : GolfCupRoundSelectedListener {
        override fun roundSelected(round: GolfCupRound) {
            golfCupViewModel?.setGolfCupSelectedRound(round)
        }
    }

    private fun bindCupRoundSelectionHeader(
        selectedGolfCupRound: GolfCupRound?,
        rounds: List<GolfCupRound>?,
        roundSelectionHeader: CupRoundHeaderView?,
    ) {
        // Hidden until both the rounds and a selection exist, for example before the leaderboard
        // has loaded.
        if (rounds.isNullOrEmpty() || selectedGolfCupRound == null) {
            roundSelectionHeader?.visibility = View.GONE
        } else {
            roundSelectionHeader?.visibility = View.VISIBLE
            roundSelectionHeader?.bind(
                CupRoundHeaderUiModel(rounds, selectedGolfCupRound),
                roundSelectedListener,
            )
        }
    }

    companion object {
        private const val STATE_IN_CONFIG_CHANGE = "inConfigChange"

        fun newInstance(): GolfCupLeaderboardFragment {
            return GolfCupLeaderboardFragment()
        }
    }
}
