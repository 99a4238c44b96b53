/*
 * Shows one round tab of a golf scorecard as a table-style list. The tab name comes from the
 * arguments set by newInstance. onAttach fetches the scorecard view model scoped to the host
 * activity, so every instance of this fragment in that activity shares one view model.
 * onViewCreated wires a SportsTableLayoutManager, the adapter and the divider decoration, then
 * observes the scorecard data and hands this tab's round list to the adapter. The layout manager
 * asks the anonymous LayoutInfoProvider, which answers from the adapter's view types and items,
 * how rows are grouped. The binding exists only between onCreateView and onDestroyView.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.scorecard.adapter.ScorecardRoundRecyclerAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineHoleInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineParInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineScoreInfoViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.viewmodel.GolfScorecardViewModel
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.databinding.FragmentScorecardRoundBinding

class GolfScorecardRoundFragment : Fragment() {

    private var binding: FragmentScorecardRoundBinding? = null
    private lateinit var golfViewModel: GolfScorecardViewModel
    /**
     * Created once per fragment instance, so the adapter outlives each view; onDestroyView
     * detaches it.
     */
    private val adapter = ScorecardRoundRecyclerAdapter()
    private lateinit var tabName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle, a missing key or a null value all fall back to TAB_UNKNOWN;
        // that case only logs an error, and data is then looked up under "unknown".
        tabName = arguments?.getString(EXTRA_TAB_NAME, TAB_UNKNOWN) ?: TAB_UNKNOWN
        if (tabName == TAB_UNKNOWN) {
            Diagnostics.e(TAG, "$TAG requires a tab.")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.also {
            // golfViewModel is lateinit, so onViewCreated relies on this having run while a host
            // activity was present.
            golfViewModel = ViewModelProvider(it).get(GolfScorecardViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScorecardRoundBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = SportsTableLayoutManager(context)
        layoutManager.setForceExtraWidth(true)
        layoutManager.setLayoutInfoProvider(getLayoutInfoProvider())
        binding?.scorecardRoundRecyclerView?.layoutManager = layoutManager
        binding?.scorecardRoundRecyclerView?.adapter = adapter
        binding?.scorecardRoundRecyclerView?.addItemDecoration(ScorecardItemDecoration())

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; when the
        // tab has no round list (null), the adapter keeps its previous data.
        golfViewModel.golfScorecardLiveData.observe(
            viewLifecycleOwner,
            Observer {
                it.getRoundDataListByTabName(tabName)?.also { roundDataList ->
                    adapter.dataList = roundDataList
                }
            }
        )
    }

    private fun getLayoutInfoProvider() = object : SportsTableLayoutManager.LayoutInfoProvider {

        // Reports true only for the three Nine...Info view types and false for every other type,
        // including the matching header types.
        override fun isStackedHorizontally(position: Int): Boolean {
            val type = adapter.getItemViewType(position)
            return when (type) {
                NineHoleInfoViewHolder.type -> true
                NineParInfoViewHolder.type -> true
                NineScoreInfoViewHolder.type -> true
                else -> false
            }
        }

        override fun isTableExtraWidthAddedToRowHeader(tableId: Int) = false

        override fun enableStickyHeaderSupport() = false

        override fun isStickyHeader(position: Int) = false

        // Each item supplies its own table id; a position with no item falls back to
        // RecyclerView.NO_ID converted to Int, which is -1.
        override fun getTableIdForItem(position: Int) = adapter.getItem(position)?.let {
            it.getSportsTableLayoutManagerTableId()
        } ?: RecyclerView.NO_ID.toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter before dropping the binding unregisters the destroyed RecyclerView
        // from the adapter, which lives as long as the fragment.
        binding?.scorecardRoundRecyclerView?.adapter = null
        binding = null
    }

    companion object {

        private const val TAG = "GolfScorecardRoundFragment"

        const val TAB_UNKNOWN = "unknown"
        const val EXTRA_TAB_NAME = "tabName"

        /**
         * Creating the fragment any other way leaves no tabName argument, so it would run as
         * TAB_UNKNOWN.
         */
        fun newInstance(tabName: String) = GolfScorecardRoundFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_TAB_NAME, tabName) }
        }
    }
}
