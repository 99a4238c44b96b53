/*
 * Drives a bracket matchup-analysis screen. It loads the matchup's teams once from the local
 * database, fetches the analysis for the two teams on display, and merges the server payload with
 * the user's selection state into the one list the screen shows, plus a title and a loading flag.
 * Every user action builds a new selection model and posts it, and the mediators rebuild the list
 * and the title from it. A list is only shown when the payload fits the current selection, so a
 * late response for teams no longer on screen is stored but never displayed.
 */
package com.cydevia.brackets.matchup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.cydevia.brackets.matchup.server.ApolloBracketMatchupAnalysisRequestManager
import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisDataList
import com.cydevia.brackets.matchup.ui.model.InvescoSponsor
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionTeam
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.bottomsheet.BottomSheetAnimationViewModel
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.retrofit.GenericCall
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet

import kotlinx.coroutines.launch

/**
 * Holds one matchup's screen state. The constructor arguments are fixed for the view model's
 * lifetime, and the left and right play-in abbreviations may be null when a side has no play-in
 * team.
 */
class MatchupAnalysisViewModel(
    private val gameInstanceUid: String,
    private val leftTeamAbbrev: String,
    private val rightTeamAbbrev: String,
    private val leftPlayInTeamAbbrev: String?,
    private val rightPlayInTeamAbbrev: String?,
    private val leftTeamSeed: String?,
    private val rightTeamSeed: String?,
    val round: String?,
    private val poolId: String,
    private val leftTeamSlotId: Int?,
    private val rightTeamSlotId: Int?,
    val preselectedTeamId: String?,
    val leagueCode: Int
) : BottomSheetAnimationViewModel() {

    /**
     * Tracks whether the sponsor slot was already counted, so that the tracking pixel fires only
     * on a not-viewed to viewed transition.
     */
    private var hasInvescoSponsorBeenViewed: Boolean = false
    var inConfigurationChange: Boolean = false

    /**
     * Gets a value only after both the team rows and a selection model exist, and only when both
     * teams' names resolve.
     */
    private val titleLiveData = MediatorLiveData<String>()
    private val requestManager = ApolloBracketMatchupAnalysisRequestManager()
    /**
     * Holds the latest parsed response even when it does not fit the current selection, so a later
     * selection change can still render it.
     */
    internal val matchupAnalysisPayloadLiveData = MutableLiveData<MatchupAnalysisPayload>()
    /**
     * Exposes the request manager's error stream read-only; the value passes through unchanged.
     */
    val matchupAnalysisErrorLiveData = requestManager.errorLiveData.map { it }
    private val _matchupAnalysisDataListLiveData = MediatorLiveData<MatchupAnalysisDataList>()
    internal val teamsListLiveData = MutableLiveData<List<Team>>()
    /**
     * Single source of truth for which teams occupy each side, which side is picked and which
     * last-ten-games sections are expanded. Every mutator below builds a new model and posts it
     * here.
     */
    internal val matchupSelectionStateLiveData = MutableLiveData<MatchupAnalysisSelectionStateModel>()
    /**
     * Set synchronously to true by an expand or collapse and cleared by the caller, so the screen
     * can tell that kind of list rebuild apart from others.
     */
    private val lastTenGamesExpandCollapseTriggered: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isLoadingLiveData = MediatorLiveData<Boolean>()
    /**
     * Resolved once per league code when the view model is built, and reused for every sponsor
     * impression.
     */
    private val matchupAnalysisPixelTrackingURL = AppConfigManager.getMatchupAnalysisPixelTrackingURL(leagueCode)
    /**
     * Injured players whose rows are expanded. This is not a mediator source, so changing it only
     * takes effect on the next rebuild.
     */
    internal val expandedInjuredPlayers = MutableLiveData<List<String>>()

    val matchupAnalysisDataListLiveData: LiveData<MatchupAnalysisDataList>
        get() = _matchupAnalysisDataListLiveData
    val matchupAnalysisTitleLiveData: LiveData<String>
        get() = titleLiveData
    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoadingLiveData
    val expandedInjuredPlayersLiveData: LiveData<List<String>>
        get() = expandedInjuredPlayers

    val selectionModel: MatchupAnalysisSelectionStateModel?
        get() = matchupSelectionStateLiveData.value

    init {
        // Observe two different LiveData to create a single LiveData.
        _matchupAnalysisDataListLiveData.addSource(requestManager.responseLiveData) { responseData ->
            val payload = MatchupAnalysisPayload.build(responseData)
            // Stores the payload before the match check, so a selection that arrives later in the
            // second source can still pair with it.
            matchupAnalysisPayloadLiveData.value = payload

            val selectedModel = matchupSelectionStateLiveData.value
            // A null selection (the teams have not loaded yet) or a payload for other teams skips
            // the rebuild, and the spinner stays on.
            if (selectedModel?.doesPayloadMatchSelectedTeams(payload) == true) {
                _isLoadingLiveData.postValue(false)
                _matchupAnalysisDataListLiveData.postValue(
                    MatchupAnalysisDataList.build(
                        leagueCode,
                        payload,
                        selectedModel,
                        expandedInjuredPlayers.value.orEmpty(),
                        leftTeamSeed,
                        rightTeamSeed,
                        round
                    )
                )
            }
        }

        // The mirror of the response source: a new selection is rendered against the stored
        // payload, provided that payload belongs to the selected teams.
        _matchupAnalysisDataListLiveData.addSource(matchupSelectionStateLiveData) { selectedModel ->
            val payload = matchupAnalysisPayloadLiveData.value
            if (payload != null && selectedModel.doesPayloadMatchSelectedTeams(payload)) {
                _isLoadingLiveData.postValue(false)
                _matchupAnalysisDataListLiveData.postValue(
                    MatchupAnalysisDataList.build(
                        leagueCode,
                        payload,
                        selectedModel,
                        expandedInjuredPlayers.value.orEmpty(),
                        leftTeamSeed,
                        rightTeamSeed,
                        round
                    )
                )
            }
        }

        // Build the screen title from two LiveData objects.
        titleLiveData.addSource(teamsListLiveData) { teams ->
            SafeLet.safeLet(teams, matchupSelectionStateLiveData.value) {
                titleTeams: List<Team>, selectionModel: MatchupAnalysisSelectionStateModel ->
                rebuildTitle(titleTeams, selectionModel)
            }
        }
        // Like the teams source, but triggered by selection changes, for example a play-in swap
        // that changes a side's name.
        titleLiveData.addSource(matchupSelectionStateLiveData) { selectedModel ->
            teamsListLiveData.value?.let { rebuildTitle(it, selectedModel) }
        }

        // If an error occurs stop the progress bar.
        _isLoadingLiveData.addSource(matchupAnalysisErrorLiveData) { errorMsg ->
            errorMsg?.let { _isLoadingLiveData.postValue(false) }
        }

        // Both loads start at construction. The analysis request uses the original left and right
        // abbreviations, because no selection model exists yet.
        requestTeams()
        requestMatchupAnalysis(leftTeamAbbrev, rightTeamAbbrev)
    }

    /**
     * Posted, so observers and getters such as selectionModel see the new model only after the
     * main thread runs the post.
     */
    fun setSelectionModel(selectionStateModel: MatchupAnalysisSelectionStateModel) {
        matchupSelectionStateLiveData.postValue(selectionStateModel)
    }

    /**
     * Each call sets loading to true. The flag is cleared only by a matching rendered list or by a
     * non-null error.
     */
    private fun requestMatchupAnalysis(requestedLeftTeamAbbrev: String, requestedRightTeamAbbrev: String) {
        viewModelScope.launch {
            _isLoadingLiveData.postValue(true)
            requestManager.request(gameInstanceUid, requestedLeftTeamAbbrev, requestedRightTeamAbbrev)
        }
    }

    /**
     * Refetches for the teams currently on display, which may be play-in teams after a swap. Does
     * nothing until the teams have loaded.
     */
    fun refreshMatchupAnalysis() {
        matchupSelectionStateLiveData.value?.let { selectedModel ->
            requestMatchupAnalysis(selectedModel.leftTeam.abbrev, selectedModel.rightTeam.abbrev)
        }
    }

    /**
     * Marks the side whose main or play-in team has this abbreviation; null or an unknown
     * abbreviation clears both sides. Example: passing the left play-in abbreviation gives left =
     * true and right = false.
     */
    fun setSelectedWinningTeam(abbrev: String?) {
        matchupSelectionStateLiveData.value?.let { selectedModel ->
            val isLeftTeamSelected = selectedModel.leftTeam.abbrev == abbrev ||
                    (abbrev != null && selectedModel.leftPlayInTeam?.abbrev == abbrev)
            // The non-null guard on the play-in checks stops a null argument from matching an
            // absent play-in team, whose abbreviation would also be null.
            val isRightTeamSelected = selectedModel.rightTeam.abbrev == abbrev ||
                    (abbrev != null && selectedModel.rightPlayInTeam?.abbrev == abbrev)
            matchupSelectionStateLiveData.postValue(
                MatchupAnalysisSelectionStateModel(
                    selectedModel.leftTeam,
                    selectedModel.rightTeam,
                    selectedModel.leftPlayInTeam,
                    selectedModel.rightPlayInTeam,
                    isLeftTeamSelected,
                    isRightTeamSelected,
                    selectedModel.isLastTenGamesLeftTeamExpanded,
                    selectedModel.isLastTenGamesRightTeamExpanded
                )
            )
        }
    }

    /**
     * Swaps one side's main and play-in teams, then requests analysis for the new pair. Calling it
     * again with the team now in the play-in slot swaps them back. Selection and expansion flags
     * stay attached to their side.
     */
    fun setSelectedPlayInTeam(playInTeamToDisplay: String) {
        matchupSelectionStateLiveData.value?.let { selectedModel ->
            hasInvescoSponsorBeenViewed = false // Reset the pixel tracker

            // Swap out the teams for the play-in teams
            val swappedSelectionTeams = when (playInTeamToDisplay) {
                // This branch only runs when the left play-in abbreviation equals the non-null
                // argument, so the left play-in team is present for the unwrap below.
                selectedModel.leftPlayInTeam?.abbrev -> {
                    MatchupAnalysisSelectionStateModel(
                        selectedModel.leftPlayInTeam!!,
                        selectedModel.rightTeam,
                        selectedModel.leftTeam,
                        selectedModel.rightPlayInTeam,
                        selectedModel.isLeftTeamSelected,
                        selectedModel.isRightTeamSelected,
                        selectedModel.isLastTenGamesLeftTeamExpanded,
                        selectedModel.isLastTenGamesRightTeamExpanded
                    )
                }
                else -> {
                    // Any other argument swaps the right side if a right play-in team exists.
                    // Otherwise the result is null and nothing is requested or posted.
                    selectedModel.rightPlayInTeam?.let { rightPlayInTeam ->
                        MatchupAnalysisSelectionStateModel(
                            selectedModel.leftTeam,
                            rightPlayInTeam,
                            selectedModel.leftPlayInTeam,
                            selectedModel.rightTeam,
                            selectedModel.isLeftTeamSelected,
                            selectedModel.isRightTeamSelected,
                            selectedModel.isLastTenGamesLeftTeamExpanded,
                            selectedModel.isLastTenGamesRightTeamExpanded
                        )
                    }
                }
            }

            // Trigger the request for the new matchup
            val updatedLeftTeam = swappedSelectionTeams?.leftTeam?.abbrev
            val updatedRightTeam = swappedSelectionTeams?.rightTeam?.abbrev
            // The request runs before the new selection is posted. Until the new payload arrives,
            // the stored payload is for the old pair and fails the match check, so the list is not
            // rebuilt with mismatched data.
            SafeLet.safeLet(swappedSelectionTeams, updatedLeftTeam, updatedRightTeam) {
                    model: MatchupAnalysisSelectionStateModel,
                    updatedLeftTeam: String,
                    updatedRightTeam: String
                ->
                requestMatchupAnalysis(updatedLeftTeam, updatedRightTeam)
                matchupSelectionStateLiveData.postValue(model)
            }
        }
    }

    /**
     * Uses setValue, so the flag is cleared immediately on the main thread rather than on a later
     * post.
     */
    fun clearLastTenGamesExpandCollapseTriggered() {
        lastTenGamesExpandCollapseTriggered.setValue(false)
    }

    fun isLastTenGamesExpandCollapseTriggered(): Boolean {
        return lastTenGamesExpandCollapseTriggered.value == true
    }

    /**
     * Expands or collapses the last-ten-games section for the side currently showing the given
     * abbreviation. An abbreviation on neither side still sets the trigger flag but changes no
     * model.
     */
    fun expandOrCollapseLastTenGamesTeam(teamAbbrev: String, enableExpandedView: Boolean) {
        lastTenGamesExpandCollapseTriggered.setValue(true)
        matchupSelectionStateLiveData.value?.let { selectedModel ->
            if (teamAbbrev == selectedModel.leftTeam.abbrev) {
                matchupSelectionStateLiveData.postValue(
                    MatchupAnalysisSelectionStateModel(
                        selectedModel.leftTeam,
                        selectedModel.rightTeam,
                        selectedModel.leftPlayInTeam,
                        selectedModel.rightPlayInTeam,
                        selectedModel.isLeftTeamSelected,
                        selectedModel.isRightTeamSelected,
                        enableExpandedView,
                        selectedModel.isLastTenGamesRightTeamExpanded
                    )
                )
            }

            // This is a separate check rather than an else branch; the two sides' abbreviations
            // normally differ, so at most one post happens.
            if (teamAbbrev == selectedModel.rightTeam.abbrev) {
                matchupSelectionStateLiveData.postValue(
                    MatchupAnalysisSelectionStateModel(
                        selectedModel.leftTeam,
                        selectedModel.rightTeam,
                        selectedModel.leftPlayInTeam,
                        selectedModel.rightPlayInTeam,
                        selectedModel.isLeftTeamSelected,
                        selectedModel.isRightTeamSelected,
                        selectedModel.isLastTenGamesLeftTeamExpanded,
                        enableExpandedView
                    )
                )
            }
        }
    }

    /**
     * Reads the matchup's teams once and builds the initial selection model from them.
     */
    private fun requestTeams() {
        // Absent play-in abbreviations are dropped; with no play-ins, only the two main
        // abbreviations are queried.
        val abbrevs = listOfNotNull(leftTeamAbbrev, rightTeamAbbrev, leftPlayInTeamAbbrev, rightPlayInTeamAbbrev)
        val teamsLiveData = SportsDatabase.getDatabase().teamsDao().getTeamsByCbsAbbrevLiveData(abbrevs, leagueCode)
        // observeForever is not tied to a lifecycle, so the observer removes itself on the first
        // emission, making this a one-shot read.
        teamsLiveData.observeForever(object : Observer<List<Team>> {
            override fun onChanged(value: List<Team>) {
                teamsLiveData.removeObserver(this)
                // Forward to second LiveData stream
                teamsListLiveData.postValue(value)

                val teams = value

                // Build the left/right team slot models
                val leftSlotTeam = MatchupAnalysisSelectionTeam.build(teams, leftTeamAbbrev, leftTeamSlotId, leftTeamSeed)
                // The left and right play-in slots reuse their side's slot id and seed, because a
                // play-in team competes for the same bracket slot.
                val rightSlotTeam = MatchupAnalysisSelectionTeam.build(teams, rightTeamAbbrev, rightTeamSlotId, rightTeamSeed)
                val leftPlayInSlotTeam = MatchupAnalysisSelectionTeam.build(teams, leftPlayInTeamAbbrev, leftTeamSlotId, leftTeamSeed)
                val rightPlayInSlotTeam = MatchupAnalysisSelectionTeam.build(teams, rightPlayInTeamAbbrev, rightTeamSlotId, rightTeamSeed)

                // The selection model is only created when both main teams resolve. Otherwise the
                // selection stays null and nothing is rendered.
                SafeLet.safeLet(leftSlotTeam, rightSlotTeam) { leftTeam: MatchupAnalysisSelectionTeam, rightTeam: MatchupAnalysisSelectionTeam ->
                    val matchupAnalysisSelectionModel = MatchupAnalysisSelectionStateModel(
                        leftTeam,
                        rightTeam,
                        leftPlayInSlotTeam,
                        rightPlayInSlotTeam,
                        leftTeam.id == preselectedTeamId || (preselectedTeamId != null && leftPlayInSlotTeam?.id == preselectedTeamId),
                        rightTeam.id == preselectedTeamId || (preselectedTeamId != null && rightPlayInSlotTeam?.id == preselectedTeamId),
                        isLastTenGamesLeftTeamExpanded = false,
                        isLastTenGamesRightTeamExpanded = false
                    )

                    matchupAnalysisPayloadLiveData.value?.let { payload ->
                        MatchupAnalysisDataList.build(
                            leagueCode,
                            payload,
                            matchupAnalysisSelectionModel,
                            expandedInjuredPlayers.value ?: ArrayList(),
                            leftTeamSeed,
                            rightTeamSeed,
                            round
                        )
                    }
                    // Posting the initial model triggers the selection sources, which render the
                    // list if the payload has already arrived and rebuild the title.
                    matchupSelectionStateLiveData.postValue(matchupAnalysisSelectionModel)
                }
            }
        })
    }

    /**
     * Returns the id of the team currently in the picked side's main slot, which may be a
     * swapped-in play-in team, or null when no side is picked. The left side is checked first.
     */
    fun getTopTeamSelectedId(selectionModel: MatchupAnalysisSelectionStateModel): String? {
        if (selectionModel.isLeftTeamSelected) {
            return if (leftTeamAbbrev == selectionModel.leftTeam.abbrev) {
                // User selected the top team
                selectionModel.leftTeam.id
            } else {
                // User selected a play-in team
                selectionModel.leftTeam.id
            }
        }
        if (selectionModel.isRightTeamSelected) {
            return if (rightTeamAbbrev == selectionModel.rightTeam.abbrev) {
                // User selected the top team
                selectionModel.rightTeam.id
            } else {
                // User selected a play-in team
                selectionModel.rightTeam.id
            }
        }
        return null
    }

    /**
     * Builds the screen title based on current team selection.
     */
    private fun rebuildTitle(teams: List<Team>, selectionStateModel: MatchupAnalysisSelectionStateModel) {
        // Matches on the database abbreviation field against the teams currently in each slot, so
        // a play-in swap changes the title.
        val leftTeam = teams.find { team ->
            team.cbsAbbrev == selectionStateModel.leftTeam.abbrev
        }
        val rightTeam = teams.find { team ->
            team.cbsAbbrev == selectionStateModel.rightTeam.abbrev
        }
        // Prefers the short name and falls back to the abbreviation. If either team is missing
        // from the list, the title is left unchanged.
        val leftTeamAbbrev = leftTeam?.shortName ?: leftTeam?.cbsAbbrev
        val rightTeamAbbrev = rightTeam?.shortName ?: rightTeam?.cbsAbbrev
        // Formats the pair with the shared string resource through the app-wide context.
        SafeLet.safeLet(leftTeamAbbrev, rightTeamAbbrev) { leftName: String, rightName: String ->
            titleLiveData.postValue(
                SportCaster.getInstance().getString(
                    com.cysario.sclib.R.string.brackets_left_vs_right,
                    leftName,
                    rightName
                )
            )
        }
    }

    /**
     * By fetching the pixel as soon as the sponsor item becomes the current selected item in the
     * carousel, we don't have to maintain the state of previously viewed sponsor slots. Also,
     * the [hasInvescoSponsorBeenViewed] variable gets reset when the user selects a play-in team
     * to display.
     */
    fun setInvescoSponsorViewed(isInvescoSponsorViewed: Boolean) {
        // Fires the pixel only when the slot becomes current after it was not current. For
        // example, the sequence true, true, false, true fires twice.
        if (isInvescoSponsorViewed && !hasInvescoSponsorBeenViewed) {
            GenericCall.call(matchupAnalysisPixelTrackingURL)
        }
        // Stores the latest state, so scrolling away from the slot re-arms the pixel.
        hasInvescoSponsorBeenViewed = isInvescoSponsorViewed
    }

    /**
     * Get the index in the current data list where there is an [InvescoSponsor] object.
     * @return The index where the [InvescoSponsor] object is in the data list. Null if not found.
     */
    fun getInvescoSponsorIndex(): Int? {
        // indexOfFirst returns -1 when no sponsor item is present, and that is turned into null. A
        // list that has not been built yet also gives null.
        return matchupAnalysisDataListLiveData.value?.items?.indexOfFirst {
            it is InvescoSponsor
        }?.takeIf { it != -1 }
    }

    /**
     * Posted, so the new value is read by the next list build that runs after the post is
     * delivered.
     */
    fun setExpandedInjuredPlayersLiveData(playerList: List<String>) {
        expandedInjuredPlayers.postValue(playerList)
    }

    /**
     * Rebuilds the data list from the current payload and team selection.
     */
    fun rebuildMatchupAnalysisDatalist() {
        // Needed after changes that are not mediator sources, such as the expanded injured
        // players. Does nothing until both a payload and a selection exist.
        matchupAnalysisPayloadLiveData.value?.let { payload ->
            matchupSelectionStateLiveData.value?.let { selectedModel ->
                _matchupAnalysisDataListLiveData.postValue(
                    MatchupAnalysisDataList.build(
                        leagueCode,
                        payload,
                        selectedModel,
                        expandedInjuredPlayers.value.orEmpty(),
                        leftTeamSeed,
                        rightTeamSeed,
                        round
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Passes its captured arguments straight to the view model's constructor.
         */
        class MatchupAnalysisViewModelFactory(
            private val gameInstanceUid: String,
            private val leftTeamAbbrev: String,
            private val rightTeamAbbrev: String,
            private val leftPlayInTeamAbbrev: String?,
            private val rightPlayInTeamAbbrev: String?,
            private val leftTeamSeed: String?,
            private val rightTeamSeed: String?,
            val round: String?,
            private val poolId: String,
            private val leftTeamSlotId: Int?,
            private val rightTeamSlotId: Int?,
            private val preselectedTeamId: String?,
            private val leagueCode: Int
        ) : ViewModelProvider.Factory {
            /**
             * Builds a new view model for any requested class and casts it to T without checking
             * modelClass.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MatchupAnalysisViewModel(
                    gameInstanceUid,
                    leftTeamAbbrev,
                    rightTeamAbbrev,
                    leftPlayInTeamAbbrev,
                    rightPlayInTeamAbbrev,
                    leftTeamSeed,
                    rightTeamSeed,
                    round,
                    poolId,
                    leftTeamSlotId,
                    rightTeamSlotId,
                    preselectedTeamId,
                    leagueCode
                ) as T
            }
        }
    }
}
