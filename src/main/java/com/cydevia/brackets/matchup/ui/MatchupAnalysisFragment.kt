/*
 * Shows the matchup analysis for one bracket game as an animated bottom sheet around a
 * RecyclerView, and lets the user pick a winner that is written back to the bracket entry.
 * onAttach reads the arguments made by buildArgs and gets the activity-scoped
 * BracketEntryViewModel first. It then gets the fragment-scoped MatchupAnalysisViewModel, which
 * needs the entry model's game id and stored pick. onViewCreated restores saved selection state
 * and wires observers that feed the adapter, toolbar title, progress bar and error snackbar.
 * Adapter callbacks forward taps to the matchup view model, and the selection is saved as a pick
 * when the sheet is closed or the fragment pauses.
 */
package com.cydevia.brackets.matchup.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel.Companion.BracketEntryViewModelFactory
import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisItemDecoration
import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.brackets.matchup.ui.model.OnMatchupAnalysisInjuredPlayerExpandListener
import com.cydevia.brackets.matchup.ui.model.OnPlayInTeamSelectedListener
import com.cydevia.brackets.matchup.ui.model.OnWinningTeamSelectedListener
import com.cydevia.brackets.matchup.viewmodel.MatchupAnalysisViewModel
import com.cydevia.brackets.matchup.viewmodel.MatchupAnalysisViewModel.Companion.MatchupAnalysisViewModelFactory
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.common.bottomsheet.AnimatedBottomSheetFragment
import com.cydevia.common.bottomsheet.BottomSheetAnimationViewModel
import com.cydevia.common.matchupanalysis.OnPreviousGamesExpandCollapseClickedListener
import com.cydevia.common.utils.SnackbarUtils.Companion.showSnackbar
import com.cydevia.common.utils.SnackbarUtils.SnackbarRetry
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketsMatchupAnalysisBinding

private const val TAG = "MatchupAnalysisFragment"

class MatchupAnalysisFragment : AnimatedBottomSheetFragment() {
    /**
     * Argument and saved-state keys. The LEFT keys hold the top team and the RIGHT keys hold the
     * bottom team, and onAttach reads them back as home and away.
     */
    companion object {
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_SELECTION_STATE_MODEL = "extraSelectionStateModel"
        private const val EXTRA_LEFT_TEAM_ABBREV = "extraLeftTeamAbbrev"
        private const val EXTRA_RIGHT_TEAM_ABBREV = "extraRightTeamAbbrev"
        private const val EXTRA_LEFT_PLAY_IN_TEAM_ABBREV = "extraLeftPlayInTeamAbbrev"
        private const val EXTRA_RIGHT_PLAY_IN_TEAM_ABREV = "extraRightPlayInTeamAbbrev"
        private const val EXTRA_LEFT_TEAM_SEED = "extraLeftTeamSeed"
        private const val EXTRA_RIGHT_TEAM_SEED = "extraRightTeamSeed"
        private const val EXTRA_MATCHUP_ROUND = "extraMatchupRound"
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_TOP_SLOT_ID = "extraTopSlotId"
        private const val EXTRA_BOTTOM_SLOT_ID = "extraBottomSlotId"
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_HAS_ANIMATED_INTRO = "extraHasAnimatedIntro"

        /**
         * Required values go straight into the bundle. Nullable values are put only when present,
         * so onAttach reads a missing key back as null.
         */
        fun buildArgs(
            topTeamAbbrev: String,
            bottomTeamAbbrev: String,
            topPlayInTeamAbbrev: String?,
            bottomPlayInTeamAbbrev: String?,
            topTeamSeed: String?,
            bottomTeamSeed: String?,
            round: String?,
            poolId: String,
            topSlotId: Int,
            bottomSlotId: Int,
            entryId: String,
            gameUid: String
        ) = bundleOf(
            EXTRA_GAME_UID to gameUid,
            EXTRA_LEFT_TEAM_ABBREV to topTeamAbbrev,
            EXTRA_RIGHT_TEAM_ABBREV to bottomTeamAbbrev,
            EXTRA_POOL_ID to poolId,
            EXTRA_TOP_SLOT_ID to topSlotId,
            EXTRA_BOTTOM_SLOT_ID to bottomSlotId,
            EXTRA_ENTRY_ID to entryId,
        ).apply {
            topPlayInTeamAbbrev?.let { putString(EXTRA_LEFT_PLAY_IN_TEAM_ABBREV, it) }
            bottomPlayInTeamAbbrev?.let { putString(EXTRA_RIGHT_PLAY_IN_TEAM_ABREV, it) }
            topTeamSeed?.let { putString(EXTRA_LEFT_TEAM_SEED, it) }
            bottomTeamSeed?.let { putString(EXTRA_RIGHT_TEAM_SEED, it) }
            round?.let { putString(EXTRA_MATCHUP_ROUND, it) }
        }
    }

    private var binding: FragmentBracketsMatchupAnalysisBinding? = null
    private var entryViewModel: BracketEntryViewModel? = null
    private var matchupAnalysisViewModel: MatchupAnalysisViewModel? = null
    private var snackBar: Snackbar? = null
    /**
     * Tracking data for this screen. onAttach sets its bracket attributes, and onResume hands it
     * to the entry view model.
     */
    private val omnitureData = OmnitureData.newInstance("bracket matchup analysis", null)
    /**
     * Created at construction, before any view model exists. The listeners read the view model
     * properties only when they are invoked, so a tap before onAttach has set them does nothing.
     */
    private val adapter = MatchupAnalysisRecyclerAdapter(
        getTeamSelectedListener(),
        getPlayInTeamSelectedListener(),
        getLastTenGamesExpandCollapseListener(),
        getOnInjuredPlayerCollapseClickListener()
    )

    /**
     * Runs the sponsor visibility check again on every scroll step, so the sponsor row is recorded
     * as soon as it scrolls into view.
     */
    private val sponsorScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkForPixelTracking()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)

        val homeTeamAbbrev = arguments?.getString(EXTRA_LEFT_TEAM_ABBREV)
        val awayTeamAbbrev = arguments?.getString(EXTRA_RIGHT_TEAM_ABBREV)
        val homePlayInTeamAbbrev = arguments?.getString(EXTRA_LEFT_PLAY_IN_TEAM_ABBREV)
        val awayPlayInTeamAbbrev = arguments?.getString(EXTRA_RIGHT_PLAY_IN_TEAM_ABREV)
        val homeTeamSeed = arguments?.getString(EXTRA_LEFT_TEAM_SEED)
        val awayTeamSeed = arguments?.getString(EXTRA_RIGHT_TEAM_SEED)
        val roundForCompletedMatchup = arguments?.getString(EXTRA_MATCHUP_ROUND)
        // Bundle.getInt returns 0 for a missing key, so these two are null only when arguments
        // itself is null.
        val homeSlotId = arguments?.getInt(EXTRA_TOP_SLOT_ID)
        val awaySlotId = arguments?.getInt(EXTRA_BOTTOM_SLOT_ID)
        val poolId = arguments?.getString(EXTRA_POOL_ID)
        val gameUid = arguments?.getString(EXTRA_GAME_UID)
        val entryId = arguments?.getString(EXTRA_ENTRY_ID)

        // ViewModelProvider returns an existing BracketEntryViewModel from the activity if one is
        // already there, and the factory is then ignored. The pool type comes from the activity's
        // intent, not from this fragment's arguments.
        SafeLet.safeLet(gameUid, entryId) { gameUid, entryId ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let {
                PoolType.fromString(it)
            }
            entryViewModel = ViewModelProvider(
                requireActivity(),
                BracketEntryViewModelFactory(
                    gameUid,
                    entryId,
                    poolType
                )
            )[BracketEntryViewModel::class.java]
            val leagueCode = getLeagueCodeFromGameInstance(gameUid)
            omnitureData.setBracketsAttributes(leagueCode, poolType == PoolType.CHALLENGE)
        } ?: run {
            // Without diagnostics, a missing gameUid or entryId leaves entryViewModel null. The
            // matchup view model is then never created either, and every later view model call is
            // a no-op.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(
                    "Missing entryId for BracketEntryViewModel",
                )
            }

        }

        // Stored pick for this slot pair, if any. It is passed to the matchup view model as the
        // winner it starts with.
        val preselectedWinner: Int? = SafeLet.safeLet(
            homeSlotId,
            awaySlotId
        ) { homeSlotId, awaySlotId ->
            entryViewModel?.getPickedWinnerForMatchup(homeSlotId, awaySlotId)
        }

        // This block reads gameUid from entryViewModel, so it runs only if the entry model was
        // created above. A null league code makes the lambda yield null, which also sends control
        // to the run branch.
        SafeLet.safeLet(
            homeTeamAbbrev,
            awayTeamAbbrev,
            poolId,
            entryViewModel?.gameUid
        ) { homeTeamAbbrev, awayTeamAbbrev, poolId, gameUid ->
            getLeagueCodeFromGameInstance(gameUid)?.let { leagueCode ->
                matchupAnalysisViewModel =
                    ViewModelProvider(
                        this,
                        MatchupAnalysisViewModelFactory(
                            gameUid,
                            homeTeamAbbrev,
                            awayTeamAbbrev,
                            homePlayInTeamAbbrev,
                            awayPlayInTeamAbbrev,
                            homeTeamSeed,
                            awayTeamSeed,
                            roundForCompletedMatchup,
                            poolId,
                            homeSlotId,
                            awaySlotId,
                            preselectedWinner?.toString(),
                            leagueCode
                        )
                    )[MatchupAnalysisViewModel::class.java]
            }
        } ?: run {
            // Without diagnostics the matchup view model stays null. Nothing then observes it and
            // the sheet never animates in, so only the progress indicator set in initViews is ever
            // shown.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(
                    "Missing homeTeamAbbrev and/or awayTeamAbbrev",
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBracketsMatchupAnalysisBinding.inflate(inflater, container, false)
        binding?.bracketsMatchupAnalysisToolbar?.applyEdgeToEdgeInsets(consumeInsetsForAllChildViews = true)
        // The recycler takes the bottom system bar inset as padding. With clipToPadding off, rows
        // scroll under the bar while the last row can still scroll clear of it. Returning CONSUMED
        // stops the insets from reaching the recycler's children.
        binding?.bracketsMatchupAnalysisRecycler?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (view as RecyclerView).apply {
                    clipToPadding = false
                    updatePadding(bottom = insets.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Saved values overwrite the view model's. This matters after process recreation, when the
        // view model is new. After a plain configuration change the same values are simply written
        // back.
        savedInstanceState?.let {
            matchupAnalysisViewModel?.hasAnimatedIntro = it.getBoolean(
                    EXTRA_HAS_ANIMATED_INTRO
                )
            BundleCompat.getParcelable(
                it,
                EXTRA_SELECTION_STATE_MODEL,
                MatchupAnalysisSelectionStateModel::class.java
            )?.let { model ->
                matchupAnalysisViewModel?.setSelectionModel(model)
            }
        }

        matchupAnalysisViewModel?.matchupAnalysisTitleLiveData?.observe(viewLifecycleOwner) {
            binding?.bracketsMatchupAnalysisToolbarTitle?.text = it
        }

        matchupAnalysisViewModel?.matchupAnalysisDataListLiveData?.observe(viewLifecycleOwner) {
            adapter.dataList = it
            // Expanding or collapsing the last ten games changes row heights. Item decorations are
            // therefore invalidated in a post, after the next layout, so dividers redraw at the
            // new positions. The flag is then cleared so ordinary updates skip this step.
            if (matchupAnalysisViewModel?.isLastTenGamesExpandCollapseTriggered() == true) {
                binding?.bracketsMatchupAnalysisRecycler?.post {
                    binding?.bracketsMatchupAnalysisRecycler?.invalidateItemDecorations()
                }
                matchupAnalysisViewModel?.clearLastTenGamesExpandCollapseTriggered()
            }
            // Posted so the sponsor visibility is checked only after the new list has been laid
            // out.
            binding?.bracketsMatchupAnalysisRecycler?.post { checkForPixelTracking() }
        }

        matchupAnalysisViewModel?.matchupAnalysisErrorLiveData?.observe(
            viewLifecycleOwner,
        ) {
            // Null errors are ignored, and only a non-null value shows the retry snackbar.
            if (it != null) {
                showError()
            }
        }

        matchupAnalysisViewModel?.isLoadingLiveData?.observe(viewLifecycleOwner) {
            binding?.matchupAnalysisProgress?.isVisible = it
        }
        // Changing the expanded set makes the view model rebuild its list. The new list reaches
        // the adapter through the data list observer above.
        matchupAnalysisViewModel?.expandedInjuredPlayersLiveData?.observe(viewLifecycleOwner) {
            matchupAnalysisViewModel?.rebuildMatchupAnalysisDatalist()
        }
    }

    /**
     * The snackbar is kept in a field so that refresh and onDestroy can dismiss it. Retry does
     * nothing when the fragment no longer has a live context.
     */
    private fun showError() {
        binding?.bracketsMatchupAnalysisRecycler?.let {
            snackBar = showSnackbar(
                view = it,
                messageRes = R.string.brackets_matchup_analysis_error,
                action = object : SnackbarRetry {
                    override fun retry() {
                        this@MatchupAnalysisFragment.getContextIfAlive() ?: return
                        refresh()
                    }
                })
        }
    }

    override fun onPause() {
        activity?.let {
            // Records whether this pause is part of a configuration change. If it is not, the
            // sponsor-viewed flag is reset so a later visibility check can set it again.
            matchupAnalysisViewModel?.inConfigurationChange = it.isChangingConfigurations
            if (!it.isChangingConfigurations) {
                matchupAnalysisViewModel?.setInvescoSponsorViewed(false)
            }
        }
        matchupAnalysisViewModel?.selectionModel?.let {
            // On pause, a selection is saved only when one side is chosen. The close button saves
            // the selection model whatever its state.
            if (it.isLeftTeamSelected || it.isRightTeamSelected) {
                savePick(it)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new view section in the entry view model and hands over this
        // screen's tracking data. During a configuration change the state is not tracked again and
        // the sponsor check is skipped.
        entryViewModel?.let {
            it.triggerNewViewGuidSection()
            it.omnitureData = omnitureData
            if (it.inConfigChange) {
                return
            } else {
                omnitureData.trackState(TAG)
            }
        }
        if (entryViewModel?.inConfigChange == true) {
            return
        }
        checkForPixelTracking()
    }

    /**
     * Dismisses the error snackbar and shows progress until isLoadingLiveData hides it. It then
     * asks the view model to fetch again.
     */
    private fun refresh() {
        snackBar?.dismiss()
        snackBar = null
        binding?.matchupAnalysisProgress?.isVisible = true
        matchupAnalysisViewModel?.refreshMatchupAnalysis()
    }

    private fun initViews() {
        binding?.bracketsMatchupAnalysisToolbar?.let {
            it.clipToOutline = true
        }
        // Bottom sheet setup waits for the first layout with a non-zero height, and the listener
        // then removes itself so the animation runs once. The view model is used as the animation
        // state holder only if it implements BottomSheetAnimationViewModel.
        binding?.bracketsMatchupAnalysisRoot?.let { rootView ->
            rootView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.bracketsMatchupAnalysisRoot?.let { root ->
                        if (root.measuredHeight > 0) {
                            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            (matchupAnalysisViewModel as? BottomSheetAnimationViewModel)?.let {
                                setUpAndAnimateBottomSheet(
                                    binding?.bracketsMatchupAnalysisSheet,
                                    root,
                                    it
                                )
                            }
                        }
                    }
                }
            })
        }
        // Saves the current selection before hiding the sheet, which it does by setting the sheet
        // behavior's state to hidden.
        binding?.bracketsMatchupAnalysisToolbarClose?.setOnClickListener {
            matchupAnalysisViewModel?.selectionModel?.let {
                savePick(it)
            }
            binding?.bracketsMatchupAnalysisSheet?.let {
                BottomSheetBehavior.from(it)
                    .apply { state = BottomSheetBehavior.STATE_HIDDEN }
            }

        }
        context?.let {
            binding?.bracketsMatchupAnalysisRecycler?.addItemDecoration(
                MatchupAnalysisItemDecoration(
                    it
                )
            )
        }
        // Progress starts visible and stays so until isLoadingLiveData reports false.
        binding?.matchupAnalysisProgress?.isVisible = true
        binding?.bracketsMatchupAnalysisRecycler?.adapter = adapter
        binding?.bracketsMatchupAnalysisRecycler?.addOnScrollListener(sponsorScrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null selection model is written as null, and BundleCompat returns null for it on
        // restore, so nothing is applied.
        outState.putParcelable(
            EXTRA_SELECTION_STATE_MODEL,
            matchupAnalysisViewModel?.selectionModel
        )
        outState.putBoolean(
            EXTRA_HAS_ANIMATED_INTRO,
            matchupAnalysisViewModel?.hasAnimatedIntro ?: false
        )
        super.onSaveInstanceState(outState)
    }

    // Marks the sponsor item as viewed once its position is within the visible range
    private fun checkForPixelTracking() {
        (binding?.bracketsMatchupAnalysisRecycler?.layoutManager as? LinearLayoutManager)?.let {
            // A null index means there is no sponsor row. The check uses the layout manager's
            // visible range: index 6 with rows 2 to 7 visible marks the row viewed. An empty list
            // reports -1 for both ends, so it never matches.
            matchupAnalysisViewModel?.getInvescoSponsorIndex()?.let { index ->
                if (index in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                    // runOnUiThread runs the update at once when it is already on the main thread,
                    // and posts it otherwise.
                    activity?.runOnUiThread {
                        matchupAnalysisViewModel?.setInvescoSponsorViewed(true)
                    }
                }
            }
        }
    }

    /**
     * Dismisses any snackbar and detaches the scroll listener before releasing the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        snackBar?.dismiss()
        snackBar = null
        binding?.bracketsMatchupAnalysisRecycler?.removeOnScrollListener(sponsorScrollListener)
        binding = null
    }

    /**
     * Compares, as strings, the id the view model derives for the selection with the pick stored
     * in the entry for the same slot pair. toIntOrNull drops a non-numeric id, so only a changed
     * numeric selection is written. Example: with a stored pick of 12, a selection that resolves
     * to 7 calls makePick with 7.
     */
    private fun savePick(selectionState: MatchupAnalysisSelectionStateModel) {
        val newSelection = matchupAnalysisViewModel?.getTopTeamSelectedId(selectionState)
        val storedPick: Int? = SafeLet.safeLet(
            selectionState.leftTeam.slotId,
            selectionState.rightTeam.slotId
        ) { homeSlotId, awaySlotId ->
            entryViewModel?.getPickedWinnerForMatchup(homeSlotId, awaySlotId)
        }
        // A selection that resolves to null or to the pick already stored writes nothing.
        // Clearing a selection therefore never removes a pick already stored.
        if (newSelection != storedPick?.toString()) {
            SafeLet.safeLet(
                selectionState.leftTeam.slotId,
                selectionState.rightTeam.slotId,
                newSelection?.toIntOrNull(),
            ) { homeSlotId, awaySlotId, selectedId ->
                entryViewModel?.makePick(homeSlotId, awaySlotId, selectedId)
            }
        }
    }


    private fun getTeamSelectedListener(): OnWinningTeamSelectedListener {
        return object : OnWinningTeamSelectedListener {
            /**
             * Logs the tap, then stores the selected abbreviation in the matchup view model. A
             * null abbreviation is passed on unchanged.
             */
            override fun onWinningTeamPicked(selectedTeamAbbrev: String?) {
                entryViewModel?.omnitureData?.trackAction_matchupAnalysisClick(
                    "matchup",
                    "team selection"
                )
                matchupAnalysisViewModel?.setSelectedWinningTeam(selectedTeamAbbrev)
            }
        }
    }

    private fun getPlayInTeamSelectedListener(): OnPlayInTeamSelectedListener {
        return object : OnPlayInTeamSelectedListener {
            override fun onPlayInTeamSelected(playInTeamAbbrev: String) {
                matchupAnalysisViewModel?.setSelectedPlayInTeam(playInTeamAbbrev)
            }
        }
    }

    private fun getLastTenGamesExpandCollapseListener(): OnPreviousGamesExpandCollapseClickedListener {
        return object : OnPreviousGamesExpandCollapseClickedListener {
            /**
             * Forwards the team and its new expanded state. The view model sets the trigger flag
             * that the data list observer checks.
             */
            override fun onTeamExpandCollapseToggle(teamAbbrev: String, isExpanded: Boolean) {
                matchupAnalysisViewModel?.expandOrCollapseLastTenGamesTeam(teamAbbrev, isExpanded)
            }
        }
    }

    private fun getOnInjuredPlayerCollapseClickListener(): OnMatchupAnalysisInjuredPlayerExpandListener {
        return object : OnMatchupAnalysisInjuredPlayerExpandListener {
            /**
             * Toggles the player in a copy of the current expanded ids: with a and b expanded,
             * tapping b leaves only a. A new list is set so the LiveData emits and its observer
             * rebuilds the rows.
             */
            override fun onInjuredPlayerExpandClicked(playerId: String) {
                matchupAnalysisViewModel?.let {
                    val expandedIds = ArrayList<String>().apply {
                        addAll(
                            it.expandedInjuredPlayersLiveData.value ?: emptyList()
                        )
                    }
                    if (expandedIds.contains(playerId)) {
                        expandedIds.remove(playerId)
                    } else {
                        expandedIds.add(playerId)
                    }
                    it.setExpandedInjuredPlayersLiveData(expandedIds)
                }
            }
        }
    }
}

