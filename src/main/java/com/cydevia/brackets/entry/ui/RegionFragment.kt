/*
 * Draws one of the four outer bracket regions as a fixed grid of game cells (8, 4, 2 and 1 per
 * round) joined by connector lines, with a region label, an indicator and the picked region
 * winner. The position argument chooses the left or right layout, and
 * BracketRegionIncludeBindingHelper is handed whichever include was bound, with null for the
 * other. Once the tournament team list is known, every entry payload update rebinds each cell with
 * picked and actual teams, play-in pairs and elimination state, then refreshes the winner display.
 * Cell callbacks send picks to the shared BracketEntryViewModel, open game details, or navigate to
 * matchup analysis.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.view.GameCellTeamInfo
import com.cydevia.brackets.entry.ui.view.GameDetailsListener
import com.cydevia.brackets.entry.ui.view.GameInfoClickListener
import com.cydevia.brackets.entry.ui.view.GamePickListener
import com.cydevia.brackets.entry.ui.view.RegionConstraintLayout
import com.cydevia.brackets.entry.ui.view.RegionGameCellView
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.EntryPayload
import com.cydevia.brackets.entry.viewmodel.RankedTeam
import com.cydevia.brackets.matchup.ui.MatchupAnalysisFragment
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.getLeagueDescFromGameInstance
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpySeasonGroup
import com.cydevia.common.events.EventStatus
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.retrofit.GenericCall
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketLeftRegionIncludeBinding
import com.cysario.sclib.databinding.BracketRightRegionIncludeBinding
import com.cysario.sclib.databinding.FragmentBracketRegionLeftBinding
import com.cysario.sclib.databinding.FragmentBracketRegionRightBinding

/**
 * Used as the log tag and as a prefix of the tracked state name in onResume.
 */
private val TAG = "RegionFragment"

class RegionFragment : Fragment() {
    /**
     * Each region fragment has its own tracking data. onAttach adds the league, challenge flag and
     * show name, and onResume hands it to the view model.
     */
    private val omnitureData: OmnitureData = OmnitureData.newInstance("bracket entry region", null)

    private var entryViewModel: BracketEntryViewModel? = null
    private var bindingHelper: BracketRegionIncludeBindingHelper? = null
    private var bracketRegionCellGroup: RegionConstraintLayout? = null
    private var bracketPosition: BracketPosition? = null

    /**
     * Indexed as [round][game] and filled by setupGameViews. It belongs to the fragment instance,
     * not to the view, so it outlives onDestroyView.
     */
    private val gameViews: MutableList<List<RegionGameCellView>> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both fragments use the same activity scope and factory arguments, so they share one view
        // model. If the ids are missing, entryViewModel stays null and no observers are set up.
        safeLet(arguments?.getString(EXTRA_GAME_UID), arguments?.getString(EXTRA_ENTRY_ID)) { gameUid, entryId ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let { PoolType.fromString(it) }
            entryViewModel = ViewModelProvider(requireActivity(),
                BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, poolType)).get(BracketEntryViewModel::class.java)
            this.omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), poolType == PoolType.CHALLENGE)
        }
        // Must be read here, before onCreateView, because the layout choice depends on it.
        bracketPosition = arguments?.getParcelable(EXTRA_BRACKET_POSITION)
        bracketPosition?.let {
            omnitureData.setShowName(it.position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Top and bottom left positions share the left layout, and top and bottom right share the
        // right one. Any other value, including a missing argument, throws. newInstance already
        // rejects FINAL_FOUR.
        val view = when (bracketPosition) {
            BracketPosition.TOP_LEFT, BracketPosition.BOTTOM_LEFT -> {
                val leftBinding = FragmentBracketRegionLeftBinding.inflate(inflater, container, false)
                bindingHelper = BracketRegionIncludeBindingHelper(BracketLeftRegionIncludeBinding.bind(leftBinding.root), null)
                leftBinding.root
            }
            BracketPosition.TOP_RIGHT, BracketPosition.BOTTOM_RIGHT -> {
                val rightBinding = FragmentBracketRegionRightBinding.inflate(inflater, container, false)
                bindingHelper = BracketRegionIncludeBindingHelper(null, BracketRightRegionIncludeBinding.bind(rightBinding.root))
                rightBinding.root
            }
            else -> {
                throw IllegalStateException("Invalid bracket position $bracketPosition")
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bracketRegionCellGroup =  view.findViewById(R.id.bracket_region_cell_group)

        // The cell grid must be filled before observers attach, because bindGameCells only binds
        // games that have a matching entry in gameViews.
        setupGameViews()
        setupConnectors()
        setupObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        entryViewModel?.let {
            it.triggerNewViewGuidSection()
            // Whichever region resumed last supplies the tracking data that the view model, and
            // gameInfoClickListener, use.
            it.omnitureData = omnitureData
            // The pixel call and the state tracking are skipped while the view model reports a
            // configuration change.
            if (!it.inConfigChange) {
                it.pixelTrackingUrl?.let { url -> GenericCall.call(url) }
                omnitureData.trackState(TAG + this)
            }
        }
    }

    private fun setupObservers(lifecycleOwner: LifecycleOwner) {
        // If a team list is already present it is used at once. Otherwise only the first emitted
        // list is taken, through observeOnce. Either way, the entry observer is registered just
        // once per view.
        entryViewModel?.tournamentTeamsLiveData?.value?.let {
            setupObserverForEntry(lifecycleOwner, it)
        }
        ?: run {
            entryViewModel?.tournamentTeamsLiveData?.observeOnce(lifecycleOwner) {
                setupObserverForEntry(lifecycleOwner, it)
            }
        }
    }

    private fun setupObserverForEntry(lifecycleOwner: LifecycleOwner, teamList: List<RankedTeam>) {
        safeLet(entryViewModel, bracketPosition) { viewModel, pos ->
            viewModel.entryLiveData.observe(lifecycleOwner) {
                val group = it.getGroupByPosition(pos)
                setRegionInfo(lifecycleOwner, it, group, pos)
                bindGameCells(it, group, viewModel, teamList)
            }
        }
    }

    private fun bindGameCells(entryPayload: EntryPayload,
                              regionGroup: PrimpySeasonGroup?,
                              viewModel: BracketEntryViewModel,
                              tournamentTeamList: List<RankedTeam>) {
        // Rounds and games map onto gameViews by index. Games beyond the fixed 8/4/2/1 grid, or
        // extra rounds, are skipped without error.
        regionGroup?.rounds?.forEachIndexed { roundIndex, regionRound ->
            regionRound?.games?.forEachIndexed { gameIndex, regionGame ->
                if (gameViews.size > roundIndex && gameViews[roundIndex].size > gameIndex) {
                    val regionGameCell: RegionGameCellView = gameViews[roundIndex][gameIndex]
                    regionGameCell.picksLocked = entryPayload.isLocked
                    regionGameCell.gameInfoClickListener = gameInfoClickListener
                    regionGameCell.pickListener = pickListener
                    regionGameCell.gameDetailsListener = gameDetailsListener
                    // A game binds only when it has exactly two participants, both with slot ids.
                    // Otherwise that cell keeps its previous state.
                    val participants = regionGame?.gameParticipants?.takeIf { it.size == 2 }
                    val slotId0 = participants?.get(0)?.slotId
                    val slotId1 = participants?.get(1)?.slotId
                    if (regionGame != null && slotId0 != null && slotId1 != null) {
                        // In the first round the "picked" team is simply the team actually in the
                        // slot. From the second round on, the pick comes from the user's entry and
                        // the actual team is looked up separately, which is what lets cells
                        // compare them.
                        val topSlotPickedTeamId =
                                if (roundIndex == 0) viewModel.getActualTeamIdInSlot(slotId0)
                                else viewModel.getPickedTeamIdForSlot(slotId0)
                        val topSlotActualTeamId =
                                if (roundIndex == 0) topSlotPickedTeamId
                                else viewModel.getActualTeamIdInSlot(slotId0)
                        val bottomSlotPickedTeamId =
                                if (roundIndex == 0) viewModel.getActualTeamIdInSlot(slotId1)
                                else viewModel.getPickedTeamIdForSlot(slotId1)
                        val bottomSlotActualTeamId =
                                if (roundIndex == 0) bottomSlotPickedTeamId
                                else viewModel.getActualTeamIdInSlot(slotId1)
                        // The first matching branch wins. For example, in round 0 with the First
                        // Four not final and an empty slot, getPlayInTeams is used and its null is
                        // kept even if the play-in game has already finished. The third branch
                        // only applies once firstFourGamesFinal is true or the slot has a team.
                        val topParticipantPlayInTeams = when {
                            !entryPayload.firstFourGamesFinal && (roundIndex == 0 && topSlotPickedTeamId == null) -> {
                                getPlayInTeams(entryPayload, slotId0, tournamentTeamList)
                            }
                            !entryPayload.firstFourGamesFinal && entryPayload.isPlayInTeam(topSlotPickedTeamId) -> {
                                entryPayload.getPlayInTeamsByTeamId(topSlotPickedTeamId, tournamentTeamList)
                            }
                            topSlotActualTeamId == null && roundIndex == 0 -> {
                                getPlayInTeamsEvenIfFinished(entryPayload, slotId0, tournamentTeamList)
                            }
                            else -> {
                                null
                            }
                        }
                        val bottomParticipantPlayInTeams = when {
                            !entryPayload.firstFourGamesFinal && (roundIndex == 0 && bottomSlotPickedTeamId == null) -> {
                                getPlayInTeams(entryPayload, slotId1, tournamentTeamList)
                            }
                            !entryPayload.firstFourGamesFinal && entryPayload.isPlayInTeam(bottomSlotPickedTeamId) -> {
                                entryPayload.getPlayInTeamsByTeamId(bottomSlotPickedTeamId, tournamentTeamList)
                            }
                            bottomSlotActualTeamId == null && roundIndex == 0 -> {
                                getPlayInTeamsEvenIfFinished(entryPayload, slotId1, tournamentTeamList)
                            }
                            else -> {
                                null
                            }
                        }

                        // Teams are matched by comparing cbsId with the numeric id turned into a
                        // string.
                        val topTeamObj = tournamentTeamList.find { it.team?.cbsId == topSlotPickedTeamId.toString() }

                        // A slot with no picked team counts as eliminated.
                        val topParticipantEliminated = topSlotPickedTeamId?.let { topId ->
                            entryPayload.isTeamIdEliminated(topId)
                        } ?: run {
                            true
                        }

                        val topActualTeamObj = tournamentTeamList.find { it.team?.cbsId == topSlotActualTeamId.toString() }

                        val bottomTeamObj = tournamentTeamList.find { it.team?.cbsId == bottomSlotPickedTeamId.toString() }

                        val bottomParticipantEliminated = bottomSlotPickedTeamId?.let { bottomId ->
                            entryPayload.isTeamIdEliminated(bottomId)
                        } ?: run {
                            true
                        }

                        val bottomActualTeamObj = tournamentTeamList.find { it.team?.cbsId == bottomSlotActualTeamId.toString() }

                        val topParticipant = GameCellTeamInfo(topTeamObj, topActualTeamObj, slotId0, topParticipantEliminated, topParticipantPlayInTeams)
                        val bottomParticipant = GameCellTeamInfo(bottomTeamObj, bottomActualTeamObj, slotId1, bottomParticipantEliminated, bottomParticipantPlayInTeams)

                        // A cell is only filled when a league description exists for the game uid.
                        // Logos and first-round styling are requested only for round 0.
                        getLeagueDescFromGameInstance(viewModel.gameUid)?.let { leagueDesc ->
                            regionGameCell.setGameInfo(leagueDesc,
                                    roundName = viewModel.getRoundName(regionRound, roundIndex),
                                    game = regionGame,
                                    topTeam = topParticipant,
                                    bottomTeam = bottomParticipant,
                                    teamIdPickedToAdvance = viewModel.getPickedWinnerForMatchup(slotId0, slotId1),
                                    showLogos = roundIndex == 0,
                                    isFirstRound = roundIndex == 0
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the First Four game whose winner advances into this slot, but only if that game has
     * not finished. It returns a pair only when the game has exactly two participants whose team
     * ids both resolve in the team list. Any missing link gives null.
     */
    private fun getPlayInTeams(entryPayload: EntryPayload, playInForslotId: Int, tournamentTeamList: List<RankedTeam>): Pair<RankedTeam, RankedTeam>? {
        return entryPayload.filterFirstFourForGameOrNull {
            playInForslotId == it.advancement?.winnerSlotId}.takeIf {
                it != null && !EventStatus.hasFinished(it.eventStatus)}?.let { game ->
            game.gameParticipants?.takeIf {it.size == 2}?.let { participants ->
                safeLet(participants[0]?.teamId, participants[1]?.teamId) { topParticipantTeamId, bottomParticipantTeamId ->
                    val topTeamObj = tournamentTeamList.find { it.team?.cbsId == topParticipantTeamId.toString() }
                    val bottomTeamObj = tournamentTeamList.find { it.team?.cbsId == bottomParticipantTeamId.toString() }
                    safeLet(topTeamObj, bottomTeamObj) { top, bottom ->
                        Pair(top, bottom)
                    }
                }
            }
        }
    }

    /**
     * Same lookup as getPlayInTeams without the finished check, so a completed play-in game still
     * yields its pair.
     */
    private fun getPlayInTeamsEvenIfFinished(entryPayload: EntryPayload, playInForslotId: Int, tournamentTeamList: List<RankedTeam>): Pair<RankedTeam, RankedTeam>? {
        return entryPayload.filterFirstFourForGameOrNull {
            playInForslotId == it.advancement?.winnerSlotId}?.let { game ->
            game.gameParticipants?.takeIf {it.size == 2}?.let { participants ->
                safeLet(participants[0]?.teamId, participants[1]?.teamId) { topParticipantTeamId, bottomParticipantTeamId ->
                    val topTeamObj = tournamentTeamList.find { it.team?.cbsId == topParticipantTeamId.toString() }
                    val bottomTeamObj = tournamentTeamList.find { it.team?.cbsId == bottomParticipantTeamId.toString() }
                    safeLet(topTeamObj, bottomTeamObj) { top, bottom ->
                        Pair(top, bottom)
                    }
                }
            }
        }
    }

    private fun setRegionInfo(lifecycleOwner: LifecycleOwner, entryPayload: EntryPayload, regionGroup: PrimpySeasonGroup?, position: BracketPosition) {
        val groupName = regionGroup?.name
        bindingHelper?.bracketRegionLabel()?.text = groupName

        // FINAL_FOUR, the only other position, maps to null, and then neither the indicator nor
        // the winner is updated.
        val regionIndicator = when (position) {
            BracketPosition.TOP_LEFT -> R.drawable.ic_bracket_top_left_indicator
            BracketPosition.BOTTOM_LEFT -> R.drawable.ic_bracket_bottom_left_indicator
            BracketPosition.TOP_RIGHT -> R.drawable.ic_bracket_top_right_indicator
            BracketPosition.BOTTOM_RIGHT -> R.drawable.ic_bracket_bottom_right_indicator
            else -> {null}
        }
        safeLet(context, regionIndicator) { context, indicatorRes ->
            bindingHelper?.bracketRegionIndicator()?.setImageDrawable(
                    ContextCompat.getDrawable(context, indicatorRes)
            )

            showRegionWinner(lifecycleOwner, position, entryPayload)
        }
    }

    private fun showRegionWinner(lifecycleOwner: LifecycleOwner,
                                 bracketPosition: BracketPosition,
                                 entryPayload: EntryPayload) {
        context?.let { context ->
            entryPayload.getGroupByPosition(bracketPosition)?.let { regionGroup ->
                regionGroup.rounds?.takeIf {
                    it.isNotEmpty()
                }?.let { rounds ->
                    val lastRound = rounds.lastOrNull()
                    val lastGame = lastRound?.games?.lastOrNull()
                    lastGame?.advancement?.winnerSlotId?.let { winningSlotId ->
                        val pickedTeamIdForSlot = entryViewModel?.getPickedTeamIdForSlot(winningSlotId)
                        pickedTeamIdForSlot?.let { teamId ->
                            if (entryPayload.isPlayInTeam(teamId) && !entryPayload.isFirstFourGameFinal(teamId)) {
                                bindingHelper?.regionWinnerImage()?.setImageDrawable(
                                        ContextCompat.getDrawable(context, R.drawable.ic_ncaa_logo)
                                )
                                bindingHelper?.bracketRegionWinnerName()?.text = context.getString(R.string.bracket_play_in)
                                bindingHelper?.regionWinnerImage()?.visibility = View.VISIBLE
                                bindingHelper?.bracketRegionWinnerName()?.visibility = View.VISIBLE
                                bindingHelper?.bracketRegionWinnerLabel()?.visibility = View.VISIBLE
                            } else {
                                // Uses the first available team list. If the picked id is not in
                                // it, only a warning is logged and the winner views keep their
                                // previous state.
                                entryViewModel?.tournamentTeamsLiveData?.observeOnce(lifecycleOwner) { teams ->
                                    teams.find { it.team?.cbsId == teamId.toString() }?.let { rankedTeam ->

                                        val actualTeamId = entryViewModel?.getActualTeamIdInSlot(winningSlotId)
                                        safeLet(bindingHelper?.regionWinnerImage(), entryViewModel) { logoImageView, viewModel ->
                                            getLeagueDescFromGameInstance(viewModel.gameUid)?.let { league ->
                                                GlideLogoWrapper.loadLogo(VersionLeagueSignature(league), logoImageView, TeamLogoHelper.getTeamLogoUrlSync(league, rankedTeam.team.cbsAbbrev))
                                            }
                                        }

                                        bindingHelper?.bracketRegionWinnerName()?.text = rankedTeam.team.mediumName
                                        bindingHelper?.regionWinnerImage()?.visibility = View.VISIBLE
                                        bindingHelper?.bracketRegionWinnerName()?.visibility = View.VISIBLE
                                        bindingHelper?.bracketRegionWinnerLabel()?.visibility = View.VISIBLE

                                        // Styling against results applies only once the entry is
                                        // locked. When an actual winner exists and is in the team
                                        // list, a mismatch fades the logo, strikes and reddens the
                                        // picked name and shows the actual team, while a match
                                        // turns the name green. With no actual winner yet, the
                                        // pick is only marked if its team is already eliminated.
                                        if(entryPayload.isLocked) {
                                            val currentFlags = bindingHelper?.bracketRegionWinnerLabel()?.paintFlags ?: 0
                                            if (actualTeamId != null) {
                                                teams.find { it.team?.cbsId == actualTeamId.toString() }?.let { actualRankedTeam ->
                                                    if (actualTeamId != teamId) {
                                                        bindingHelper?.regionWinnerImage()?.alpha = 0.5f
                                                        bindingHelper?.bracketRegionWinnerName()?.paintFlags = currentFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                                        bindingHelper?.bracketRegionWinnerName()?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
                                                        bindingHelper?.bracketRegionWinnerNameActual()?.text = actualRankedTeam.teamDisplayName
                                                    } else {
                                                        bindingHelper?.bracketRegionWinnerName()?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_green))
                                                    }
                                                }

                                            } else {
                                                if (entryPayload.isTeamIdEliminated(teamId)) {
                                                    bindingHelper?.regionWinnerImage()?.alpha = 0.5f
                                                    bindingHelper?.bracketRegionWinnerName()?.paintFlags = currentFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                                    bindingHelper?.bracketRegionWinnerName()?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
                                                }
                                            }
                                        }
                                    } ?: run {
                                        Diagnostics.w(TAG, "Unable to locate team for region winner $teamId")
                                    }
                                }
                            }
                        }
                        // With no pick for the winning slot, the logo is cleared and all winner
                        // views are hidden.
                        if (pickedTeamIdForSlot == null) {
                            bindingHelper?.regionWinnerImage()?.setImageDrawable(null)
                            bindingHelper?.regionWinnerImage()?.visibility = View.GONE
                            bindingHelper?.bracketRegionWinnerName()?.visibility = View.GONE
                            bindingHelper?.bracketRegionWinnerLabel()?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setupGameViews() {
        bindingHelper?.let {
            val regionRound1 = listOf(
                    it.bracketRegionR1G1(), it.bracketRegionR1G2(),
                    it.bracketRegionR1G3(), it.bracketRegionR1G4(),
                    it.bracketRegionR1G5(), it.bracketRegionR1G6(),
                    it.bracketRegionR1G7(), it.bracketRegionR1G8()
            )

            val regionRound2 = listOf(
                    it.bracketRegionR2G1(), it.bracketRegionR2G2(),
                    it.bracketRegionR2G3(), it.bracketRegionR2G4()
            )

            val regionRound3 = listOf(it.bracketRegionR3G1(), it.bracketRegionR3G2())

            val regionRound4 = listOf(it.bracketRegionR4G1())

            // Clearing first keeps a recreated view from appending a second set of rounds to the
            // list, which outlives the view.
            gameViews.clear()
            gameViews.add(regionRound1)
            gameViews.add(regionRound2)
            gameViews.add(regionRound3)
            gameViews.add(regionRound4)
        }
    }

    private fun setupConnectors() {
        bindingHelper?.let {
            // Each pair links a game to the game it feeds in the next round. Games 2k-1 and 2k
            // feed game k, so R1G3 and R1G4 both feed R2G2, down to R3G1 and R3G2 feeding R4G1.
            bracketRegionCellGroup?.setGameViewsToConnect(
                    listOf(
                            Pair(it.bracketRegionR1G1(), it.bracketRegionR2G1()),
                            Pair(it.bracketRegionR1G2(), it.bracketRegionR2G1()),
                            Pair(it.bracketRegionR1G3(), it.bracketRegionR2G2()),
                            Pair(it.bracketRegionR1G4(), it.bracketRegionR2G2()),
                            Pair(it.bracketRegionR1G5(), it.bracketRegionR2G3()),
                            Pair(it.bracketRegionR1G6(), it.bracketRegionR2G3()),
                            Pair(it.bracketRegionR1G7(), it.bracketRegionR2G4()),
                            Pair(it.bracketRegionR1G8(), it.bracketRegionR2G4()),
                            Pair(it.bracketRegionR2G1(), it.bracketRegionR3G1()),
                            Pair(it.bracketRegionR2G2(), it.bracketRegionR3G1()),
                            Pair(it.bracketRegionR2G3(), it.bracketRegionR3G2()),
                            Pair(it.bracketRegionR2G4(), it.bracketRegionR3G2()),
                            Pair(it.bracketRegionR3G1(), it.bracketRegionR4G1()),
                            Pair(it.bracketRegionR3G2(), it.bracketRegionR4G1())
                    )
            )
        }
    }

    private val pickListener = object: GamePickListener {
        override fun gamePicked(sourceSlotId: Int, gameSlotId: Int, pickedParticipantId: Int) {
            // The pick is only forwarded to the view model here. Cells redraw when the resulting
            // entry update reaches the observer.
            entryViewModel?.makePick(sourceSlotId, gameSlotId, pickedParticipantId)
        }
    }

    private val gameDetailsListener = object: GameDetailsListener {
        override fun gameDetailsClicked(gameId: Long, eventStatus: Int) {
            // Does nothing when the fragment no longer has a live context.
            getContextIfAlive(this@RegionFragment)?.let { context ->
                val gameState = when (eventStatus) {
                    0 -> "pregame"
                    1, 3 -> "ingame"
                    7 -> "pregame"
                    else -> "postgame"
                }

                omnitureData.trackAction_bracketsClickInteraction("fill bracket", "matchup card", "gametracker - $gameState")

                entryViewModel?.let { vm ->
                    getLeagueCodeFromGameInstance(vm.gameUid)?.let { leagueCode ->
                        GameDetailsActivity.launchActivity(context, leagueCode, gameId.toString(), true)
                    }
                }
            }
        }
    }

    private val gameInfoClickListener = object: GameInfoClickListener {
        override fun gameInfoClicked(gameCellView: RegionGameCellView) {

            // The top cell team is passed as away and the bottom as home.
            val rawAwayTeam = gameCellView.topTeamInfo
            val rawHomeTeam = gameCellView.bottomTeamInfo

            safeLet(rawAwayTeam, rawHomeTeam) { away, home ->

                val actualAwayTeam = away.pickedTeam ?: away.playInTeams?.first
                val actualHomeTeam = home.pickedTeam ?: home.playInTeams?.first

                val bracketId = entryViewModel?.getPoolId()
                // The alternate is the other member of the play-in pair. For a pair (A, B) with no
                // pick, the actual team is A and the alternate is B. With B picked, the second
                // member equals the actual team, so the alternate is A. Without a play-in pair,
                // the alternate is null.
                val awayTeamAlt = if (away.playInTeams?.second?.team?.cbsAbbrev != actualAwayTeam?.team?.cbsAbbrev) {
                    away.playInTeams?.second?.team?.cbsAbbrev
                } else away.playInTeams?.first?.team?.cbsAbbrev
                val awayTeamSlotId = away.slotId
                val homeTeamAlt = if (home.playInTeams?.second?.team?.cbsAbbrev != actualHomeTeam?.team?.cbsAbbrev) {
                    home.playInTeams?.second?.team?.cbsAbbrev
                } else home.playInTeams?.first?.team?.cbsAbbrev
                val homeTeamSlotId = home.slotId
                // The entry id is passed as the game id and the game uid as the bracket template
                // id.
                val gameId = entryViewModel?.entryId
                val bracketTemplateId = entryViewModel?.gameUid

                // Navigation only happens when both teams, the pool id and both view model ids are
                // present. Otherwise the click is ignored.
                if (actualAwayTeam != null && actualHomeTeam != null && bracketId != null && gameId != null && bracketTemplateId != null) {
                    entryViewModel?.omnitureData?.trackAction_bracketsClickInteraction("fill bracket", "matchup card", "matchup analysis")
                    findNavController().safeNavigate(R.id.bracket_matchup_analysis_dest, R.id.bracket_region_container_dest, MatchupAnalysisFragment.buildArgs(actualAwayTeam.team.cbsAbbrev, actualHomeTeam.team.cbsAbbrev, awayTeamAlt, homeTeamAlt,
                            actualAwayTeam.rank?.toString(), actualHomeTeam.rank?.toString(), gameCellView.roundName, bracketId, awayTeamSlotId, homeTeamSlotId, gameId, bracketTemplateId))
                }
            }
        }
    }

    companion object {
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_BRACKET_POSITION = "extraBracketPos"

        fun newInstance(gameUid: String, entryId: String, bracketPosition: BracketPosition): RegionFragment {
            // FINAL_FOUR is rejected because this fragment only has left and right region layouts.
            // RegionContainerFragment uses FinalRegionFragment for that position.
            if (bracketPosition == BracketPosition.FINAL_FOUR) throw IllegalStateException("This fragment doesn't support the final_four")
            return RegionFragment().apply {
                arguments = bundleOf(EXTRA_GAME_UID to gameUid, EXTRA_ENTRY_ID to entryId, EXTRA_BRACKET_POSITION to bracketPosition)
            }
        }
    }
}
