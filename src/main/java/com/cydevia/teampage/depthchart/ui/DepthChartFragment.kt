/*
 * Shows one tab of a team's depth chart in a RecyclerView with sticky headers. newInstance stores
 * the tab name, league and team id as arguments, and onCreate reads them back. onViewCreated uses
 * league and team id to get an activity-scoped DepthChartViewModel, whose LiveData payload is
 * turned into adapter items for the tab name. The fragment then switches between the list and a
 * no-data view, and player clicks open a profile for its league.
 */
package com.cydevia.teampage.depthchart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.teampage.depthchart.adapter.DepthChartRecyclerAdapter
import com.cydevia.teampage.depthchart.ui.model.OnDepthChartPlayerClickedListener
import com.cydevia.teampage.depthchart.viewmodel.DepthChartViewModel
import com.cydevia.teampage.depthchart.viewmodel.DepthChartViewModel.Companion.DepthChartViewModelFactory
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentDepthChartBinding

class DepthChartFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call.
     */
    private var binding: FragmentDepthChartBinding? = null

    private var tabName: String? = null

    private var league: String? = null

    private var teamId: String? = null

    private var depthChartViewModel: DepthChartViewModel? = null

    /**
     * Although lazy, it is built during construction, because the adapter field initializer below
     * reads it.
     */
    private val onDepthChartPlayerClickedListener by lazy {
        object : OnDepthChartPlayerClickedListener {
            override fun onDepthChartPlayerClicked(playerId: String, playerName: String?) {
                // Context and league are read at click time, not when the listener is created.
                SafeLet.safeLet(context, league) { safeContext, safeLeague ->
                    PlayerProfileHelper.launchPlayerProfilePage(safeContext, playerId, playerName, safeLeague)
                }
            }
        }
    }

    private val depthChartRecyclerAdapter: DepthChartRecyclerAdapter =
            DepthChartRecyclerAdapter(onDepthChartPlayerClickedListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            tabName = it.getString(EXTRA_TAB_NAME)
            league = it.getString(EXTRA_LEAGUE)
            teamId = it.getString(EXTRA_TEAM_ID)
        }

        // Missing values are only logged; onViewCreated then skips creating the view model, so the
        // list is never filled.
        if (tabName.isNullOrEmpty() || league.isNullOrEmpty() || teamId.isNullOrEmpty()) {
            Diagnostics.e(TAG,
                    "Missing fragment parameter. tabName: $tabName, league: $league, teamId: $teamId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDepthChartBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { safeActivity ->
            league?.let { safeLeague ->
                if (safeLeague.isNotEmpty()) {
                    teamId?.let { safeTeamId ->
                        if (safeTeamId.isNotEmpty()) {
                            // The provider is scoped to the activity, so an existing
                            // DepthChartViewModel is returned as is. This factory's league and
                            // team id apply only when none exists yet.
                            val depthChartViewModelFactory = DepthChartViewModelFactory(safeLeague, safeTeamId)
                            depthChartViewModel =
                                    ViewModelProvider(safeActivity, depthChartViewModelFactory).get(DepthChartViewModel::class.java)
                        }
                    }
                }
            }
        }
        binding?.depthChartRecyclerView?.adapter = depthChartRecyclerAdapter
        binding?.depthChartRecyclerView?.addItemDecoration(DepthChartItemDecoration())

        // The adapter doubles as the sticky header handler, and elevateHeaders raises the pinned
        // header above the rows.
        val layoutManager = StickyLayoutManager(context, depthChartRecyclerAdapter)
        layoutManager.elevateHeaders(true)

        binding?.depthChartRecyclerView?.layoutManager = layoutManager

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
        // matching when binding is cleared; without a view model nothing is observed.
        depthChartViewModel?.depthChartLiveData?.observe(viewLifecycleOwner, { depthChartPayload ->
            tabName?.let {
                val items = depthChartPayload.getDepthChartItemsForType(it)
                depthChartRecyclerAdapter.items = items
                // Zero items shows the no-data view and hides the list; one or more items does the
                // reverse.
                binding?.depthChartNoDataAvailable?.visibility = if (items.size == 0) View.VISIBLE else View.GONE
                binding?.depthChartRecyclerView?.visibility = if (items.size == 0) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private val TAG = DepthChartFragment::class.java.simpleName
        private const val EXTRA_TAB_NAME = "extraTabName"
        private const val EXTRA_LEAGUE = "extraLeague"
        private const val EXTRA_TEAM_ID = "extraTeamId"

        /**
         * Arguments go in a Bundle so the system restores them when it recreates the fragment,
         * which onCreate relies on.
         */
        fun newInstance(tabName: String, league: String, teamId: String): DepthChartFragment {
            val fragment = DepthChartFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_TAB_NAME, tabName)
                putString(EXTRA_LEAGUE, league)
                putString(EXTRA_TEAM_ID, teamId)
            }

            return fragment
        }
    }
}
