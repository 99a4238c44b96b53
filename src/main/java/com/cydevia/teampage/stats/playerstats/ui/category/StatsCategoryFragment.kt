/*
 * Shows one player-stats category of a team as a tab strip over a pager with one page per season.
 * onCreate reads the team and category title from the arguments written by newInstance and gets
 * the activity-scoped TeamPlayerStatsViewModel. Once the view exists, setUpTabs observes
 * liveStatSeasons, finds the category with the same title and fills the pager. The selected page
 * is stored in the view model's selectedTabsMap under the category title, so a re-created fragment
 * reopens on that page. hasTracked and configurationChanging are cleared across pause, resume and
 * visibility changes, and liveUserVisibleHint tells observers when the fragment becomes visible.
 */
package com.cydevia.teampage.stats.playerstats.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.teampage.stats.playerstats.viewmodel.TeamPlayerStatsViewModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamPlayerStatsCategoryBinding

class StatsCategoryFragment : Fragment() {

    private var teamStatsViewModel: TeamPlayerStatsViewModel? = null

    private var binding: FragmentTeamPlayerStatsCategoryBinding? = null
    private var team: Team? = null
    private var categoryTitle: String = ""
    /**
     * Restored as true when the activity was changing configuration at save time, and set back to
     * false by the next onResume or setUserVisibleHint call.
     */
    private var configurationChanging = false
    /**
     * Posted only with true, when the fragment becomes visible while resumed and not just after a
     * configuration change.
     */
    var liveUserVisibleHint = MutableLiveData<Boolean>()

    /**
     * Whether the visibility of this fragment has already been tracked.
     */
    private var hasTracked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing team leaves the view model null, which leads to the early exit below.
        team = arguments?.getParcelable(EXTRA_TEAM)
        categoryTitle = arguments?.getString(EXTRA_CATEGORY_TITLE) ?: ""

        // The view model is scoped to the activity's lifecycle
        activity?.let { activity ->
            team?.let { team->
                val teamStatsVmFactory = TeamPlayerStatsViewModel.TeamPlayerStatsViewModelFactory(team)
                // The activity is the owner, so every fragment in that activity shares one
                // instance and selectedTabsMap is keyed by title. The factory, and so this team,
                // is used only when no instance exists yet.
                teamStatsViewModel = ViewModelProvider(activity, teamStatsVmFactory).get(TeamPlayerStatsViewModel::class.java)
            }
        } ?: Diagnostics.getInstance().let {
            // With diagnostics off, a null activity falls through to the null check below, which
            // returns without navigating because there is no activity to go back in.
            if (it.isEnabled())
                throw IllegalStateException("Activity must not be null when creating the view model thats attaching to its lifecycle".toString())
        }

        // Without a view model there is nothing to show, so leave the screen
        if (teamStatsViewModel == null) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            // Returning here skips restoring configurationChanging, and setUpTabs later does
            // nothing because it goes through the null view model.
            return
        }

        configurationChanging = savedInstanceState?.getBoolean(STATE_IS_CHANGING_CONFIGURATION, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val statsCategoryFragment = FragmentTeamPlayerStatsCategoryBinding.inflate(inflater, container, false)
        binding = statsCategoryFragment
        return statsCategoryFragment.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabs()
    }

    override fun onResume() {
        // setUserVisibleHint skips its reset while configurationChanging is true, so a resume
        // after a configuration change clears hasTracked here instead. The flag is then cleared so
        // later visibility changes are handled normally.
        if (configurationChanging)
            hasTracked = false
        configurationChanging = false
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Each pause clears the flag so that the next visible period can be tracked again.
        hasTracked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // lets onResume distinguish a resume after a configuration change from other resumes
        outState.putBoolean(STATE_IS_CHANGING_CONFIGURATION, activity?.isChangingConfigurations ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The observers in setUpTabs are tied to viewLifecycleOwner, and their binding?. calls do
        // nothing once this is null.
        binding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // if the fragment is visible and resuming, it's a fresh view, so reset the tracking
        if (!configurationChanging && isVisibleToUser && isResumed) {
            hasTracked = false
            liveUserVisibleHint.postValue(isVisibleToUser)
        }

        // Any call, visible or not, uses up the configuration-change flag.
        configurationChanging = false
    }

    fun setTracked(tracked: Boolean){ hasTracked = tracked }

    private fun setUpTabs() {
        teamStatsViewModel?.apply {
            liveStatSeasons.observe(viewLifecycleOwner) {
                // Emissions are ignored while the view model's refreshingId is non-empty.
                if (refreshingId == "") {
                    team?.let { team ->
                        it?.categories?.firstOrNull { it.title.equals(categoryTitle) }?.let { category ->

                            binding?.playerStatsCategoryTabs?.setupWithViewPager(binding?.playerStatsCategoryViewpager)
                            // One season hides the tabs, and two or more show them.
                            binding?.playerStatsCategoryTabs?.setVisibleOrGone(category.seasons.size > 1)

                            // Each accepted emission builds a fresh adapter, and the adapter
                            // removes duplicate seasons and sorts them.
                            val categoryAdapter = StatsSeasonStatePagerAdapter(childFragmentManager, category.title, category.seasons, team)
                            binding?.playerStatsCategoryViewpager?.adapter = categoryAdapter
                            binding?.playerStatsCategoryViewpager?.pageMargin = Configuration.getDimenAsPx(context, R.dimen.view_pager_margin)
                            binding?.playerStatsCategoryViewpager?.addOnPageChangeListener(getPageChangedListener())

                            // Restore the tab last selected for this category
                            val lastSelectedTab = selectedTabsMap[categoryTitle]
                            if (lastSelectedTab != null) {
                                // A saved index can be beyond the current seasons. For example, a
                                // saved 3 with 3 seasons (valid 0 to 2) is ignored, and the pager
                                // keeps its own position.
                                if (lastSelectedTab < categoryAdapter.count) {
                                    // only set the last selected tab if it's still available in the current tabs
                                    binding?.playerStatsCategoryViewpager?.setCurrentItem(lastSelectedTab, false)
                                }
                            } else {
                                // Otherwise select the first season for soccer leagues and the last one for others
                                if (categoryAdapter.count > 0) {
                                    val teamLeague = team.leagueInt
                                    // The choice is by position in the adapter's sorted order.
                                    // With 4 seasons, a soccer league opens at 0 and any other
                                    // league at 3. A null leagueInt counts as non-soccer.
                                    if (teamLeague != null && Constants.isSoccerLeague(teamLeague)) {
                                        binding?.playerStatsCategoryViewpager?.setCurrentItem(0, false)
                                    } else {
                                        binding?.playerStatsCategoryViewpager?.setCurrentItem(categoryAdapter.count - 1, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getPageChangedListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            /**
             * Each page selection overwrites the entry for this category in the shared map.
             */
            override fun onPageSelected(position: Int) {
                teamStatsViewModel?.apply {
                    // remember the selected tab for this category
                    selectedTabsMap[categoryTitle] = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    companion object {
        private const val EXTRA_TEAM = "EXTRA_TEAM"
        private const val EXTRA_CATEGORY_TITLE = "EXTRA_CATEGORY_TITLE"
        private const val STATE_IS_CHANGING_CONFIGURATION = "stateIsChangingConfiguration"

        /**
         * The keys written here are the ones onCreate reads back.
         */
        fun newInstance(category: String, team: Team): StatsCategoryFragment {
            val fragment = StatsCategoryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_CATEGORY_TITLE, category)
            bundle.putParcelable(EXTRA_TEAM, team)
            fragment.arguments = bundle
            return fragment
        }
    }
}
