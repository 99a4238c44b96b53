/*
 * Shows a pool's finances in a two-table recycler list and refetches them every time the fragment
 * resumes. The pool id from the arguments builds the view model in onAttach, before any view
 * exists. The view setup then wires the adapter, the table layout manager and the segment
 * observer. Each fetch runs in a coroutine that shows progress, suspends on the view model, and
 * then fills the adapter with either the built data list or an error list. binding and adapter are
 * nulled in onDestroyView, so every later use checks them first.
 */
package com.cydevia.pickem.finances.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.ViewGuidProvider
import com.cydevia.pickem.finances.ui.adapter.IOnEditClickedListener
import com.cydevia.pickem.finances.ui.adapter.PoolFinancesDataList
import com.cydevia.pickem.finances.ui.adapter.PoolFinancesListAdapter
import com.cydevia.pickem.finances.ui.adapter.decoration.PoolFinancesItemDecoration
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutsTableHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesDataHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesDataViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesTotalDataViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesTotalViewHolder
import com.cydevia.pickem.finances.viewmodel.PLAYER_SEGMENT
import com.cydevia.pickem.finances.viewmodel.PoolFinancesPayload
import com.cydevia.pickem.finances.viewmodel.PoolFinancesViewModel
import com.cydevia.pickem.finances.viewmodel.PoolFinancesViewModel.Companion.PoolFinancesViewModelFactory
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.databinding.FragmentPicksFinancesBinding
import kotlinx.coroutines.launch

/**
 * Written by buildArgs and read back in onAttach; both must use this same key.
 */
private const val EXTRA_POOL_ID = "extraPoolId"

/**
 * Displays the finances for a given pool. The finances are fetched again each time this
 * fragment is resumed.
 */
class PoolFinancesFragment : Fragment() {

    /**
     * Stays null when the arguments carry no pool id; every use goes through ?. so such a fragment
     * ends up showing the error list.
     */
    private var viewModel: PoolFinancesViewModel? = null
    /**
     * Only set between onCreateView and onDestroyView.
     */
    private var binding: FragmentPicksFinancesBinding? = null
    private var adapter: PoolFinancesListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the view model exists by the time setUpObservers
        // reads it. The provider is scoped to this fragment, so the factory's poolId only matters
        // when the instance is first created.
        arguments?.getString(EXTRA_POOL_ID)?.let { poolId ->
            val factory = PoolFinancesViewModelFactory(poolId)
            viewModel = ViewModelProvider(this, factory)[PoolFinancesViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksFinancesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpObservers()
    }

    /** Configure the recycler view. */
    private fun setUpRecyclerView() {
        binding?.let { binding ->
            binding.financesRecyclerView.setHasFixedSize(true)
            // The same provider instance goes to both the layout manager and the shadow
            // decoration, so both split rows into the same tables.
            val layoutInfoProvider = getLayoutInfoProvider()
            val layoutManager = SportsTableLayoutManager(binding.root.context).apply {
                setLayoutInfoProvider(layoutInfoProvider)
                setForceExtraWidth(true)
            }
            binding.financesRecyclerView.layoutManager = layoutManager

            val retryAction = getRetryAction()
            val segmentListener = getOnSegmentSelectedListener()
            val editClickListener = getOnEditClickedListener()
            // Kept in a field because the layout info provider and the observer query this adapter
            // after setup.
            val tableAdapter = PoolFinancesListAdapter(
                retryAction,
                segmentListener,
                editClickListener
            ).also { this.adapter = it }
            binding.financesRecyclerView.adapter = tableAdapter
            binding.financesRecyclerView.addItemDecoration(
                PoolFinancesItemDecoration(binding.root.context)
            )

            binding.financesRecyclerView.addItemDecoration(
                TableShadowItemDecoration(
                    binding.root.context,
                    layoutInfoProvider
                )
            )
        }
    }

    private fun setUpObservers() {
        // Bound to viewLifecycleOwner so the observer ends with the view. A segment change
        // rebuilds the list only from a payload already cached in the view model; with none
        // cached, the list is left as is.
        viewModel?.selectedSegmentLiveData?.observe(viewLifecycleOwner) { segment ->
            viewModel?.currentPayload?.let { payload ->
                adapter?.setDataList(PoolFinancesDataList.build(payload, segment))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the edit screen, so edited finances are
        // shown.
        fetchFinancesSync()
    }

    private fun fetchFinancesSync() {
        // Fetch the sync payload and calculate finances.
        lifecycleScope.launch {
            binding?.financesProgress?.isVisible = true
            // Null when there is no view model, and then handled the same way as a failed fetch.
            val payload = viewModel?.fetchFinancesSync()

            // Only update the views while they still exist
            if (binding == null || !isAdded) return@launch

            binding?.financesProgress?.isGone = true

            val payoutsData = payload?.getOrNull()
            if (payoutsData != null) {
                // Falls back to PLAYER_SEGMENT when no segment has been chosen yet.
                val segment = viewModel?.selectedSegmentLiveData?.value ?: PLAYER_SEGMENT
                adapter?.setDataList(PoolFinancesDataList.build(payoutsData, segment))
                trackPageView(segment, payoutsData)
                val containerFragment =
                    parentFragment?.parentFragment as? PicksPoolHomeContainerFragment
                // Without a reachable container view model the omniture data is not passed on
                containerFragment?.getViewModel()?.setOmnitureData(viewModel?.currentOmnitureData)
                // Skips the error list below, which otherwise would overwrite the data just set.
                return@launch
            }
            // Reached when the fetch failed or when there is no view model.
            adapter?.setDataList(PoolFinancesDataList.buildErrorList())
        }
    }

    /**
     * Cleared so the provider callbacks and the coroutine stop touching views; both treat null as
     * no view.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null once the fragment has no activity; the view model flag is then left unchanged.
        val configChanges = activity?.isChangingConfigurations
        if (configChanges != null) {
            viewModel?.isConfigChange = configChanges
        }
        super.onSaveInstanceState(outState)
    }

    private fun trackPageView(
        segment: String,
        payload: PoolFinancesPayload
    ) {
        // Starts a new view section before the view model records the page view.
        ViewGuidProvider.startSection(this)
        viewModel?.trackPageView(segment, payload)
    }

    private fun getRetryAction() =
        View.OnClickListener {
            // Reuses the full fetch, so a retry also shows the progress indicator and again picks
            // between data and error list.
            fetchFinancesSync()
        }

    private fun getOnSegmentSelectedListener(): OnSegmentSelectedListener =
        object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                ViewGuidProvider.startSection(this@PoolFinancesFragment)
                // The list is redrawn by the observer in setUpObservers, not here.
                viewModel?.setSelectedSegment(title)
            }
        }

    private fun getOnEditClickedListener(): IOnEditClickedListener =
        object : IOnEditClickedListener {
            override fun onEditClicked(segment: String) {
                viewModel?.trackEditClick(segment)
                val finances =
                    parentFragment?.parentFragment as? PicksPoolHomeContainerFragment

                // Only works when the grandparent fragment is that container; otherwise nothing
                // opens, though the click has already been tracked.
                finances?.launchEditPoolFinances()
            }
        }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun getTableIdForItem(position: Int): Int {
                // With no adapter, itemType is null and matches no type. For example, a pool
                // payout row, or any row after onDestroyView, lands in POOL_PAYOUTS_TABLE_ID.
                val itemType = adapter?.getItemViewType(position)

                // team finances rows form their own table, everything else goes into the second one
                return if (itemType == TeamFinancesPlayerHeaderViewHolder.type ||
                    itemType == TeamFinancesDataHeaderViewHolder.type ||
                    itemType == TeamFinancesPlayerViewHolder.type ||
                    itemType == TeamFinancesDataViewHolder.type ||
                    itemType == TeamFinancesTotalViewHolder.type ||
                    itemType == TeamFinancesTotalDataViewHolder.type
                ) {
                    TEAM_FINANCES_TABLE_ID
                } else {
                    POOL_PAYOUTS_TABLE_ID
                }
            }

            /**
             * Extra width is never added to the row header column in either table.
             */
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }

            /**
             * The two team header rows and the payouts header row stay pinned while their table
             * scrolls.
             */
            override fun isStickyHeader(position: Int): Boolean {
                val itemType = adapter?.getItemViewType(position)

                return itemType == TeamFinancesPlayerHeaderViewHolder.type ||
                        itemType == TeamFinancesDataHeaderViewHolder.type ||
                        itemType == PoolPayoutsTableHeaderViewHolder.type
            }

            /**
             * Only the data header, data and total data rows lay out side by side. The player rows
             * next to them stay as row headers.
             */
            override fun isStackedHorizontally(position: Int): Boolean {
                val itemType = adapter?.getItemViewType(position)
                return itemType == TeamFinancesDataHeaderViewHolder.type ||
                        itemType == TeamFinancesDataViewHolder.type ||
                        itemType == TeamFinancesTotalDataViewHolder.type
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

        }
    }

    companion object {
        /**
         * Only the two values returned by getTableIdForItem; they need to differ so the layout
         * manager keeps the two tables apart.
         */
        private const val TEAM_FINANCES_TABLE_ID = 0
        private const val POOL_PAYOUTS_TABLE_ID = 1

        /** Builds a bundle containing extras necessary for the fragment to function. */
        fun buildArgs(poolId: String): Bundle {
            // The only argument the fragment reads; without it no view model is created.
            return bundleOf(EXTRA_POOL_ID to poolId)
        }
    }
}
