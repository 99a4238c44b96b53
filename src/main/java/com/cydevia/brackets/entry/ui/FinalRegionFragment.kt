/*
 * Shows the final rounds of one bracket entry: the first round's two game cells, the last round's
 * single game cell, a champion pick panel and an optional tiebreaker field. onAttach builds the
 * view model from the fragment arguments, and onViewCreated fills gameViews before it observes
 * entryLiveData. Each payload then redraws the tiebreaker, the game cells and the champion panel.
 * Team details come from tournamentTeamsLiveData, whose observers are dropped and added again for
 * every payload. Picks, tiebreaker edits and taps go through listener objects that call the view
 * model, open game details or navigate to matchup analysis.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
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
import com.cydevia.brackets.entry.ui.view.RegionGameCellView
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.EntryPayload
import com.cydevia.brackets.entry.viewmodel.RankedTeam
import com.cydevia.brackets.matchup.ui.MatchupAnalysisFragment
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.getLeagueDescFromGameInstance
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.common.events.EventStatus
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.retrofit.GenericCall
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketRegionFinalBinding

/**
 * The binding and gameViews exist only between onCreateView and onDestroyView, and every view
 * access first checks for a null binding so late callbacks do nothing.
 */
class FinalRegionFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; each helper returns early when it is null.
     */
    private var binding: FragmentBracketRegionFinalBinding? = null
    /**
     * Stays null unless onAttach runs its block, and then setupObservers and setLogoDrawable
     * return without doing anything.
     */
    private var entryViewModel: BracketEntryViewModel? = null
    /**
     * Rows follow the round index inside the FINAL_FOUR group and columns follow the game index,
     * so gameViews[1][0] is the cell for the first game of the second round.
     */
    private val gameViews = ArrayList<List<RegionGameCellView>>()

    /**
     * Built when the fragment is constructed; onAttach adds the bracket attributes and onResume
     * hands the same object to the view model.
     */
    private val omnitureData = OmnitureData.newInstance("bracket entry region", null).apply {
        setShowName(BracketPosition.FINAL_FOUR.position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ids come from the arguments written by newInstance; the block builds the view model
        // and completes the tracking data.
        SafeLet.safeLet(arguments?.getString(EXTRA_GAME_ID), arguments?.getString(EXTRA_ENTRY_ID)) { gameUid, entryId ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let {
                PoolType.fromString(it)
            }
            // The provider is scoped to the activity, so every fragment in it shares one view
            // model. The factory, with this fragment's ids, is used only when that model does not
            // exist yet.
            entryViewModel = ViewModelProvider(
                requireActivity(),
                BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, poolType)
            )[BracketEntryViewModel::class.java]

            // The challenge flag is true only when the pool type equals CHALLENGE, so a null pool
            // type counts as false.
            omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), poolType == PoolType.CHALLENGE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as a Fragment must; the framework adds the
        // root view itself.
        binding = FragmentBracketRegionFinalBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gameViews must be filled before any payload is delivered, because bindGameCells skips
        // every game that has no matching cell.
        setupGameViews()
        setupObservers(viewLifecycleOwner)
        // Reads the league from the view model, so it does nothing when onAttach did not create
        // one.
        setLogoDrawable()
    }

    /**
     * Sends the page trackers when the screen is visible, unless the view model is in a config change.
     */
    override fun onResume() {
        super.onResume()

        entryViewModel?.let { viewModel ->
            viewModel.triggerNewViewGuidSection()
            // Hands the view model this screen's tracking data, which gameInfoClickListener later
            // reads back through vm.omnitureData.
            viewModel.omnitureData = omnitureData
            if (!viewModel.inConfigChange) {
                // The pixel request is sent only when the view model holds a URL.
                viewModel.pixelTrackingUrl?.let { GenericCall.call(it) }
                omnitureData.trackState("FinalRegionFragment")
            }
        }
    }

    /**
     * Every view and listener update runs inside the payload observer, so a new payload fully
     * redraws the screen.
     */
    private fun setupObservers(lifecycleOwner: LifecycleOwner) {
        val safeBinding = binding ?: return
        val safeEntryViewModel = entryViewModel ?: return

        safeEntryViewModel.entryLiveData.observe(lifecycleOwner) { payload ->
            safeBinding.bracketRegionLabel.text = payload.getGroupByPosition(BracketPosition.FINAL_FOUR)?.name
            if (payload.supportsTieBreaker()) {
                // The watcher is detached before setText below, so text written by code is not
                // saved as a tiebreaker. It is attached again only for an unlocked entry.
                safeBinding.bracketFinalTiebreakerEdit.removeTextChangedListener(tiebreakerChangedListener)
                safeBinding.bracketFinalTiebreakerLabel.visibility = View.VISIBLE
                safeBinding.bracketFinalTiebreakerEdit.visibility = View.VISIBLE
                val tieBreakerPick = safeEntryViewModel.getTieBreakerValue()
                // Three outcomes. With no pick and the field unfocused, the formatted placeholder
                // uses "--". With a pick and no unsaved entry, focus is cleared and the formatted
                // pick is shown. With a pick while an unsaved entry exists, the raw value such as
                // "142" is shown for editing.
                val tieBreakerPickText = if (tieBreakerPick.isNullOrEmpty() && !safeBinding.bracketFinalTiebreakerEdit.hasFocus()) {
                    SportCaster.getInstance().getString(R.string.regions_tiebreaker_value, "--")
                } else {
                    var pickText = ""
                    // an empty, focused field is left blank for typing
                    if (tieBreakerPick != null || !safeBinding.bracketFinalTiebreakerEdit.hasFocus()) {
                        // Without unsaved changes the stored pick is final for display, so the
                        // field leaves edit mode.
                        if (safeEntryViewModel.unsavedEntryLiveData.value == null) {
                            // nothing unsaved: show the formatted pick and drop the input filters
                            safeBinding.bracketFinalTiebreakerEdit.clearFocus()
                            // Input filters also apply to setText, so a length filter left from an
                            // earlier focus could cut the formatted text.
                            safeBinding.bracketFinalTiebreakerEdit.filters = arrayOf()
                            pickText = SportCaster.getInstance().getString(R.string.regions_tiebreaker_value, tieBreakerPick)
                        } else if (tieBreakerPick != null) {
                            // While unsaved changes exist the raw number is kept, so the user can
                            // go on editing it.
                            pickText = tieBreakerPick
                        }
                    }
                    // Becomes empty when the field is focused and the pick is null, leaving a
                    // blank field to type in.
                    pickText
                }
                safeBinding.bracketFinalTiebreakerEdit.setText(tieBreakerPickText)

                // For a locked entry the watcher removed above is never added back, so edits
                // cannot reach the view model.
                if (!payload.isLocked) {
                    safeBinding.bracketFinalTiebreakerEdit.let {
                        // Puts the cursor after the text just set. Otherwise it would sit at the
                        // start of the field.
                        it.text?.let { text -> it.setSelection(text.length) }
                        it.addTextChangedListener(tiebreakerChangedListener)
                        it.isEnabled = true
                        // This replaces any earlier focus listener and captures tieBreakerPick
                        // from this payload. A later focus therefore restores this payload's
                        // value.
                        it.setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                // A formatted display such as the "--" placeholder is not all
                                // digits, so on focus it is swapped for the raw pick. Empty text
                                // counts as digits only and is left as it is.
                                if (!TextUtils.isDigitsOnly(safeBinding.bracketFinalTiebreakerEdit.text)) {
                                    // The length limit applies only while editing. It is removed
                                    // again when the formatted value is shown.
                                    safeBinding.bracketFinalTiebreakerEdit.filters =
                                            arrayOf(InputFilter.LengthFilter(resources.getInteger(R.integer.tiebreaker_max_length)))
                                    // remove text changed listener so we don't save the illegal input
                                    safeBinding.bracketFinalTiebreakerEdit.removeTextChangedListener(tiebreakerChangedListener)
                                    // A null pick sets an empty field.
                                    safeBinding.bracketFinalTiebreakerEdit.setText(tieBreakerPick)
                                    safeBinding.bracketFinalTiebreakerEdit.setSelection(safeBinding.bracketFinalTiebreakerEdit.text.length)
                                    safeBinding.bracketFinalTiebreakerEdit.addTextChangedListener(tiebreakerChangedListener)
                                    // Focus alone may not open the keyboard, so it is requested
                                    // explicitly. It is skipped when the activity is not an
                                    // AppCompatActivity.
                                    val inputMethodManager =
                                            (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                    inputMethodManager?.showSoftInput(
                                            safeBinding.bracketFinalTiebreakerEdit,
                                            InputMethodManager.SHOW_IMPLICIT
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The field cannot take focus or input, and the watcher stays detached from
                    // the removal above.
                    safeBinding.bracketFinalTiebreakerEdit.isEnabled = false
                }
            } else {
                // Both views are hidden for payloads without a tiebreaker. The watcher added in
                // setupGameViews may still be attached.
                safeBinding.bracketFinalTiebreakerLabel.visibility = View.GONE
                safeBinding.bracketFinalTiebreakerEdit.visibility = View.GONE
            }

            // Team observers from the previous payload are dropped so each cell renders only the current one.
            safeEntryViewModel.tournamentTeamsLiveData.removeObservers(lifecycleOwner)
            // Both helpers add new team observers. Keep them after the removeObservers call above,
            // or they would be removed at once.
            bindGameCells(lifecycleOwner, payload, safeEntryViewModel)
            bindChampionCell(lifecycleOwner, payload, safeEntryViewModel)
        }
    }

    /**
     * Binds each game in the FINAL_FOUR group that has a cell, exactly two participants and two
     * non-null slot ids. Other games leave their cells as they were.
     */
    private fun bindGameCells(lifecycleOwner: LifecycleOwner, entryPayload: EntryPayload, entryViewModel: BracketEntryViewModel) {
        val group = entryPayload.getGroupByPosition(BracketPosition.FINAL_FOUR) ?: return
        group.rounds?.forEachIndexed { roundIndex, round ->
            round?.games?.forEachIndexed { gameIndex, game ->
                if (gameViews.size > roundIndex && gameViews[roundIndex].size > gameIndex) {
                    val gameView = gameViews[roundIndex][gameIndex]
                    // Lock state and listeners are set on every payload, even when the team data
                    // below never arrives.
                    gameView.picksLocked = entryPayload.isLocked
                    gameView.gameInfoClickListener = gameInfoClickListener
                    gameView.gameDetailsListener = gameDetailsListener
                    gameView.pickListener = pickListener
                    if (game?.gameParticipants?.size == 2) {
                        val slotId = game.gameParticipants!![0]?.slotId
                        val sibSlotId = game.gameParticipants!![1]?.slotId
                        if (slotId != null && sibSlotId != null) {
                            // These ids are captured once per payload. Later team list updates
                            // reuse them until the next payload replaces the observer.
                            val teamIdPicked = entryViewModel.getPickedTeamIdForSlot(slotId)
                            val teamIdPickedId = entryViewModel.getActualTeamIdInSlot(slotId)
                            val sibTeamIdPicked = entryViewModel.getPickedTeamIdForSlot(sibSlotId)
                            val sibAcutalTeamIdInSlot = entryViewModel.getActualTeamIdInSlot(sibSlotId)
                            entryViewModel.tournamentTeamsLiveData.observe(lifecycleOwner) { teams ->
                                val playInTeams =
                                        if (!entryPayload.firstFourGamesFinal && entryPayload.isPlayInTeam(teamIdPicked)) {
                                            entryPayload.getPlayInTeamsByTeamId(teamIdPicked, teams)
                                        } else {
                                            null
                                        }
                                // Teams are matched by comparing their id string with the picked
                                // id as text, so a null id never matches and pickedTeam becomes
                                // null.
                                val pickedTeam = teams.find { it.team.cbsId == "$teamIdPicked" }
                                // A slot with no pick is treated as eliminated.
                                val isEliminated = if (teamIdPicked != null) {
                                    entryPayload.isTeamIdEliminated(teamIdPicked)
                                } else {
                                    true
                                }
                                val actualTeam = teams.find { it.team.cbsId == "$teamIdPickedId" }
                                val gameTeamInfo = GameCellTeamInfo(pickedTeam, actualTeam, slotId, isEliminated, playInTeams)
                                val sibPlayInTeams =
                                        if (!entryPayload.firstFourGamesFinal && entryPayload.isPlayInTeam(sibTeamIdPicked)) {
                                            entryPayload.getPlayInTeamsByTeamId(sibTeamIdPicked, teams)
                                        } else {
                                            null
                                        }
                                val sibPickedTeam = teams.find { it.team.cbsId == "$sibTeamIdPicked" }
                                val sibIsEliminated = if (sibTeamIdPicked != null) {
                                    entryPayload.isTeamIdEliminated(sibTeamIdPicked)
                                } else {
                                    true
                                }
                                val sibActualTeam = teams.find { it.team.cbsId == "$sibAcutalTeamIdInSlot" }
                                val sibGameTeamInfo =
                                        GameCellTeamInfo(sibPickedTeam, sibActualTeam, sibSlotId, sibIsEliminated, sibPlayInTeams)
                                // The cell is updated only when a league value resolves for the
                                // game; otherwise it keeps its previous content.
                                getLeagueDescFromGameInstance(entryViewModel.gameUid)?.let { leagueCode ->
                                    gameView.setGameInfo(
                                            leagueCode,
                                            round.name,
                                            game,
                                            gameTeamInfo,
                                            sibGameTeamInfo,
                                            entryViewModel.getPickedWinnerForMatchup(slotId, sibSlotId),
                                            true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The champion game is the last game of the last round in the FINAL_FOUR group, and its two
     * participant slots identify the champion pick.
     */
    private fun bindChampionCell(lifecycleOwner: LifecycleOwner, payload: EntryPayload, vm: BracketEntryViewModel) {
        val safeBinding = binding ?: return
        val group = payload.getGroupByPosition(BracketPosition.FINAL_FOUR) ?: return
        val national = group.rounds?.lastOrNull()
        val champGame = national?.games?.lastOrNull()
        if (champGame?.gameParticipants?.size == 2) {
            val sibling1SlotId = champGame.gameParticipants!![0]?.slotId
            val sibling2SlotId = champGame.gameParticipants!![1]?.slotId
            if (sibling1SlotId != null && sibling2SlotId != null) {
                // The champion pick is the first pick whose every matchup slot is one of the two
                // champion slots. A null slot disqualifies a pick.
                val champPick = vm.getListOfPicks().find { entryPick ->
                    entryPick.matchupSlots.all { slot -> slot?.let { it == sibling1SlotId || it == sibling2SlotId } ?: false }
                }
                // A null champion team id is passed through as well, so the view model decides
                // what a missing pick yields.
                val possibleAlternateChampionPick = vm.getPossibleAlternatePlayInPick(champPick?.teamId)
                // The real champion is known only once the game has finished; before that,
                // actualChampionId stays null.
                val actualChampionId = if (EventStatus.hasFinished(champGame.eventStatus)) {
                    champGame.winningTeamId
                } else {
                    null
                }
                // The pick and the real champion are fixed for this payload; the observer only
                // resolves them against the current team list.
                vm.tournamentTeamsLiveData.observe(lifecycleOwner) { teams ->
                    val pickedGameTeam = if (possibleAlternateChampionPick != null) {
                        teams.find { it.team.cbsId == "$possibleAlternateChampionPick" }
                    } else {
                        null
                    }
                    // Covers both a missing pick and a pick whose team is not in the list yet. A
                    // locked entry shows the no-pick text with incorrect styling; an unlocked one
                    // shows empty placeholders.
                    if (possibleAlternateChampionPick == null || pickedGameTeam == null) {
                        if (payload.isLocked) {
                            safeBinding.bracketFinalChampMissingView.background = null
                            safeBinding.bracketFinalChampName.text = safeBinding.root.context.getString(R.string.bracket_no_pick)
                            val appChampTeam = actualChampionId?.let {
                                teams.find { team -> team.team.cbsId == "$it" }
                            }
                            // Passes null when the champion is unknown or not in the team list, so
                            // the real-champion views are hidden.
                            setIncorrectNationalChampionPickLocked(appChampTeam)
                        } else {
                            safeBinding.bracketFinalChampName.text = null
                            safeBinding.bracketFinalChampRank.text = null
                            safeBinding.bracketFinalChampMissingView.background =
                                    ContextCompat.getDrawable(
                                            safeBinding.root.context,
                                            R.drawable.bracket_region_missing_teamname_background
                                    )
                            safeBinding.bracketFinalChampLogo.setImageDrawable(null)
                            safeBinding.bracketFinalChampLogo.background =
                                    ContextCompat.getDrawable(
                                            safeBinding.root.context,
                                            R.drawable.bracket_region_missing_teamlogo_background
                                    )
                        }
                        // This leaves only the observer lambda. The else branch below handles a
                        // pick that was found.
                        return@observe
                    } else {
                        // A picked play-in team whose first-four game is not final cannot be named
                        // yet, so the panel shows a generic logo and the play-in label but keeps
                        // the picked team's rank.
                        if (payload.isPlayInTeam(possibleAlternateChampionPick) && !payload.isFirstFourGameFinal(possibleAlternateChampionPick)) {
                            // picked a winner but it's unclear who that winner is yet
                            // set to play in logo
                            safeBinding.bracketFinalChampLogo.background = null
                            safeBinding.bracketFinalChampMissingView.background = null
                            safeBinding.bracketFinalChampLogo.setImageDrawable(
                                    ContextCompat.getDrawable(safeBinding.root.context, R.drawable.ic_ncaa_logo)
                            )
                            // set play in key name
                            safeBinding.bracketFinalChampName.text = safeBinding.root.context.getString(R.string.bracket_play_in)
                            // set play in key rank
                            safeBinding.bracketFinalChampRank.text = pickedGameTeam.rank.toString()
                        } else {
                            safeBinding.bracketFinalChampLogo.background = null
                            safeBinding.bracketFinalChampMissingView.background = null
                            safeBinding.bracketFinalChampName.text = pickedGameTeam.teamDisplayName
                            safeBinding.bracketFinalChampRank.text = pickedGameTeam.rank.toString()
                            // The logo loads only when a league value resolves; the name and rank
                            // above are set either way.
                            getLeagueDescFromGameInstance(vm.gameUid)?.let { leagueCode ->
                                val logoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueCode, pickedGameTeam.team.cbsAbbrev)
                                val sig = VersionLeagueSignature(leagueCode)
                                GlideLogoWrapper.loadLogo(sig, safeBinding.bracketFinalChampLogo, logoUrl)
                            }
                            // Only a locked entry is marked correct or incorrect; an unlocked one
                            // just hides the real-champion views.
                            if (payload.isLocked) {
                                if (actualChampionId != null) {
                                    val appChampTeam = teams.find { it.team.cbsId == "$actualChampionId" }
                                    // When the finished game's winner is not in the team list, the
                                    // panel keeps its current styling.
                                    if (appChampTeam != null) {
                                        // The pick counts as correct only when the winning team id
                                        // equals the resolved pick, which may be a play-in
                                        // alternate.
                                        if (actualChampionId == possibleAlternateChampionPick) {
                                            //correct pick
                                            safeBinding.bracketFinalPickBackground.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                            safeBinding.root.context,
                                                            R.color.bracket_correct_pick_background_color
                                                    )
                                            )
                                            safeBinding.bracketFinalChampName.setTextColor(
                                                    ArrowheadThemeUtils.getColor(
                                                            safeBinding.root.context,
                                                            R.attr.app_color_utility_green
                                                    )
                                            )
                                            safeBinding.bracketFinalChampRank.setTextColor(
                                                    ArrowheadThemeUtils.getColor(
                                                            safeBinding.root.context,
                                                            R.attr.app_color_utility_green
                                                    )
                                            )
                                            safeBinding.bracketFinalChampRankActual.visibility = View.GONE
                                            safeBinding.bracketFinalChampNameActual.visibility = View.GONE
                                        } else {
                                            setIncorrectNationalChampionPickLocked(appChampTeam)
                                        }
                                    }
                                } else {
                                    // With no champion yet, a picked team already knocked out can
                                    // no longer win, so it gets the same red styling but no
                                    // real-champion text.
                                    if (payload.isTeamIdEliminated(possibleAlternateChampionPick)) {
                                        // no champion determined yet, but the picked team is out, so the pick is invalid
                                        safeBinding.bracketFinalPickBackground.setBackgroundColor(
                                                ContextCompat.getColor(
                                                        safeBinding.root.context,
                                                        R.color.bracket_incorrect_pick_background_color
                                                )
                                        )
                                        safeBinding.bracketFinalChampLogo.alpha = 0.5f
                                        // strike through the picked team's name
                                        safeBinding.bracketFinalChampName.paintFlags =
                                                safeBinding.bracketFinalChampName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                        safeBinding.bracketFinalChampName.setTextColor(
                                                ArrowheadThemeUtils.getColor(
                                                        safeBinding.root.context,
                                                        R.attr.app_color_utility_red
                                                )
                                        )
                                        safeBinding.bracketFinalChampRank.setTextColor(
                                                ArrowheadThemeUtils.getColor(
                                                        safeBinding.root.context,
                                                        R.attr.app_color_utility_red
                                                )
                                        )
                                        safeBinding.bracketFinalChampNameActual.visibility = View.GONE
                                        safeBinding.bracketFinalChampRankActual.visibility = View.GONE
                                    } else {
                                        safeBinding.bracketFinalChampRankActual.visibility = View.GONE
                                        safeBinding.bracketFinalChampNameActual.visibility = View.GONE
                                    }
                                }
                            } else {
                                safeBinding.bracketFinalChampRankActual.visibility = View.GONE
                                safeBinding.bracketFinalChampNameActual.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles the champion panel as a wrong pick. When the real champion is known, its name and
     * rank appear beside the pick; otherwise those views are hidden.
     */
    private fun setIncorrectNationalChampionPickLocked(actualChampTeam: RankedTeam?) {
        val safeBinding = binding ?: return
        safeBinding.bracketFinalPickBackground.setBackgroundColor(
                ContextCompat.getColor(
                        safeBinding.root.context,
                        R.color.bracket_incorrect_pick_background_color
                )
        )
        // The logo is dimmed to half opacity.
        safeBinding.bracketFinalChampLogo.alpha = 0.5f
        // strike through the picked team's name
        safeBinding.bracketFinalChampName.paintFlags =
                safeBinding.bracketFinalChampName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        safeBinding.bracketFinalChampName.setTextColor(
                ArrowheadThemeUtils.getColor(
                        safeBinding.root.context,
                        R.attr.app_color_utility_red
                )
        )
        safeBinding.bracketFinalChampRank.setTextColor(
                ArrowheadThemeUtils.getColor(
                        safeBinding.root.context,
                        R.attr.app_color_utility_red
                )
        )
        if (actualChampTeam != null) {
            safeBinding.bracketFinalChampNameActual.visibility = View.VISIBLE
            safeBinding.bracketFinalChampRankActual.visibility = View.VISIBLE
            safeBinding.bracketFinalChampNameActual.text = actualChampTeam.teamDisplayName
            // A team without a rank sets null text, leaving the rank view empty.
            safeBinding.bracketFinalChampRankActual.text = actualChampTeam.rank?.toString()
        } else {
            safeBinding.bracketFinalChampNameActual.visibility = View.GONE
            safeBinding.bracketFinalChampRankActual.visibility = View.GONE
        }
    }

    /**
     * The watcher saves only while the field has focus. Text that code sets while the field is
     * unfocused is never stored.
     */
    private val tiebreakerChangedListener = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                if (binding?.bracketFinalTiebreakerEdit?.hasFocus() == true) {
                    // Text that is not a whole number, including empty text, passes null to
                    // setTiebreaker.
                    entryViewModel?.setTiebreaker(editable.toString().toIntOrNull())
                }
            }
        }
    }

    private fun setupGameViews() {
        val safeBinding = binding ?: return
        // Attached once here; the payload observer detaches it before each setText and adds it
        // back for unlocked entries, so only one copy is attached at a time.
        safeBinding.bracketFinalTiebreakerEdit.addTextChangedListener(tiebreakerChangedListener)
        // Row 0 holds the first round's two games and row 1 the last round's single game,
        // following the round order of the FINAL_FOUR group.
        val regGameViews = listOf(safeBinding.bracketFinalRegionGame1, safeBinding.bracketFinalRegionGame2)
        val natGameViews = listOf(safeBinding.bracketFinalChampGame)
        // Cleared first, so a recreated view does not keep cells from a binding that was
        // destroyed.
        gameViews.clear()
        gameViews.add(regGameViews)
        gameViews.add(natGameViews)
    }

    private fun setLogoDrawable() {
        val safeViewModel = entryViewModel ?: return
        // The league code is parsed to an Int below to choose the logo resource.
        val gameUid = getLeagueCodeFromGameInstance(safeViewModel.gameUid) ?: return
        val leagueId = gameUid.toInt()
        binding?.bracketFinalFourLogo?.setImageDrawable(
                AppCompatResources.getDrawable(
                        requireContext(), when (leagueId) {
                    // A league of 6 selects the women's logo. Every other value, 5 included, falls
                    // back to the men's logo.
                    5 -> R.drawable.logo_bracket_final_four_mens
                    6 -> R.drawable.logo_bracket_final_four_womens
                    else -> R.drawable.logo_bracket_final_four_mens
                }
                )
        )
    }

    /**
     * Listener that allows the viewModel to save picks.
     */
    private val pickListener = object : GamePickListener {
        // Forwards the matchup's two slot ids with the chosen team, so the view model can store
        // the pick.
        override fun gamePicked(slotId1: Int, slotId2: Int, teamIdPicked: Int) {
            entryViewModel?.makePick(slotId1, slotId2, teamIdPicked)
        }
    }

    private val gameDetailsListener = object : GameDetailsListener {
        override fun gameDetailsClicked(gameId: Long, eventStatus: Int) {
            // Nothing is tracked or launched unless getContextIfAlive returns a context.
            getContextIfAlive()?.let { context ->
                omnitureData.trackAction_bracketsClickInteraction("fill bracket", "matchup card", when (eventStatus) {
                    0 -> "gametracker - pregame"
                    1 -> "gametracker - ingame"
                    3 -> "gametracker - ingame"
                    7 -> "gametracker - pregame"
                    else -> "gametracker - postgame"
                })
                entryViewModel?.let { vm ->
                    getLeagueCodeFromGameInstance(vm.gameUid)?.toInt()?.let {
                        GameDetailsActivity.launchActivity(context, it, gameId.toString(), true)
                    }
                }
            }
        }
    }

    private val gameInfoClickListener = object : GameInfoClickListener {
        // Opens matchup analysis for a cell only when both of its team infos are present.
        override fun gameInfoClicked(gameCellView: RegionGameCellView) {
            val topTeam = gameCellView.topTeamInfo
            val botTeam = gameCellView.bottomTeamInfo
            SafeLet.safeLet(topTeam, botTeam) { topGameTeam, botGameTeam ->
                val pickedTopTeam = topGameTeam.pickedTeam
                val pickedBotTeam = botGameTeam.pickedTeam
                // Picks the play-in partner of the picked team. With play-in pair (A, B), picking
                // A yields B, picking B yields A, and picking neither yields B.
                val topTeamPlayInCBSAbbrev = if (topGameTeam.playInTeams?.second?.team?.cbsAbbrev != pickedTopTeam?.team?.cbsAbbrev) {
                    topGameTeam.playInTeams?.second?.team?.cbsAbbrev
                } else {
                    topGameTeam.playInTeams?.first?.team?.cbsAbbrev
                }
                val botTeamPlayInCBSAbbrev = if (botGameTeam.playInTeams?.second?.team?.cbsAbbrev != pickedBotTeam?.team?.cbsAbbrev) {
                    botGameTeam.playInTeams?.second?.team?.cbsAbbrev
                } else {
                    botGameTeam.playInTeams?.first?.team?.cbsAbbrev
                }
                val poolId = entryViewModel?.getPoolId()
                val entryId = entryViewModel?.entryId
                val gameUid = entryViewModel?.gameUid
                // Navigation happens only when both teams are picked and the pool, entry and game
                // ids are all known; otherwise the tap does nothing.
                if (pickedTopTeam != null && pickedBotTeam != null &&
                        poolId != null && entryId != null &&
                        gameUid != null
                ) {
                    entryViewModel?.let { vm ->
                        vm.omnitureData?.trackAction_bracketsClickInteraction("fill bracket", "matchup card", "matchup analysis")
                    }
                    // safeNavigate gets the analysis destination, the region container destination
                    // id and the args built from both teams' abbreviations, play-in partners,
                    // ranks and slot ids.
                    findNavController().safeNavigate(
                            R.id.bracket_matchup_analysis_dest,
                            R.id.bracket_region_container_dest,
                            MatchupAnalysisFragment.buildArgs(
                                    pickedTopTeam.team.cbsAbbrev,
                                    pickedBotTeam.team.cbsAbbrev,
                                    topTeamPlayInCBSAbbrev,
                                    botTeamPlayInCBSAbbrev,
                                    pickedTopTeam.rank?.toString(),
                                    pickedBotTeam.rank?.toString(),
                                    gameCellView.roundName,
                                    poolId,
                                    topGameTeam.slotId,
                                    botGameTeam.slotId,
                                    entryId,
                                    gameUid
                            )
                    )
                }
            }
        }
    }

    /**
     * The LiveData observers bound to viewLifecycleOwner end with the view, so the binding and
     * cells can be released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the cell lists do not keep views from the destroyed binding.
        gameViews.clear()
        binding = null
    }

    companion object {
        /**
         * Keys written by newInstance and read back in onAttach; both must match for the view
         * model to be created.
         */
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_GAME_ID = "extraGameId"

        /**
         * Stores both ids in the arguments, so they survive fragment recreation and are available
         * in onAttach.
         */
        fun newInstance(
                gameUid: String,
                entryId: String
        ): FinalRegionFragment {
            return FinalRegionFragment().apply {
                arguments = bundleOf(
                        EXTRA_ENTRY_ID to entryId,
                        EXTRA_GAME_ID to gameUid
                )
            }
        }
    }
}
