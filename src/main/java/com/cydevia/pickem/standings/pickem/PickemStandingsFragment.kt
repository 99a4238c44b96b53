/*
 * Shows a pick'em pool's standings in a RecyclerView as one of two tables, weekly or overall, with
 * the data coming from a PickemStandingsViewModel keyed by the pool id in the fragment arguments.
 * onAttach creates the view model. onViewCreated then builds the adapter and table layout manager,
 * the swipe-refresh layout and the LiveData observers, in that order. Each payload or error
 * observer rebuilds the adapter's data list and asks the layout manager to remeasure one table id,
 * but only while the standings type matches that table. The layout info provider maps adapter view
 * types to table ids, sticky headers and horizontal cell stacking, and the click listeners send
 * dropdown, segment, game and message taps back to the view model or out to other activities.
 */
package com.cydevia.pickem.standings.pickem

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.standings.PicksStandingsFragment
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsPoolPeriodAndSegmentClickListener
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPlayerRowTitleViewHolder
import com.cydevia.pickem.standings.pickem.PickemStandingsViewModel.Companion.PicksStandingsViewModelFactory
import com.cydevia.pickem.standings.pickem.PickemStandingsViewModel.PickemStandingsType
import com.cydevia.pickem.standings.pickem.ui.IPickemStandingsGameClickListener
import com.cydevia.pickem.standings.pickem.ui.adapter.PickemStandingsAdapter
import com.cydevia.pickem.standings.pickem.ui.adapter.PicksStandingsDataList
import com.cydevia.pickem.standings.pickem.ui.adapter.PicksStandingsItemDecoration
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsPayload
import com.cydevia.pickem.standings.pickem.ui.model.PicksWeeklyStandingsPayload
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsColumnRoundHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsPlayersHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsTableBodyViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsGameHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsPlayersHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsTableBodyViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemStandingsBinding

class PickemStandingsFragment : Fragment() {
    /**
     * The layout manager and adapter are always replaced together by setNewAdapterAndLayoutManager
     * and cleared in onDestroyView, so every use goes through a safe call.
     */
    private var layoutManager: SportsTableLayoutManager? = null
    private var adapter: PickemStandingsAdapter? = null
    /**
     * Stays null when the arguments carry no pool id; every view-model call in this class then
     * does nothing.
     */
    private var pickemStandingsViewModel: PickemStandingsViewModel? = null
    private var binding: FragmentPickemStandingsBinding? = null
    /**
     * Kept so a rebuild can remove the previous shadow decoration before adding a new one; without
     * it each rebuild would stack another shadow.
     */
    private var shadowDecoration: TableShadowItemDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPickemStandingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created only when a pool id is present; getBoolean returns false when
        // the ended flag is missing or was stored as null.
        arguments?.getString(EXTRA_POOL_ID)?.let {
            pickemStandingsViewModel = ViewModelProvider(
                this,
                PicksStandingsViewModelFactory(
                    poolId = it, poolHasEnded = arguments?.getBoolean(EXTRA_POOL_HAS_ENDED)
                )
            ).get(PickemStandingsViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment?.parentFragment as? PicksStandingsFragment)?.let {
            it.setOmnitureData(pickemStandingsViewModel?.standingsOverallStateOmniture)
        }
        // The recycler view is set up before the observers, so the adapter and layout manager
        // exist before any observer callback writes to them.
        setUpRecyclerView()
        setUpRefreshLayout()
        setUpObservers()
    }

    private fun setUpRecyclerView() {
        binding?.pickemStandingsRecyclerView?.setHasFixedSize(true)
        setNewAdapterAndLayoutManager()

        binding?.pickemStandingsRecyclerView?.addItemDecoration(PicksStandingsItemDecoration())

        // Build and put placeholder rows into adapter.
        adapter?.setDatalist(PicksStandingsDataList.buildForFirstLoad(pickemStandingsViewModel?.standingsTypeLiveData?.value))
    }

    /**
     * Called once during setup and again from buildWeeklyTable whenever the weekly column count
     * changes.
     */
    private fun setNewAdapterAndLayoutManager() {
        // (Re)build adapter and layout manager.
        adapter = PickemStandingsAdapter(
            getWeekOverallClickListener(), getInlineErrorRefreshListener(), getGlobalMessageClickListener(), getGameClickListener()
        )
        layoutManager = SportsTableLayoutManager(context)
        // The same provider is given to both the layout manager and the shadow decoration, so they
        // agree on table ids and sticky headers.
        val layoutInfoProvider = getLayoutInfoProvider()
        layoutManager?.setForceExtraWidth(true)
        layoutManager?.setLayoutInfoProvider(layoutInfoProvider)

        // The binding may be null, so the receiver of with is nullable and each access needs
        // this@with?.
        with(binding?.pickemStandingsRecyclerView) {
            this@with?.layoutManager = this@PickemStandingsFragment.layoutManager
            this@with?.adapter = this@PickemStandingsFragment.adapter
            // Removes the shadow from a previous build, because the recycler view outlives the
            // adapter and layout manager it holds.
            shadowDecoration?.let { old -> this@with?.removeItemDecoration(old) }
            context?.let {
                val decoration = TableShadowItemDecoration(it, layoutInfoProvider)
                this@with?.addItemDecoration(decoration)
                shadowDecoration = decoration
            }
        }
    }

    private fun setUpObservers() {
        pickemStandingsViewModel?.apply {
            picksStandingsProgressLiveData.observe(viewLifecycleOwner, Observer {
                binding?.pickemStandingsRefreshLayout?.isRefreshing = it // swipe refresh
            })
            picksStandingsErrorLiveData.observe(viewLifecycleOwner, Observer {
                // A null error is ignored. An error is shown only while the weekly tab is active,
                // and it keeps the last weekly payload with the currently selected pool period
                // patched in, so the header rows still render around the error message.
                if (it != null) {
                    if (standingsTypeLiveData.value == PickemStandingsType.WEEKLY) {
                        val weeklyDataList = PicksStandingsDataList.buildForWeeklyError(
                            (picksStandingsPayloadLiveData.value as PicksWeeklyStandingsPayload?)?.setWithNewPoolPeriod(
                                selectedPoolPeriodLiveData.value
                            ),
                            getGlobalMessage(PickemStandingsType.WEEKLY)
                        )
                        adapter?.setDatalist(weeklyDataList)
                        // Remeasuring after every data swap lets column widths follow the new
                        // rows.
                        layoutManager?.remeasureTable(WEEKLY_PICKEM_STANDINGS_TABLE_ID)
                    }
                }
            })
            // Weekly payloads that arrive while the overall tab is shown are not drawn;
            // onSegmentSelected later rebuilds from the value the LiveData still holds.
            picksStandingsPayloadLiveData.observe(viewLifecycleOwner, Observer {
                if (standingsTypeLiveData.value == PickemStandingsType.WEEKLY) {
                    buildWeeklyTable(it)
                    (parentFragment?.parentFragment as? PicksStandingsFragment)?.setOmnitureData(
                        pickemStandingsViewModel?.getOmnitureData(PickemStandingsType.WEEKLY, null, null)
                    )
                }
            })
            picksStandingsOverallErrorLiveData.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // Overall errors are shown only while the overall tab is active, and unlike
                    // the weekly case no payload is kept.
                    if (standingsTypeLiveData.value == PickemStandingsType.OVERALL) {
                        val overallDataList = PicksStandingsDataList.buildForOverallError(
                            getGlobalMessage(PickemStandingsType.OVERALL)
                        )
                        adapter?.setDatalist(overallDataList)
                        layoutManager?.remeasureTable(OVERALL_PICKEM_STANDINGS_TABLE_ID)
                    }
                }
            })
            picksOverallPayloadLiveData.observe(viewLifecycleOwner, Observer {
                if (standingsTypeLiveData.value == PickemStandingsType.OVERALL) {
                    buildOverallTable(it)
                    (parentFragment?.parentFragment as? PicksStandingsFragment)?.setOmnitureData(
                        pickemStandingsViewModel?.getOmnitureData(PickemStandingsType.OVERALL, null, null)
                    )
                }
            })

            // Swipe refresh is disabled for the overall tab and for a null type.
            standingsTypeLiveData.observe(viewLifecycleOwner, Observer {
                // Allow swipe-refresh when on the weekly standings tab only
                binding?.pickemStandingsRefreshLayout?.isEnabled = it == PickemStandingsType.WEEKLY
            })
        }
    }

    private fun setUpRefreshLayout() {
        binding?.pickemStandingsRefreshLayout?.apply {
            setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(requireContext()))
            setOnRefreshListener {
                refresh()
            }
        }
    }

    private fun getLayoutInfoProvider() : SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            /**
             * The game headers and body rows of both tables are laid out as horizontally scrolling
             * cells; player headers, row titles and other rows are not.
             */
            override fun isStackedHorizontally(position: Int): Boolean {
                val viewType = adapter?.getItemViewType(position)
                return PickemWeeklyStandingsGameHeaderViewHolder.type == viewType ||
                        PickemWeeklyStandingsTableBodyViewHolder.type == viewType ||
                        PickemOverallStandingsColumnRoundHeaderViewHolder.type == viewType ||
                        PickemOverallStandingsTableBodyViewHolder.type == viewType
            }

            /**
             * Extra table width is never given to the row header column.
             */
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }

            // Returns true when views at this position should be sticky headers.
            override fun isStickyHeader(position: Int): Boolean {
                val viewType = adapter?.getItemViewType(position)
                return PickemWeeklyStandingsPlayersHeaderViewHolder.type == viewType ||
                        PickemWeeklyStandingsGameHeaderViewHolder.type == viewType ||
                        PickemOverallStandingsColumnRoundHeaderViewHolder.type == viewType ||
                        PickemOverallStandingsPlayersHeaderViewHolder.type == viewType
            }

            /**
             * Overall view types map to table 1. A row title maps to table 1 only if the next
             * position holds an overall body row: a title at position 4 followed by an overall
             * body at 5 gives 1. Every other row, including placeholders and messages, falls back
             * to the weekly table 0.
             */
            override fun getTableIdForItem(position: Int): Int {
                val viewType = adapter?.getItemViewType(position)
                if (PickemOverallStandingsColumnRoundHeaderViewHolder.type == viewType ||
                        PickemOverallStandingsPlayersHeaderViewHolder.type == viewType ||
                        PickemOverallStandingsTableBodyViewHolder.type == viewType) {
                    return OVERALL_PICKEM_STANDINGS_TABLE_ID
                }
                // A row title belongs to the overall table when an overall body row follows it.
                if (PicksStandingsPlayerRowTitleViewHolder.type == viewType &&
                    adapter?.getItemViewType(position + 1) == PickemOverallStandingsTableBodyViewHolder.type) {
                    return OVERALL_PICKEM_STANDINGS_TABLE_ID
                }
                return WEEKLY_PICKEM_STANDINGS_TABLE_ID
            }

            override fun enableStickyHeaderSupport(): Boolean = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, not only the first one.
        refresh()

        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // inConfigChange is set in onSaveInstanceState on the view model, which survives rotation.
        // For example, a rotation sets it true, the recreated fragment skips tracking on resume,
        // and the reset below lets the next ordinary resume track again.
        if (pickemStandingsViewModel?.inConfigChange == false) {
            pickemStandingsViewModel?.trackCurrentStandingsState()
        }
        pickemStandingsViewModel?.inConfigChange = false
    }

    override fun onDestroyView() {
        // The adapter is detached before references are dropped, because the fragment instance can
        // outlive its view.
        binding?.pickemStandingsRecyclerView?.adapter = null
        binding = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    // Builds data for overall pickem standings table and notifies layout / adapter accordingly
    @VisibleForTesting
    internal fun buildOverallTable(overallPayload: PickemOverallStandingsPayload?){
        // A null payload leaves the current rows untouched.
        overallPayload?.let {
            val overallDataList = PicksStandingsDataList.build(
                overallPayload, pickemStandingsViewModel?.getGlobalMessage(PickemStandingsType.OVERALL)
            )
            adapter?.setDatalist(overallDataList)
            layoutManager?.remeasureTable(OVERALL_PICKEM_STANDINGS_TABLE_ID)
        }
    }

    // Builds data for weekly pickem standings table and notifies layout / adapter accordingly
    @VisibleForTesting
    internal fun buildWeeklyTable(weeklyStandingsPayload: PicksWeeklyStandingsPayload?) {
        weeklyStandingsPayload?.let { weeklyPayload ->
            val weeklyDataList = PicksStandingsDataList.build(
                weeklyPayload,
                pickemStandingsViewModel?.getGlobalMessage(PickemStandingsType.WEEKLY),
                context
            )

            // Rebuild adapter and layout manager when the column count changes.
            if (adapter == null || adapter?.columnCount != weeklyDataList.columnCount) {
                setNewAdapterAndLayoutManager()
            }
            adapter?.setDatalist(weeklyDataList)
            layoutManager?.remeasureTable(WEEKLY_PICKEM_STANDINGS_TABLE_ID)
        }
    }

    private fun refresh() {
        pickemStandingsViewModel?.refreshCurrentSegment()
    }

    private fun getWeekOverallClickListener(): IPicksStandingsPoolPeriodAndSegmentClickListener {
        return object : IPicksStandingsPoolPeriodAndSegmentClickListener {
            /**
             * Requests standings for the chosen pool period first, then records a weekly page view
             * with the selected week label.
             */
            override fun onDropdownSelected(dropdownItemId: String?, dropDownValue: String?) {
                pickemStandingsViewModel?.requestStandings(
                    poolPeriodId = dropdownItemId,
                    dropDownValue = dropDownValue
                )
                trackPageView {
                    pickemStandingsViewModel?.trackCurrentStandingsState(
                        PickemStandingsType.WEEKLY, dropdownItemId, dropDownValue,
                        pickemStandingsViewModel?.selectedWeekLabelLiveData?.value
                    )
                }
            }

            override fun onSegmentSelected(segmentTitle: String?, currentDropDown: String?) {
                // Segment titles are matched against string resources. An unknown title throws
                // only when diagnostics are enabled; otherwise it falls back to weekly.
                val newPickemStandingsType = when (segmentTitle) {
                    getString(R.string.picks_standings_weekly) -> PickemStandingsType.WEEKLY
                    getString(R.string.picks_standings_overall) -> PickemStandingsType.OVERALL
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Segment title not recognized:$segmentTitle")
                        }
                        PickemStandingsType.WEEKLY
                    }
                }
                // The segment is set before rebuilding, so the observers' type checks match the
                // newly shown table.
                pickemStandingsViewModel?.setCurrentSegment(
                    newPickemStandingsType
                )
                // Rebuild table if we can
                if (newPickemStandingsType == PickemStandingsType.OVERALL) {
                    buildOverallTable(pickemStandingsViewModel?.picksOverallPayloadLiveData?.value)
                }
                else {
                    buildWeeklyTable(pickemStandingsViewModel?.picksStandingsPayloadLiveData?.value)
                }
                trackPageView {
                    pickemStandingsViewModel?.trackCurrentStandingsState(
                        newPickemStandingsType,
                        pickemStandingsViewModel?.selectedPoolPeriodLiveData?.value,
                        currentDropDown
                    )
                }
            }
        }
    }

    private fun getGameClickListener(): IPickemStandingsGameClickListener {
        return object : IPickemStandingsGameClickListener {
            override fun onGameClicked(cbsEventId: Int, leagueInt: Int, gameTitle: String?) {
                // Nothing is tracked or launched when the fragment has no context; the numeric
                // event id is passed on as a string.
                context?.let {
                    pickemStandingsViewModel?.trackIndividualGameSelected(cbsEventId.toString(), gameTitle)
                    GameDetailsActivity.launchActivity(it, leagueInt, cbsEventId.toString(), false)
                }
            }
        }
    }

    private fun getInlineErrorRefreshListener(): View.OnClickListener {
        return View.OnClickListener {
            refresh()
        }
    }

    /**
     * Records whether the activity is being recreated for a configuration change, which onResume
     * reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            pickemStandingsViewModel?.inConfigChange = it.isChangingConfigurations
        }
    }

    // Starts a new view guid section, then runs the given tracking call.
    @VisibleForTesting
    internal fun trackPageView(trackingFunction: () -> Unit) {
        // Each tracking call runs inside a fresh view guid section started for this fragment.
        ViewGuidProvider.startSection(this)
        trackingFunction()
    }

    private fun getGlobalMessageClickListener(): IPicksGlobalMessageClickListener {
        return object : IPicksGlobalMessageClickListener {
            override fun onGlobalMessageClicked(url: String) {
                // The message url is opened with ACTION_VIEW; when no activity can handle it, a
                // warning is logged instead of the app crashing.
                try {
                    context?.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                }
                catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    companion object {
        private const val TAG = "PickemStandingsFragment"

        /**
         * These argument keys must match between buildArgs and onAttach.
         */
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_POOL_HAS_ENDED = "extraPoolHasEnded"

        /**
         * Table ids shared by remeasureTable calls and getTableIdForItem; the two must agree for
         * the right table to be remeasured.
         */
        private const val WEEKLY_PICKEM_STANDINGS_TABLE_ID = 0
        private const val OVERALL_PICKEM_STANDINGS_TABLE_ID = 1

        /**
         * A null poolHasEnded is stored as null and reads back as false in onAttach.
         */
        fun buildArgs(poolId: String, poolHasEnded: Boolean?) : Bundle {
            return bundleOf(
                EXTRA_POOL_ID to poolId, EXTRA_POOL_HAS_ENDED to poolHasEnded
            )
        }
    }
}
