/*
 * Shows a team's statistics as a tab strip over a pager of category pages, fed by a
 * TeamStatsViewModel shared through the parent fragment. onAttach gets the view model from the
 * parent fragment's store. onViewCreated binds the layout, subscribes the stats and error
 * observers to the view lifecycle, and starts a fetch unless it is restoring after a configuration
 * change. onSaveInstanceState records whether a configuration change is under way and which page
 * is showing; the stats observer applies that page when it first builds the pager adapter for the
 * current view.
 */
package com.cydevia.teampage.stats.teamstats.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.teampage.BaseTeamFragment
import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsUiModel
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamStatsBinding

class TeamStatsFragment : BaseTeamFragment() {

    override fun getDiagnosticsTag(): String = TeamStatsFragment::class.java.simpleName

    /**
     * Created once per fragment instance and reused for every view, since observing with
     * viewLifecycleOwner detaches it again when the view is destroyed.
     */
    private val teamStatsObserver: Observer<TeamStatsUiModel> = getTeamStatsObserver()
    private var teamStatsViewModel: TeamStatsViewModel? = null
    /**
     * A null or empty message hides the snackbar; any other text stops the refresh indicator and
     * shows the generic error string rather than the message itself.
     */
    private val teamStatsErrorObserver = Observer<String?> {
        if (it.isNullOrEmpty()) {
            hideSnackBar()
        } else {
            clearRefresh()
            showSnackBar(getString(R.string.api_generic_error), true)
        }
    }

    override fun getLayout(): Int = R.layout.fragment_team_stats

    /**
     * Does nothing while the team id is unknown or no view model was obtained; the result arrives
     * later through teamStatsLiveData, not as a return value.
     */
    override fun onRefresh() {
        val cbsId = teamViewModel?.teamCbsId
        if (cbsId != null) {
            teamStatsViewModel?.requestTeamStats(cbsId)
        }
    }
    var binding: FragmentTeamStatsBinding? = null
    /**
     * Page index restored from saved state and kept until the observer builds the adapter, which
     * consumes it and resets it to null.
     */
    private var savedTabSelection: Int? = null

    /**
     * Scoping to the parent fragment lets sibling fragments of that parent share one view model;
     * with no parent it stays null and every call made through it is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment != null) {
            teamStatsViewModel = ViewModelProvider(parentFragment).get(TeamStatsViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTeamStatsBinding.bind(view)

        teamStatsViewModel?.apply {
            this.teamStatsLiveData.observe(viewLifecycleOwner, teamStatsObserver)
            this.teamStatsError.observe(viewLifecycleOwner, teamStatsErrorObserver)
        }

        // A saved state with inConfigChange false, or with the key missing, means the view model
        // may not have survived, so data is fetched again. After a rotation the surviving LiveData
        // replays its last value to the new observer.
        if (savedInstanceState != null) {
            if (!savedInstanceState.getBoolean(STATE_CONFIG_CHANGE, false)) {
                // if not in config changes, fetch data again
                showRefresh()
                onRefresh()
            }

            binding?.teamStatsCategoryViewpager?.currentItem = savedInstanceState.getInt(CUR_TAB_SELECTED, 0)
            // containsKey separates a saved index of 0 from no saved index, so a missing key
            // leaves savedTabSelection null and the default tab is used.
            if (savedInstanceState.containsKey(CUR_TAB_SELECTED)) {
                savedTabSelection = savedInstanceState.getInt(CUR_TAB_SELECTED, 0)
            }
        } else {
            showRefresh()
            onRefresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // When there is no activity, neither key is written, so the restore path refetches and
            // starts on page 0.
            outState.putBoolean(STATE_CONFIG_CHANGE, it.isChangingConfigurations)
            binding?.teamStatsCategoryViewpager?.let {
                outState.putInt(CUR_TAB_SELECTED, it.currentItem)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun getOmnitureTag(): String = "team page - team statistics"

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun getTeamStatsObserver(): Observer<TeamStatsUiModel> {
        return Observer {
            clearRefresh()
            // The pager is built only once per view; later emissions for the same view only clear
            // the refresh indicator, so new tab names are not applied.
            if (binding?.teamStatsCategoryViewpager?.adapter == null) {
                if (it.tabNames.isEmpty()) {
                    Diagnostics.d(diagnosticsTag, "Empty tabs list")
                    binding?.teamFragmentNoDataAvailable?.visibility = View.VISIBLE
                } else {
                    binding?.teamFragmentNoDataAvailable?.visibility = View.GONE

                    if (binding?.teamStatsCategoryTabs?.visibility != View.VISIBLE) {
                        binding?.teamStatsCategoryTabs?.visibility = View.VISIBLE
                        // The slide-in animation runs only when the fragment is resumed; otherwise
                        // the tabs simply become visible.
                        if (isResumed) {
                            AnimationUtils.slideInDown(binding?.teamStatsCategoryTabs, null, 0)
                        }
                    }

                    binding?.teamStatsCategoryTabs?.setupWithViewPager(binding?.teamStatsCategoryViewpager)
                    binding?.teamStatsCategoryViewpager?.pageMargin = Configuration.getDimenAsPx(
                        activity, R.dimen.view_pager_margin
                    )
                    // Uses childFragmentManager so that the pages are nested under this fragment.
                    val adapter = TeamStatsStatePagerAdapter(childFragmentManager)
                    adapter.setTabs(it.tabNames)
                    // Tabs are only shown when there is more than one to choose from
                    binding?.teamStatsCategoryTabs?.visibility =
                        if (it.tabNames.size == 0 || it.tabNames.size == 1) View.GONE else View.VISIBLE
                    binding?.teamStatsCategoryViewpager?.adapter = adapter
                    // Try setting tab by default , method automatically validates bounds.
                    binding?.teamStatsCategoryViewpager?.currentItem = savedTabSelection ?: it.defaultTabSelection
                    savedTabSelection = null

                    // Added inside the adapter-building branch, so it is registered only once per
                    // view.
                    binding?.teamStatsCategoryViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) {
                            getOmnitureData()?.trackState(TeamStatsFragment::class.java.simpleName)
                        }

                        // Pull-to-refresh is disabled while the pager is being dragged
                        override fun onPageScrollStateChanged(state: Int) {
                            // Refresh is re-enabled both when the pager is idle and while it is
                            // settling.
                            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                binding?.teamFragmentRefreshLayout?.setEnabled(false)
                            } else {
                                binding?.teamFragmentRefreshLayout?.setEnabled(true)
                            }
                        }
                    })
                }
            }
        }
    }

    companion object {

        private const val CUR_TAB_SELECTED = "curTabSelected"

        private const val STATE_CONFIG_CHANGE = "inConfigChange"

        fun newInstance(): TeamStatsFragment {
            return TeamStatsFragment()
        }
    }
}
