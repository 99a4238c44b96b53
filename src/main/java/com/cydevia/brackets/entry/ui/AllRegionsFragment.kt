/*
 * Shows a whole bracket entry on one screen: four regions of fifteen game cells each (eight, four,
 * two and one per round) plus a final-four block, with each cell colored by its pick state and the
 * picked teams shown as logos. onAttach builds or reuses an activity-scoped BracketEntryViewModel
 * from the fragment arguments. onCreateView binds the region and final-four sub-bindings onto one
 * inflated root, and onViewCreated fills the gameViews table and wires observers, connectors and
 * region taps. Each entryLiveData emission resets every cell to a base state and rebuilds
 * slotIdPairsToViews, which the lock-dependent pick passes then use to find cells by matchup slot
 * pair. onDestroyView drops all view references, so view work must stay inside the view lifecycle.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.view.AllRegionsGameCellView
import com.cydevia.brackets.entry.ui.view.AllRegionsTeamCellView
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.EntryPayload
import com.cydevia.brackets.entry.viewmodel.RankedTeam
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.getLeagueDescFromGameInstance
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpyRoundGame
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.retrofit.GenericCall
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketAllRegionsBottomLeftBinding
import com.cysario.sclib.databinding.BracketAllRegionsBottomRightBinding
import com.cysario.sclib.databinding.BracketAllRegionsFinalFourBinding
import com.cysario.sclib.databinding.BracketAllRegionsTopLeftBinding
import com.cysario.sclib.databinding.BracketAllRegionsTopRightBinding
import com.cysario.sclib.databinding.FragmentBracketsAllRegionsBinding
import com.cysario.sclib.databinding.PicksGlobalMessageViewBinding
import java.util.Locale

/**
 * Holds the view-side state for one entry: the bindings and cell tables live from onCreateView to
 * onDestroyView, while entryViewModel and omnitureData live as long as the fragment instance.
 */
class AllRegionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the five region sub-bindings and
     * globalMessageBinding are all bound to this binding's root.
     */
    private var fragmentBinding: FragmentBracketsAllRegionsBinding? = null
    /**
     * The region sub-bindings are created with bind() on the shared root rather than inflated, so
     * they hold views that already sit inside fragmentBinding's tree.
     */
    private var blBinding: BracketAllRegionsBottomLeftBinding? = null
    private var brBinding: BracketAllRegionsBottomRightBinding? = null
    private var tlBinding: BracketAllRegionsTopLeftBinding? = null
    private var trBinding: BracketAllRegionsTopRightBinding? = null
    private var ffBinding: BracketAllRegionsFinalFourBinding? = null
    private var globalMessageBinding: PicksGlobalMessageViewBinding? = null
    /**
     * Maps each bracket position to its rows of cells, one row per round with games in order, so
     * gameViews[p][r][g] is meant to line up with round r, game g of entry.getGroupByPosition(p);
     * filled once in setupGameViews and cleared in onDestroyView.
     */
    private val gameViews = HashMap<BracketPosition, List<List<AllRegionsGameCellView>>>()

    /**
     * Stays null when the entry id or game uid argument is missing, and every use below goes
     * through ?.let, so with no view model the screen simply shows no state.
     */
    private var entryViewModel: BracketEntryViewModel? = null

    /**
     * Lookup from a game's two participant slot ids, in participant order, to the cell showing it;
     * rebuilt on every entry emission and read by the pre-lock and post-lock pick passes, which
     * build their keys from matchupSlots in list order, so both sides must use the same order.
     */
    private var slotIdPairsToViews: HashMap<Pair<Int?, Int?>, AllRegionsGameCellView>? = null

    /**
     * Created once per fragment instance with the fixed "bracket entry full" name; onAttach adds
     * league and challenge attributes, and onResume hands it to the view model and tracks state
     * with it.
     */
    private val omnitureData = OmnitureData.newInstance("bracket entry full", null)

    // region Lifecycle

    companion object {
        // Used both as the log tag for Diagnostics warnings and as the state name passed to
        // omnitureData.trackState.
        private const val TAG = "AllRegionsFragment"

        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_GAME_UID = "extraGameUid"

        // Both values are required: onAttach only creates the view model when both argument
        // strings are present, so callers must always pass both.
        fun buildArgs(gameUid: String, entryId: String) = bundleOf(EXTRA_ENTRY_ID to entryId, EXTRA_GAME_UID to gameUid)
    }

    /**
     * Runs before any view exists, so entryViewModel is ready by the time onViewCreated wires the
     * observers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The block receives the entry id and game uid read from the arguments; if it does not
        // run, entryViewModel stays null for the whole fragment.
        SafeLet.safeLet(arguments?.getString(EXTRA_ENTRY_ID), arguments?.getString(EXTRA_GAME_UID)) { entryId, gameUid ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let { dataStr ->
                PoolType.fromString(dataStr)
            }

            // The challenge flag is true only when the activity's pool-type extra parses to
            // CHALLENGE; a missing extra gives a null poolType and so false.
            omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), poolType == PoolType.CHALLENGE)

            // The factory carries gameUid, entryId and poolType, but ViewModelProvider only calls
            // it when no BracketEntryViewModel exists yet for this activity.
            val viewModelFactory = BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, poolType)
            // Scoping to requireActivity means other fragments of the same activity that ask for
            // this class get the same instance, so picks and entry data are shared with the region
            // screens this one navigates to.
            entryViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(BracketEntryViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        fragmentBinding = FragmentBracketsAllRegionsBinding.inflate(inflater, container, false)
        // Every sub-binding looks up its views inside the same root, so all of them depend on the
        // included layouts being present in the inflated fragment layout.
        trBinding = BracketAllRegionsTopRightBinding.bind(fragmentBinding!!.root)
        tlBinding = BracketAllRegionsTopLeftBinding.bind(fragmentBinding!!.root)
        blBinding = BracketAllRegionsBottomLeftBinding.bind(fragmentBinding!!.root)
        brBinding = BracketAllRegionsBottomRightBinding.bind(fragmentBinding!!.root)
        ffBinding = BracketAllRegionsFinalFourBinding.bind(fragmentBinding!!.root)
        // Unlike the other bindings this one is only bound when fragmentBinding is non-null, which
        // it always is at this point because it was just assigned.
        globalMessageBinding = fragmentBinding?.let {
            PicksGlobalMessageViewBinding.bind(it.root)
        }
        // The returned root is the view that the region and final-four bindings above point into.
        return fragmentBinding!!.root
    }

    /**
     * setupGameViews has to fill gameViews before the first entry reaches
     * setAllGameViewBaseStates; the observer only receives values once the view lifecycle is
     * started, which comes after this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGameViews()
        setupObservers(viewLifecycleOwner)
        setupConnectors()
        setupRegionClickHandling()
        // Starts with the tiebreaker highlight hidden; the entry observer then shows it again only
        // when a tiebreaker is missing while picks exist.
        hideTiebreakerMissingHighlight()
    }

    /**
     * Runs on every resume, including returns from the region screens, so the view model gets this
     * fragment's omnitureData each time it becomes visible again.
     */
    override fun onResume() {
        super.onResume()

        entryViewModel?.let {
            // Called on every resume, before the configuration-change check, so it is not skipped
            // on rotation.
            it.triggerNewViewGuidSection()
            it.omnitureData = omnitureData
            if (!it.inConfigChange) {
                // pixel and Omniture state are not tracked again on configuration changes
                it.pixelTrackingUrl?.let { pixelTrackingUrl -> GenericCall.call(pixelTrackingUrl) }
                // Tracks the state under TAG, and only on resumes that the view model does not
                // flag as part of a configuration change.
                omnitureData.trackState(TAG)
            }
        }
    }

    // endregion

    // region ViewModel observers

    private fun setupObservers(viewLifecycleOwner: LifecycleOwner) {
        // Nothing is observed when entryViewModel is null, leaving every cell in its layout
        // default.
        entryViewModel?.let { viewModel ->
            viewModel.entryLiveData.observe(viewLifecycleOwner, Observer { myBracketEntry ->
                setAllGameViewBaseStates(myBracketEntry)

                // Region labels are rewritten on every emission, so a changed region name shows up
                // without recreating the view.
                setRegionNames(myBracketEntry)

                // Entries that do not support a tiebreaker hide the field entirely rather than
                // showing a placeholder.
                if (myBracketEntry.supportsTieBreaker()) {
                    ffBinding?.let {
                        it.bracketAllTiebreaker.visibility = View.VISIBLE
                        // A null or empty value is treated as missing and shown as "--" through
                        // the same format string used for a real value.
                        val tiebreakerValue = viewModel.getTieBreakerValue()
                        with(it.bracketAllTiebreaker) {
                            text = when {
                                // Highlight rule: shown only while the entry is unlocked and the
                                // pick list is non-empty; this counts pick entries even when their
                                // teamId is null.
                                tiebreakerValue.isNullOrEmpty() -> {
                                    // tiebreaker missing -- highlight UI if there have been picks
                                    if (!myBracketEntry.isLocked && viewModel.getListOfPicks().isNotEmpty()) {
                                        showTiebreakerMissingHighlight()
                                    } else {
                                        hideTiebreakerMissingHighlight()
                                    }
                                    // The placeholder keeps the label layout the same whether or
                                    // not a tiebreaker was entered.
                                    SportCaster.getInstance().getString(R.string.regions_tiebreaker_value, "--")
                                }
                                else -> {
                                    // tiebreaker valid -- ensure no highlight
                                    hideTiebreakerMissingHighlight()
                                    SportCaster.getInstance().getString(R.string.regions_tiebreaker_value, tiebreakerValue)
                                }
                            }
                        }
                    }
                } else {
                    // hide tiebreaker view if it doesn't apply
                    ffBinding?.let {
                        it.bracketAllTiebreaker.visibility = View.GONE
                    }
                }

                // Locked entries are scored against real game results; unlocked ones only mark
                // which games have a pick, and both passes rely on the base states set by
                // setAllGameViewBaseStates above.
                if (myBracketEntry.isLocked) {
                    setPicksPostLock(myBracketEntry)
                } else {
                    setPicksPreLock()
                }

                // Logos are filled after the cell states, in order: each region's winner in the
                // final four, the two finalists, then the champion.
                setFinalFourTeamLogoPicks(viewLifecycleOwner, myBracketEntry)
                setSemiFinalTeamLogoPicks(viewLifecycleOwner, myBracketEntry)
                setFinalTeamLogoPick(viewLifecycleOwner, myBracketEntry)
            })
        }

        // The global message is read once at setup and not observed, so a change after the view is
        // created is not shown until the view is rebuilt; a null or blank message hides the
        // container.
        entryViewModel?.getGlobalMessage()?.let { message ->
            if (message.isNotBlank()) {
                globalMessageBinding?.picksGlobalMessage?.text = message
                globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(true)
            } else {
                globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(false)
            }
        } ?: run {
            globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(false)
        }
    }

    /**
     * Each tap area opens the region container for one position; both middle areas open
     * FINAL_FOUR, and every tap passes this screen's destination id along with the action.
     */
    private fun setupRegionClickHandling() {
        fragmentBinding?.let {
            it.bracketAllRegionsClickAreaTopLeft.setOnClickListener {
                // Taps do nothing when no view model exists, because the arguments come from its
                // gameUid and entryId.
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.TOP_LEFT))
                }
            }
            it.bracketAllRegionsClickAreaTopRight.setOnClickListener {
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.TOP_RIGHT))
                }
            }
            it.bracketAllRegionsClickAreaBottomLeft.setOnClickListener {
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.BOTTOM_LEFT))
                }
            }
            it.bracketAllRegionsClickAreaBottomRight.setOnClickListener {
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.BOTTOM_RIGHT))
                }
            }
            it.bracketAllRegionsClickAreaMiddle.setOnClickListener {
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.FINAL_FOUR))
                }
            }
            it.bracketAllRegionsClickAreaMiddleSquare.setOnClickListener {
                entryViewModel?.let { viewModel ->
                    findNavController().safeNavigate(R.id.action_all_regions_to_region_container,
                            R.id.bracket_all_regions_dest,
                            RegionContainerFragment.buildArgs(viewModel.gameUid, viewModel.entryId, BracketPosition.FINAL_FOUR))
                }
            }
        }
    }

    // endregion

    // region Pick handling shared logic

    private fun setPicksPreLock() {
        // Marks each cell whose game has a picked team; picks without exactly two slots or without
        // a teamId are skipped, as are pairs with no cell in slotIdPairsToViews.
        entryViewModel?.let { viewModel ->
            viewModel.getListOfPicks()?.let { picks ->
                picks.forEach { entryPick ->
                    if (entryPick.matchupSlots.size == 2) {
                        // The key is built in matchupSlots order, so a pick stored as (second,
                        // first) would not find a cell registered as (first, second).
                        val slotIdFirst = entryPick.matchupSlots[0]
                        val slotIdSecond = entryPick.matchupSlots[1]
                        if (entryPick.teamId != null) {
                            // A missing cell yields null here and the call is skipped through ?.,
                            // so picks for games not on this screen are ignored.
                            val gameView = slotIdPairsToViews?.get(Pair(slotIdFirst, slotIdSecond))
                            gameView?.setPickedPreEvent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores every two-slot pick against the entry's game data; branch order matters, for example
     * a pick of team 5 in a finished game won by team 7 is incorrect, won by 5 is correct, and
     * finished with no winner is cleared.
     */
    private fun setPicksPostLock(entry: EntryPayload) {
        entryViewModel?.let { viewModel ->
            viewModel.getListOfPicks()?.let { picks ->
                picks.forEach { entryPick ->
                    if (entryPick.matchupSlots.size == 2) {
                        val slotIdFirst = entryPick.matchupSlots[0]
                        val slotIdSecond = entryPick.matchupSlots[1]

                        // Unlike the pre-lock pass, both slot ids must be non-null here because
                        // they are also used to look up the bracket game.
                        if (slotIdFirst != null && slotIdSecond != null) {
                            val gameView = slotIdPairsToViews?.get(Pair(slotIdFirst, slotIdSecond))
                            // May be null when the entry has no game for this slot pair; then only
                            // the missing-pick branch can mark the cell, otherwise it is cleared.
                            val bracketGame = entry.getBracketGame(slotIdFirst, slotIdSecond)

                            when {
                                // game is currently live, do not render correct/incorrect picks
                                // regardless of what was picked
                                bracketGame?.eventStatus == 1 -> {
                                    gameView?.setLive()
                                }
                                // missing pick, incorrect
                                entryPick.teamId == null -> {
                                    // A locked entry with no team for this game counts as
                                    // incorrect unless the game is live.
                                    gameView?.setIncorrectPick()
                                }
                                // game is over
                                bracketGame != null && EventStatus.hasFinished(bracketGame.eventStatus) -> {
                                    // A finished game with no recorded winner clears the mark
                                    // instead of guessing either way.
                                    val winningTeamId = bracketGame.winningTeamId
                                    if (winningTeamId == null) {
                                        gameView?.clearCorrectIncorrect()
                                    } else if (winningTeamId == entryPick.teamId) {
                                        gameView?.setCorrectPick()
                                    } else {
                                        gameView?.setIncorrectPick()
                                    }
                                }
                                // team eliminated but game not complete, incorrect
                                bracketGame != null && entry.isTeamIdEliminated(entryPick.teamId) -> {
                                    // Marks a pick as wrong early when its team is already out,
                                    // even though this game has not finished.
                                    gameView?.setIncorrectPick()
                                }
                                else -> {
                                    // game not complete
                                    gameView?.clearCorrectIncorrect()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For each region the last game of the last round is the region final, and its pick is drawn
     * in that region's final-four team slot; regions with no group, rounds or games are skipped.
     */
    private fun setFinalFourTeamLogoPicks(viewLifecycleOwner: LifecycleOwner, entry: EntryPayload) {
        ffBinding?.let { finalFourViewBinding ->
            listOf(
                Pair(BracketPosition.TOP_LEFT, finalFourViewBinding.bracketAllFinalFourTopLeftTeam),
                Pair(BracketPosition.BOTTOM_LEFT, finalFourViewBinding.bracketAllFinalFourBottomLeftTeam),
                Pair(BracketPosition.TOP_RIGHT, finalFourViewBinding.bracketAllFinalFourTopRightTeam),
                Pair(BracketPosition.BOTTOM_RIGHT, finalFourViewBinding.bracketAllFinalFourBottomRightTeam)
            ).forEach { teamImageEntry ->
                entry.getGroupByPosition(teamImageEntry.first)?.rounds?.lastOrNull()?.games?.lastOrNull()?.let { participants ->
                    applyTeamPickToTeamView(viewLifecycleOwner, participants, teamImageEntry.second)
                }
            }
        }
    }

    /**
     * Takes the first round of the FINAL_FOUR group and maps game index 0 to the left finalist
     * view and index 1 to the right, so it expects at most two games; null games are skipped.
     */
    private fun setSemiFinalTeamLogoPicks(viewLifecycleOwner: LifecycleOwner, entry: EntryPayload) {
        ffBinding?.let { finalFourViewBinding ->
            listOf(finalFourViewBinding.bracketAllFinalFourLeftChampTeam, finalFourViewBinding.bracketAllFinalFourRightChampTeam).let { teamViews ->
                entry.getGroupByPosition(BracketPosition.FINAL_FOUR)?.rounds?.firstOrNull()?.games?.let { games ->
                    games.forEachIndexed { index, game ->
                        game?.let {
                            // teamViews has exactly two entries, so the game index must stay below
                            // two.
                            val teamView = teamViews[index]
                            applyTeamPickToTeamView(viewLifecycleOwner, game, teamView)
                        }
                    }
                }
            }
        }
    }

    /**
     * The champion slot shows the pick for the last game of the last FINAL_FOUR round.
     */
    private fun setFinalTeamLogoPick(viewLifecycleOwner: LifecycleOwner, entry: EntryPayload) {
        ffBinding?.let { finalFourViewBinding ->
            entry.getGroupByPosition(BracketPosition.FINAL_FOUR)?.rounds?.lastOrNull()?.games?.lastOrNull()?.let { participants ->
                applyTeamPickToTeamView(viewLifecycleOwner, participants, finalFourViewBinding.bracketAllFinalFourChampTeam)
            }
        }
    }

    /**
     * Finds the pick for a game by its two participant slot ids and either loads that team's logo
     * into teamView or sets an empty or missing-pick background; games without exactly two
     * participants leave the view untouched.
     */
    private fun applyTeamPickToTeamView(viewLifecycleOwner: LifecycleOwner, gameParticipants: PrimpyRoundGame, teamView: AllRegionsTeamCellView) {
        // all participants should have slots, neither null
        gameParticipants.gameParticipants?.takeIf { it.size == 2 }?.let { participants ->
            entryViewModel?.let { viewModel ->
                val slotIdFirst = participants[0]?.slotId
                // Both participants must carry a slot id; a game with an unknown participant is
                // not matched to any pick.
                val slotIdSecond = participants[1]?.slotId
                if (slotIdFirst != null && slotIdSecond != null) {
                    // Picks match when every one of their slots is one of the two participants, so
                    // order does not matter here; note that all on an empty matchupSlots list is
                    // also true.
                    val pick = viewModel.getListOfPicks().firstOrNull { pick ->
                        pick.matchupSlots.all { it == slotIdFirst || it == slotIdSecond }
                    }
                    // Only a pick with a team loads a logo; a pick with no team and no pick at all
                    // both take the no-team branch below.
                    if (pick?.teamId != null) {
                        // picked team id
                        viewModel.tournamentTeamsLiveData.observe(viewLifecycleOwner, object : Observer<List<RankedTeam>> {
                            // Called with the latest team list once the view lifecycle is started;
                            // if the list never arrives, no logo is set.
                            override fun onChanged(teams: List<RankedTeam>) {
                                viewModel.tournamentTeamsLiveData.removeObserver(this)
                                // The pick's numeric teamId is compared as text against the team's
                                // id string, so a team whose id is not a plain number never
                                // matches.
                                teams.find { it.team.cbsId == pick.teamId.toString() }?.let { rankedTeam ->
                                    // set logo
                                    with(teamView) {
                                        // Clears the empty-cell background before any image is
                                        // set, so the logo is not drawn on top of it.
                                        setBackground(null)
                                        viewModel.entryLiveData.getValue()?.let { entry ->
                                            // First Four games can cause the pick to display as the NCAA tournament logo until the First Four game is final
                                            if (entry.isPlayInTeam(pick.teamId) && !entry.isFirstFourGameFinal(pick.teamId)) {
                                                // For a play-in team whose first-four game is not
                                                // final, a fixed logo is shown instead; the return
                                                // leaves onChanged so no team logo loads over it.
                                                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ncaa_logo))
                                                return
                                            }
                                        }
                                        // With no league description for this game uid no logo is
                                        // loaded, but the background has already been cleared.
                                        getLeagueDescFromGameInstance(viewModel.gameUid)?.let { leagueDesc ->
                                            val teamLogoImageUrlSync = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, rankedTeam.team.cbsAbbrev)
                                            // The league signature is passed along with the URL,
                                            // so logos are loaded per league.
                                            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), this, teamLogoImageUrlSync)
                                        }
                                    }
                                }
                            }
                        })
                    } else {
                        // no picked team id
                        if (viewModel.getListOfPicks().all { it.teamId == null }) {
                            // No pick in the list has a team (or the list is empty), so every slot
                            // gets the plain empty-cell background with no image.
                            teamView.apply {
                                setBackground(ContextCompat.getDrawable(context, R.drawable.bracket_all_regions_team_cell_background))
                                setImageDrawable(null)
                            }
                        } else {
                            // Some picks exist but not this one: the dark missing background is
                            // set only while unlocked, and a locked entry keeps whatever
                            // background the view already has.
                            if (!viewModel.isEntryLocked()) {
                                teamView.apply {
                                    setBackground(ContextCompat.getDrawable(context, R.drawable.bracket_all_regions_team_missing_cell_dark_background))
                                }
                            }
                            // The image is cleared in both locked and unlocked cases, so no stale
                            // logo from an earlier emission stays visible.
                            teamView.setImageDrawable(null)
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Shared UI update logic

    private fun setRegionNames(entry: EntryPayload) {
        // A null or empty region name yields a null label from buildRegionLabel, which clears any
        // earlier text.
        tlBinding?.bracketAllTopLeftRegionLabel?.setText(buildRegionLabel(entry.getRegionName(BracketPosition.TOP_LEFT)))
        trBinding?.bracketAllTopRightRegionLabel?.setText(buildRegionLabel(entry.getRegionName(BracketPosition.TOP_RIGHT)))
        blBinding?.bracketAllBottomLeftRegionLabel?.setText(buildRegionLabel(entry.getRegionName(BracketPosition.BOTTOM_LEFT)))
        brBinding?.bracketAllBottomRightRegionLabel?.setText(buildRegionLabel(entry.getRegionName(BracketPosition.BOTTOM_RIGHT)))
        ffBinding?.bracketAllFinalFourRegionLabel?.setText(buildRegionLabel(entry.getRegionName(BracketPosition.FINAL_FOUR)))

        // hide region images on small screens
        if (Configuration.getSwDp() < 360) {
            // Applies below 360 smallest-width dp; nothing here sets the images back to visible,
            // so they stay hidden for the life of the view.
            tlBinding?.bracketAllTopLeftRegionImg?.visibility = View.GONE
            trBinding?.bracketAllTopRightRegionImg?.visibility = View.GONE
            blBinding?.bracketAllBottomLeftRegionImg?.visibility = View.GONE
            brBinding?.bracketAllBottomRightRegionImg?.visibility = View.GONE
            ffBinding?.bracketAllFinalFourRegionImg?.visibility = View.GONE
        }
    }

    /**
     * Uppercases with Locale.ROOT so the result does not depend on the device language, then
     * underlines it; for example "East" becomes "EAST" with an underline over positions 0 to 4.
     */
    private fun buildRegionLabel(regionName: String?): CharSequence? {
        return if (!regionName.isNullOrEmpty()) {
            SpannableString.valueOf(regionName.uppercase(Locale.ROOT)).apply {
                setSpan(UnderlineSpan(), 0, regionName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Null rather than an empty string, so the caller's setText clears the label.
            null
        }
    }

    /**
     * Sets the highlight layer to full opacity (alpha 255); does nothing when the background is
     * not a LayerDrawable or has no layer with that id.
     */
    private fun showTiebreakerMissingHighlight() {
        (ffBinding?.bracketAllTiebreaker?.background as? LayerDrawable)?.findDrawableByLayerId(R.id.tie_breaker_missing_highlight)?.alpha = 0xff
    }

    /**
     * Alpha 0 makes the highlight layer fully transparent while leaving it in place, so show and
     * hide can toggle it without rebuilding the background.
     */
    private fun hideTiebreakerMissingHighlight() {
        (ffBinding?.bracketAllTiebreaker?.background as? LayerDrawable)?.findDrawableByLayerId(R.id.tie_breaker_missing_highlight)?.alpha = 0x00
    }

    // endregion

    private fun setupConnectors() {
        // Pairs each game cell with the next-round cell it feeds and hands the list to the layout:
        // in every region eight first-round cells go two by two into four, four into two, and two
        // into one, giving fourteen pairs per region and 56 in all; it only runs when all five
        // region bindings are bound.
        blBinding?.let { blBinding ->
            brBinding?.let { brBinding ->
                tlBinding?.let { tlBinding ->
                    ffBinding?.let { fBinding ->
                        trBinding?.let { trBinding ->
                            fragmentBinding?.allRegionsConstraintLayout?.setGameViewsToConnect(listOf(
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G1, tlBinding.bracketAllTopLeftRegionR2G1),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G2, tlBinding.bracketAllTopLeftRegionR2G1),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G3, tlBinding.bracketAllTopLeftRegionR2G2),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G4, tlBinding.bracketAllTopLeftRegionR2G2),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G5, tlBinding.bracketAllTopLeftRegionR2G3),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G6, tlBinding.bracketAllTopLeftRegionR2G3),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G7, tlBinding.bracketAllTopLeftRegionR2G4),
                                    Pair(tlBinding.bracketAllTopLeftRegionR1G8, tlBinding.bracketAllTopLeftRegionR2G4),
                                    Pair(tlBinding.bracketAllTopLeftRegionR2G1, tlBinding.bracketAllTopLeftRegionR3G1),
                                    Pair(tlBinding.bracketAllTopLeftRegionR2G2, tlBinding.bracketAllTopLeftRegionR3G1),
                                    Pair(tlBinding.bracketAllTopLeftRegionR2G3, tlBinding.bracketAllTopLeftRegionR3G2),
                                    Pair(tlBinding.bracketAllTopLeftRegionR2G4, tlBinding.bracketAllTopLeftRegionR3G2),
                                    Pair(tlBinding.bracketAllTopLeftRegionR3G1, tlBinding.bracketAllTopLeftRegionR4G1),
                                    Pair(tlBinding.bracketAllTopLeftRegionR3G2, tlBinding.bracketAllTopLeftRegionR4G1),

                                    Pair(blBinding.bracketAllBottomLeftRegionR1G1, blBinding.bracketAllBottomLeftRegionR2G1),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G2, blBinding.bracketAllBottomLeftRegionR2G1),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G3, blBinding.bracketAllBottomLeftRegionR2G2),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G4, blBinding.bracketAllBottomLeftRegionR2G2),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G5, blBinding.bracketAllBottomLeftRegionR2G3),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G6, blBinding.bracketAllBottomLeftRegionR2G3),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G7, blBinding.bracketAllBottomLeftRegionR2G4),
                                    Pair(blBinding.bracketAllBottomLeftRegionR1G8, blBinding.bracketAllBottomLeftRegionR2G4),
                                    Pair(blBinding.bracketAllBottomLeftRegionR2G1, blBinding.bracketAllBottomLeftRegionR3G1),
                                    Pair(blBinding.bracketAllBottomLeftRegionR2G2, blBinding.bracketAllBottomLeftRegionR3G1),
                                    Pair(blBinding.bracketAllBottomLeftRegionR2G3, blBinding.bracketAllBottomLeftRegionR3G2),
                                    Pair(blBinding.bracketAllBottomLeftRegionR2G4, blBinding.bracketAllBottomLeftRegionR3G2),
                                    Pair(blBinding.bracketAllBottomLeftRegionR3G1, blBinding.bracketAllBottomLeftRegionR4G1),
                                    Pair(blBinding.bracketAllBottomLeftRegionR3G2, blBinding.bracketAllBottomLeftRegionR4G1),


                                    Pair(trBinding.bracketAllTopRightRegionR1G1, trBinding.bracketAllTopRightRegionR2G1),
                                    Pair(trBinding.bracketAllTopRightRegionR1G2, trBinding.bracketAllTopRightRegionR2G1),
                                    Pair(trBinding.bracketAllTopRightRegionR1G3, trBinding.bracketAllTopRightRegionR2G2),
                                    Pair(trBinding.bracketAllTopRightRegionR1G4, trBinding.bracketAllTopRightRegionR2G2),
                                    Pair(trBinding.bracketAllTopRightRegionR1G5, trBinding.bracketAllTopRightRegionR2G3),
                                    Pair(trBinding.bracketAllTopRightRegionR1G6, trBinding.bracketAllTopRightRegionR2G3),
                                    Pair(trBinding.bracketAllTopRightRegionR1G7, trBinding.bracketAllTopRightRegionR2G4),
                                    Pair(trBinding.bracketAllTopRightRegionR1G8, trBinding.bracketAllTopRightRegionR2G4),
                                    Pair(trBinding.bracketAllTopRightRegionR2G1, trBinding.bracketAllTopRightRegionR3G1),
                                    Pair(trBinding.bracketAllTopRightRegionR2G2, trBinding.bracketAllTopRightRegionR3G1),
                                    Pair(trBinding.bracketAllTopRightRegionR2G3, trBinding.bracketAllTopRightRegionR3G2),
                                    Pair(trBinding.bracketAllTopRightRegionR2G4, trBinding.bracketAllTopRightRegionR3G2),
                                    Pair(trBinding.bracketAllTopRightRegionR3G1, trBinding.bracketAllTopRightRegionR4G1),
                                    Pair(trBinding.bracketAllTopRightRegionR3G2, trBinding.bracketAllTopRightRegionR4G1),

                                    Pair(brBinding.bracketAllBottomRightRegionR1G1, brBinding.bracketAllBottomRightRegionR2G1),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G2, brBinding.bracketAllBottomRightRegionR2G1),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G3, brBinding.bracketAllBottomRightRegionR2G2),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G4, brBinding.bracketAllBottomRightRegionR2G2),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G5, brBinding.bracketAllBottomRightRegionR2G3),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G6, brBinding.bracketAllBottomRightRegionR2G3),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G7, brBinding.bracketAllBottomRightRegionR2G4),
                                    Pair(brBinding.bracketAllBottomRightRegionR1G8, brBinding.bracketAllBottomRightRegionR2G4),
                                    Pair(brBinding.bracketAllBottomRightRegionR2G1, brBinding.bracketAllBottomRightRegionR3G1),
                                    Pair(brBinding.bracketAllBottomRightRegionR2G2, brBinding.bracketAllBottomRightRegionR3G1),
                                    Pair(brBinding.bracketAllBottomRightRegionR2G3, brBinding.bracketAllBottomRightRegionR3G2),
                                    Pair(brBinding.bracketAllBottomRightRegionR2G4, brBinding.bracketAllBottomRightRegionR3G2),
                                    Pair(brBinding.bracketAllBottomRightRegionR3G1, brBinding.bracketAllBottomRightRegionR4G1),
                                    Pair(brBinding.bracketAllBottomRightRegionR3G2, brBinding.bracketAllBottomRightRegionR4G1)
                            ))

                            // The final-four semifinal game cells are paired with their finalist
                            // team views and passed separately through
                            // setGameViewsWithForkedConnectors.
                            fragmentBinding?.allRegionsConstraintLayout?.setGameViewsWithForkedConnectors(listOf(
                                    Pair(fBinding.bracketAllFinalFourLeftChampGame, fBinding.bracketAllFinalFourLeftChampTeam),
                                    Pair(fBinding.bracketAllFinalFourRightChampGame, fBinding.bracketAllFinalFourRightChampTeam)
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the position to rounds to cells table used by setAllGameViewBaseStates; the row order
     * and cell order must match the round and game order in the entry's groups, because cells are
     * picked purely by index.
     */
    private fun setupGameViews() {
        blBinding?.let { blBinding ->
            brBinding?.let { brBinding ->
                ffBinding?.let { fBinding ->
                    tlBinding?.let { tlBinding ->
                        trBinding?.let { trBinding ->
                            gameViews[BracketPosition.TOP_LEFT] = listOf(
                                    listOf(
                                            tlBinding.bracketAllTopLeftRegionR1G1,
                                            tlBinding.bracketAllTopLeftRegionR1G2,
                                            tlBinding.bracketAllTopLeftRegionR1G3,
                                            tlBinding.bracketAllTopLeftRegionR1G4,
                                            tlBinding.bracketAllTopLeftRegionR1G5,
                                            tlBinding.bracketAllTopLeftRegionR1G6,
                                            tlBinding.bracketAllTopLeftRegionR1G7,
                                            tlBinding.bracketAllTopLeftRegionR1G8
                                    ),
                                    listOf(
                                            tlBinding.bracketAllTopLeftRegionR2G1,
                                            tlBinding.bracketAllTopLeftRegionR2G2,
                                            tlBinding.bracketAllTopLeftRegionR2G3,
                                            tlBinding.bracketAllTopLeftRegionR2G4
                                    ),
                                    listOf(
                                            tlBinding.bracketAllTopLeftRegionR3G1,
                                            tlBinding.bracketAllTopLeftRegionR3G2
                                    ),
                                    listOf(
                                            tlBinding.bracketAllTopLeftRegionR4G1
                                    )
                            )
                            // Same layout as TOP_LEFT: rows of eight, four, two and one cell for
                            // rounds one to four.
                            gameViews[BracketPosition.TOP_RIGHT] = listOf(
                                    listOf(
                                            trBinding.bracketAllTopRightRegionR1G1,
                                            trBinding.bracketAllTopRightRegionR1G2,
                                            trBinding.bracketAllTopRightRegionR1G3,
                                            trBinding.bracketAllTopRightRegionR1G4,
                                            trBinding.bracketAllTopRightRegionR1G5,
                                            trBinding.bracketAllTopRightRegionR1G6,
                                            trBinding.bracketAllTopRightRegionR1G7,
                                            trBinding.bracketAllTopRightRegionR1G8
                                    ),
                                    listOf(
                                            trBinding.bracketAllTopRightRegionR2G1,
                                            trBinding.bracketAllTopRightRegionR2G2,
                                            trBinding.bracketAllTopRightRegionR2G3,
                                            trBinding.bracketAllTopRightRegionR2G4
                                    ),
                                    listOf(
                                            trBinding.bracketAllTopRightRegionR3G1,
                                            trBinding.bracketAllTopRightRegionR3G2
                                    ),
                                    listOf(
                                            trBinding.bracketAllTopRightRegionR4G1
                                    )
                            )
                            gameViews[BracketPosition.BOTTOM_LEFT] = listOf(
                                    listOf(
                                            blBinding.bracketAllBottomLeftRegionR1G1,
                                            blBinding.bracketAllBottomLeftRegionR1G2,
                                            blBinding.bracketAllBottomLeftRegionR1G3,
                                            blBinding.bracketAllBottomLeftRegionR1G4,
                                            blBinding.bracketAllBottomLeftRegionR1G5,
                                            blBinding.bracketAllBottomLeftRegionR1G6,
                                            blBinding.bracketAllBottomLeftRegionR1G7,
                                            blBinding.bracketAllBottomLeftRegionR1G8
                                    ),
                                    listOf(
                                            blBinding.bracketAllBottomLeftRegionR2G1,
                                            blBinding.bracketAllBottomLeftRegionR2G2,
                                            blBinding.bracketAllBottomLeftRegionR2G3,
                                            blBinding.bracketAllBottomLeftRegionR2G4
                                    ),
                                    listOf(
                                            blBinding.bracketAllBottomLeftRegionR3G1,
                                            blBinding.bracketAllBottomLeftRegionR3G2
                                    ),
                                    listOf(
                                            blBinding.bracketAllBottomLeftRegionR4G1
                                    )
                            )
                            gameViews[BracketPosition.BOTTOM_RIGHT] = listOf(
                                    listOf(
                                            brBinding.bracketAllBottomRightRegionR1G1,
                                            brBinding.bracketAllBottomRightRegionR1G2,
                                            brBinding.bracketAllBottomRightRegionR1G3,
                                            brBinding.bracketAllBottomRightRegionR1G4,
                                            brBinding.bracketAllBottomRightRegionR1G5,
                                            brBinding.bracketAllBottomRightRegionR1G6,
                                            brBinding.bracketAllBottomRightRegionR1G7,
                                            brBinding.bracketAllBottomRightRegionR1G8
                                    ),
                                    listOf(
                                            brBinding.bracketAllBottomRightRegionR2G1,
                                            brBinding.bracketAllBottomRightRegionR2G2,
                                            brBinding.bracketAllBottomRightRegionR2G3,
                                            brBinding.bracketAllBottomRightRegionR2G4
                                    ),
                                    listOf(
                                            brBinding.bracketAllBottomRightRegionR3G1,
                                            brBinding.bracketAllBottomRightRegionR3G2
                                    ),
                                    listOf(
                                            brBinding.bracketAllBottomRightRegionR4G1
                                    )
                            )
                            // FINAL_FOUR has two rows: the two semifinal game cells, then the
                            // championship cell; the team logo views are not part of this table.
                            gameViews[BracketPosition.FINAL_FOUR] = listOf(
                                    listOf(
                                            fBinding.bracketAllFinalFourLeftChampGame,
                                            fBinding.bracketAllFinalFourRightChampGame
                                    ),
                                    listOf(
                                            fBinding.bracketAllFinalFourChampGame
                                    )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every position's rounds and games by index against gameViews, sets each cell's base
     * state and registers it in slotIdPairsToViews; the pick passes that follow only refine cells
     * that were registered here.
     */
    private fun setAllGameViewBaseStates(entry: EntryPayload) {
        // A fresh map each emission, so slot pairs from an earlier entry state never point to
        // cells in this pass.
        slotIdPairsToViews = hashMapOf()
        // Positions are visited in a fixed list; a position with no gameViews row or no group in
        // the entry is skipped.
        listOf(BracketPosition.TOP_LEFT, BracketPosition.BOTTOM_LEFT, BracketPosition.TOP_RIGHT, BracketPosition.BOTTOM_RIGHT, BracketPosition.FINAL_FOUR).forEach { position ->
            gameViews[position]?.let { rounds ->
                entry.getGroupByPosition(position)?.rounds?.forEachIndexed { index, round ->
                    if (index >= rounds.size) {
                        // More rounds in the data than rows of views are logged and skipped; the
                        // labeled return only ends this index and the loop continues.
                        Diagnostics.w(TAG, "Missing round views?")
                        return@forEachIndexed
                    } else {
                        val pairs = rounds[index]
                        round?.games?.forEachIndexed { idx, game ->
                            if (idx >= pairs.size) {
                                // Same for games: surplus games beyond the row's cells are logged
                                // and skipped one by one.
                                Diagnostics.w(TAG, "Missing game views?")
                                return@forEachIndexed
                            } else {
                                val gameView = pairs[idx]
                                // Games without exactly two participants, or with a missing slot
                                // id, get no base state and no map entry, so the pick passes never
                                // reach their cells.
                                game?.gameParticipants?.takeIf { it.size == 2 }?.let { participant ->
                                    // participant may not be null, and slotId may not be null
                                    if (participant[0]?.slotId != null && participant[1]?.slotId != null) {
                                        participant[0]?.slotId?.let { slotIdFirst ->
                                            participant[1]?.slotId?.let { slotIdSecond ->
                                                if (entry.isLocked) {
                                                    // Locked: a live game shows as live, and every other
                                                    // game starts as incorrect until setPicksPostLock
                                                    // marks it correct, clears it or leaves it.
                                                    if (game.eventStatus == 1) {
                                                        gameView.setLive()
                                                    } else {
                                                        gameView.setIncorrectPick()
                                                    }
                                                } else {
                                                    // Unlocked: once any pick has a team, every game
                                                    // starts as missing and setPicksPreLock then marks
                                                    // the picked ones; with no picks at all, cells are
                                                    // reset to plain.
                                                    if (entryViewModel?.getListOfPicks()?.any { pick -> pick.teamId != null } == true) {
                                                        gameView.setMissingPick()
                                                    } else {
                                                        gameView.removePick()
                                                    }
                                                }
                                                // Registered under participant order (first,
                                                // second); the pick passes look up with matchupSlots
                                                // order, so the two must agree for a cell to be
                                                // found.
                                                slotIdPairsToViews?.put(Pair(slotIdFirst, slotIdSecond), gameView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fragment instance can outlive its view, so every view reference is dropped here;
     * onCreateView and onViewCreated rebuild them for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the table means a new view must go through setupGameViews again before any cell
        // can be updated.
        gameViews.clear()
        slotIdPairsToViews = null
        fragmentBinding = null
        trBinding = null
        tlBinding = null
        blBinding = null
        brBinding = null
        ffBinding = null
        globalMessageBinding = null
    }
}
