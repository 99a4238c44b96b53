/*
 * Shows a survivor pool's standings as one scrollable table that switches between active and
 * eliminated players and between rounds. The fragment gets its pool id from arguments, builds a
 * view model for it, then observes payload, error and progress LiveData and turns them into
 * adapter data lists through PicksSurvivorStandingsDataList. Dropdown and segment callbacks from
 * the adapter go back to the view model, and buildTable only redraws once the payload matches the
 * chosen segment and round. A SportsTableLayoutManager renders the table, with sticky headers and
 * horizontal stacking taken from the adapter's view types and one table id per segment. Analytics
 * calls run on resume, on selection changes and on game taps, and are skipped on the resume that
 * follows a configuration change.
 */
package com.cydevia.pickem.standings.survivor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.standings.PicksStandingsFragment
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsPoolPeriodAndSegmentClickListener
import com.cydevia.pickem.standings.pickem.ui.adapter.PicksStandingsItemDecoration
import com.cydevia.pickem.standings.survivor.ui.adapter.PicksSurvivorStandingsDataList
import com.cydevia.pickem.standings.survivor.ui.adapter.SurvivorStandingsAdapter
import com.cydevia.pickem.standings.survivor.ui.model.ISurvivorStandingsPickClickListener
import com.cydevia.pickem.standings.survivor.ui.model.PicksSurvivorStandingsPayload
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsColumnHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsPlayerHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsTableBodyRowViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSurvivorStandingsBinding

private const val EXTRA_POOL_ID = "extraPoolId"

class SurvivorStandingsFragment : Fragment() {

    companion object {
        private const val TAG = "SurvivorStandingsFragment"
        /**
         * Table ids that the layout manager uses to tell the two segments apart when measuring and
         * laying out rows.
         */
        private const val SURVIVOR_ACTIVE_STANDINGS_TABLE_ID = 0
        private const val SURVIVOR_ELIMINATED_STANDINGS_TABLE_ID = 1

        fun buildArgs(poolId: String) = bundleOf(EXTRA_POOL_ID to poolId)
    }

    /**
     * The owner is the back-stack entry for picks_pool_details, reached by going up four parent
     * fragments, so this view model is shared with anything else scoped to that entry; each
     * requireParentFragment throws if the nesting is shallower.
     */
    private val poolHomeViewModel: PicksPoolHomeContainerViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment().requireParentFragment().requireParentFragment().findNavController().getBackStackEntry(R.id.picks_pool_details) })
    private var survivorStandingsViewModel: SurvivorStandingsViewModel? = null
    private var binding: FragmentSurvivorStandingsBinding? = null
    private var layoutManager: SportsTableLayoutManager? = null
    private var adapter: SurvivorStandingsAdapter? = null
    private var shadowDecoration: TableShadowItemDecoration? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurvivorStandingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The view model is created here, before onViewCreated sets up observers; if the arguments
     * lack a pool id it stays null and every later view-model call becomes a no-op.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            val extraPoolId = it.getString(EXTRA_POOL_ID) ?: return@let
            val factory = SurvivorStandingsViewModel.Companion.SurvivorStandingsViewModelFactory(extraPoolId)
            survivorStandingsViewModel = ViewModelProvider(this, factory).get(SurvivorStandingsViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment?.parentFragment as? PicksStandingsFragment)?.setOmnitureData(
            survivorStandingsViewModel?.getOmnitureData(SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE, null, null)
        )
        setUpRecyclerView()
        setUpRefreshLayout()
        setUpObservers()
    }

    private fun setUpRecyclerView() {
        binding?.survivorStandingsRecyclerView?.setHasFixedSize(true)
        setNewAdapterAndLayoutManager()
        binding?.survivorStandingsRecyclerView?.addItemDecoration(PicksStandingsItemDecoration())

        // A placeholder list is shown until the first payload or error arrives.
        adapter?.setDatalist(PicksSurvivorStandingsDataList.buildForFirstLoad())
    }

    /**
     * Used both on first setup and whenever a new data list has a different column count. A fresh
     * info provider is created each time, so the old shadow decoration is removed before one bound
     * to the new provider is added; without that, decorations would pile up.
     */
    private fun setNewAdapterAndLayoutManager() {
        adapter = SurvivorStandingsAdapter(
            getActiveEliminatedClickListener(),
            getInlineErrorRefreshListener(),
            getGlobalMessageClickListener(),
            getSurvivorPickClickListener())
        val infoProvider = getLayoutInfoProvider()
        // Forced extra width is enabled, and the info provider below says not to give that extra
        // width to the row header.
        layoutManager = SportsTableLayoutManager(context).apply {
            setForceExtraWidth(true)
            setLayoutInfoProvider(infoProvider)
        }

        binding?.survivorStandingsRecyclerView?.apply {
            layoutManager = this@SurvivorStandingsFragment.layoutManager
            adapter = this@SurvivorStandingsFragment.adapter
            shadowDecoration?.let { removeItemDecoration(it) }
            this@SurvivorStandingsFragment.context?.also {
                shadowDecoration = TableShadowItemDecoration(it, infoProvider).also { decoration -> addItemDecoration(decoration) }
            }
        }
    }

    /**
     * Standings are refreshed on every resume. Tracking is skipped once after a configuration
     * change (the flag comes from onSaveInstanceState) and the flag is then cleared, so the next
     * ordinary resume tracks again.
     */
    override fun onResume() {
        super.onResume()
        refresh()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        survivorStandingsViewModel?.also {
            if (!it.inConfigChange) {
                survivorStandingsViewModel?.trackCurrentStandingsState()
            }
            it.inConfigChange = false
        }

    }

    private fun setUpRefreshLayout() {
        binding?.survivorStandingsRefreshLayout?.setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))
        binding?.survivorStandingsRefreshLayout?.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * The adapter is detached from the RecyclerView before the binding and the table objects are
     * dropped, so nothing from the old view keeps a reference to them.
     */
    override fun onDestroyView() {
        binding?.survivorStandingsRecyclerView?.adapter = null
        binding = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Each payload observer rebuilds from both payloads plus the current segment and round,
     * reading the other values straight from the view model, so an update to either payload
     * redraws the whole table.
     */
    private fun setUpObservers() {
        survivorStandingsViewModel?.apply {
            getSurvivorActiveStandingsPayloadLiveData().observe(viewLifecycleOwner) { activePayload ->
                buildTable(activePayload, getSurvivorEliminatedStandingsPayloadLiveData().value, getCurrentSegmentLiveData().value, getSelectedRoundIdLiveData().value)
                (parentFragment?.parentFragment as? PicksStandingsFragment)?.setOmnitureData(
                    survivorStandingsViewModel?.getOmnitureData(SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE, null, null)
                )
            }
            getSurvivorEliminatedStandingsPayloadLiveData().observe(viewLifecycleOwner) { eliminatedPayload ->
                buildTable(getSurvivorActiveStandingsPayloadLiveData().value, eliminatedPayload, getCurrentSegmentLiveData().value, getSelectedRoundIdLiveData().value)
                (parentFragment?.parentFragment as? PicksStandingsFragment)?.setOmnitureData(
                    survivorStandingsViewModel?.getOmnitureData(SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED, null, null)
                )
            }
            getRequestProgressLiveData().observe(viewLifecycleOwner) { isLoading ->
                binding?.survivorStandingsRefreshLayout?.isRefreshing = isLoading
            }
            // An active error replaces the table only when the segment is not ELIMINATED, which
            // includes a null segment; the eliminated observer below is the mirror case. The flag
            // passed to buildForError is false for active and true for eliminated.
            getSurvivorActiveStandingsErrorLiveData().observe(viewLifecycleOwner) { error ->
                if (error != null && getCurrentSegmentLiveData().value != SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED) {
                    adapter?.setDatalist(
                        PicksSurvivorStandingsDataList.buildForError(
                            survivorStandingsViewModel?.buildActivePayloadWithSelectedRoundId(),
                            false
                        )
                    )
                }
            }
            getSurvivorEliminatedStandingsErrorLiveData().observe(viewLifecycleOwner) { error ->
                if (error != null && getCurrentSegmentLiveData().value == SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED) {
                    adapter?.setDatalist(
                        PicksSurvivorStandingsDataList.buildForError(
                            survivorStandingsViewModel?.buildEliminatedPayloadWithSelectedRoundId(),
                            true
                        )
                    )
                }
            }
        }
        // The restart event is handled once per TAG: it is skipped if already consumed under this
        // tag, marked consumed, and a refresh runs only when its consumable flag is true.
        poolHomeViewModel.restartPoolResponseLiveData.observe(viewLifecycleOwner) { didRestartPool ->
            didRestartPool?.takeIf { !it.isConsumed(TAG) }?.apply {
                consume(TAG)
                if (consumable) {
                    refresh()
                }
            }
        }
    }

    internal fun buildTable(activePayload: PicksSurvivorStandingsPayload?, eliminatedPayload: PicksSurvivorStandingsPayload?, selectedSegment: SurvivorStandingsViewModel.SurvivorStandingsType?, selectedRoundId: String?) {
        // If the payload isn't accurate for the currently selected dropdowns, then wait for it to be so
        if (isPayloadAccurateForUserSelections(activePayload, eliminatedPayload, selectedSegment, selectedRoundId)) {
                // If the builder returns null the adapter keeps its current list, but the table is
                // still remeasured below.
                PicksSurvivorStandingsDataList.buildTable(
                activePayload,
                eliminatedPayload,
                selectedSegment,
                survivorStandingsViewModel?.getGlobalMessage(),
                context
            )?.let { dataList ->
                if (adapter?.columnCount != dataList.columnCount) {
                    setNewAdapterAndLayoutManager()
                }
                adapter?.setDatalist(dataList)
            }
            layoutManager?.remeasureTable(if (selectedSegment == SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED) SURVIVOR_ELIMINATED_STANDINGS_TABLE_ID else SURVIVOR_ACTIVE_STANDINGS_TABLE_ID)

        }
    }

    /**
     * Example: with ELIMINATED selected and round "r2", an eliminated payload for round "r1"
     * returns false, so the table waits for the "r2" response. A null selected round accepts a
     * payload for any round. Any segment other than ELIMINATED, including null, checks the active
     * payload.
     */
    private fun isPayloadAccurateForUserSelections(
        activePayload: PicksSurvivorStandingsPayload?,
        eliminatedPayload: PicksSurvivorStandingsPayload?,
        selectedSegment: SurvivorStandingsViewModel.SurvivorStandingsType?,
        selectedRoundId: String?
    ) =
        if (selectedSegment == SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED) {
            eliminatedPayload != null && (selectedRoundId == null || eliminatedPayload.standingsSelectedInfo.selectedRoundId == selectedRoundId)
        } else {
            activePayload != null && (selectedRoundId == null || activePayload.standingsSelectedInfo.selectedRoundId == selectedRoundId)
        }

    private fun refresh() {
        survivorStandingsViewModel?.refreshCurrentSegment()
    }

    /**
     * Column-header and player-header rows stick to the top, column-header and body rows are
     * stacked horizontally, and every position reports the table id of the current segment.
     */
    private fun getLayoutInfoProvider() =
        object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun enableStickyHeaderSupport(): Boolean = true

            override fun isStickyHeader(position: Int): Boolean {
                adapter?.getItemViewType(position)?.apply {
                    if (this == SurvivorStandingsColumnHeaderViewHolder.type || this == SurvivorStandingsPlayerHeaderViewHolder.type) {
                        return true
                    }
                }
                return false
            }

            // The position is ignored: the whole list belongs to one table, chosen by the segment
            // currently in the view model.
            override fun getTableIdForItem(position: Int): Int {
                val segment = survivorStandingsViewModel?.getCurrentSegmentLiveData()?.value
                return if (segment == SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED) SURVIVOR_ELIMINATED_STANDINGS_TABLE_ID else SURVIVOR_ACTIVE_STANDINGS_TABLE_ID
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean = false

            override fun isStackedHorizontally(position: Int): Boolean {
                adapter?.getItemViewType(position)?.apply {
                    if (this == SurvivorStandingsColumnHeaderViewHolder.type || this == SurvivorStandingsTableBodyRowViewHolder.type) {
                        return true
                    }
                }
                return false
            }
        }

    /**
     * A dropdown change requests the chosen round for the standings type in standingsTypeLiveData:
     * only ACTIVE goes to the active request, and any other value, including null, requests
     * eliminated standings.
     */
    private fun getActiveEliminatedClickListener() =
        object : IPicksStandingsPoolPeriodAndSegmentClickListener {
            override fun onDropdownSelected(dropdownItemId: String?, dropDownValue: String?) {
                if (survivorStandingsViewModel?.standingsTypeLiveData?.value == SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE) {
                    survivorStandingsViewModel?.requestSurvivorActiveStandings(dropdownItemId)
                } else {
                    survivorStandingsViewModel?.requestSurvivorEliminatedStandings(dropdownItemId)
                }
                // A local val lets the lambda use a stable, smart-cast reference instead of the
                // mutable nullable property.
                val viewModel = survivorStandingsViewModel
                trackPageView { viewModel?.trackCurrentStandingsState(viewModel.standingsTypeLiveData?.value, dropdownItemId, dropDownValue) }
            }

            // Segment titles are matched against string resources. An unknown title throws while
            // Diagnostics is enabled and otherwise falls back to ACTIVE. No request is made here;
            // the table is rebuilt from payloads already held, and buildTable waits if none fits
            // yet.
            override fun onSegmentSelected(segmentTitle: String?, currentDropDown: String?) {
                val segmentType = when (segmentTitle) {
                    getString(R.string.picks_standings_survivor_active_segment) -> SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE
                    getString(R.string.picks_standings_survivor_eliminated_segment) -> SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Segment title not recognized:$segmentTitle")
                        } else {
                            SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE
                        }
                    }
                }
                survivorStandingsViewModel?.setCurrentSegment(segmentType)
                val currentActivePayloadValue = survivorStandingsViewModel?.getSurvivorActiveStandingsPayloadLiveData()?.value
                val currentEliminatedPayloadValue = survivorStandingsViewModel?.getSurvivorEliminatedStandingsPayloadLiveData()?.value
                val selectedRoundId = survivorStandingsViewModel?.getSelectedRoundIdLiveData()?.value

                // Both branches track the same way and differ only in the segment handed to
                // buildTable.
                if (segmentType == SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE) {
                    val viewModel = survivorStandingsViewModel
                    trackPageView { viewModel?.trackCurrentStandingsState(segmentType, selectedRoundId, currentDropDown) }
                    buildTable(currentActivePayloadValue, currentEliminatedPayloadValue, SurvivorStandingsViewModel.SurvivorStandingsType.ACTIVE, selectedRoundId)
                } else {
                    val viewModel = survivorStandingsViewModel
                    trackPageView { viewModel?.trackCurrentStandingsState(segmentType, selectedRoundId, currentDropDown) }
                    buildTable(currentActivePayloadValue, currentEliminatedPayloadValue, SurvivorStandingsViewModel.SurvivorStandingsType.ELIMINATED, selectedRoundId)
                }
            }
        }

    private fun getSurvivorPickClickListener() =
        object : ISurvivorStandingsPickClickListener {
            override fun onStandingPickClicked(cbsEventId: Int, gameTitle: String) {
                survivorStandingsViewModel?.trackGameSelectionClick(cbsEventId.toString(), gameTitle)
                context?.also {
                    // The event id is passed to the game-details screen as a string, the same form
                    // used for tracking.
                    GameDetailsActivity.launchActivity(it, 0, cbsEventId.toString(), false)
                }
            }
        }

    /**
     * Used by inline error rows so the user can retry the current segment.
     */
    private fun getInlineErrorRefreshListener() =
        View.OnClickListener {
            refresh()
        }

    /**
     * Records whether the activity is being recreated for a configuration change, so the view
     * model, which outlives that recreation, can skip tracking on the next onResume.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.also { hostActivity ->
            survivorStandingsViewModel?.inConfigChange = hostActivity.isChangingConfigurations
        }
    }

    /**
     * Starts a new ViewGuidProvider section for this fragment before running the given tracking
     * call; selection handlers wrap their tracking calls in this.
     */
    internal fun trackPageView(trackingFunction: () -> Unit) {
        ViewGuidProvider.getInstance().startSection(this)
        trackingFunction()
    }

    private fun getGlobalMessageClickListener(): IPicksGlobalMessageClickListener {
        return object : IPicksGlobalMessageClickListener {
            override fun onGlobalMessageClicked(url: String) {
                // Uri.parse does not validate the URL. When no installed app can handle the VIEW
                // intent, the ActivityNotFoundException is caught and only logged, so a bad link
                // does not crash the screen.
                try {
                    context?.apply {
                        val globalMessageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(globalMessageIntent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }
}
