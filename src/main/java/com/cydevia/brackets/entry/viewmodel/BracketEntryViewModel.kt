/*
 * Holds the state of one bracket entry screen. It fetches the tournament bracket, the lock state
 * and the entry from the server, and merges them into one EntryPayload in entryLiveData whenever
 * any of the three, or the user's unsaved picks, change. Picks made on screen build up in
 * unsavedEntryLiveData until savePicks sends them to the manager or challenge pool endpoint and
 * rebuilds the payload from the reply. The slot and pick lookups read unsaved picks first, then
 * server picks, and return null or do nothing until requestBracketAndPicks has filled
 * entryLiveData. After a complete entry is saved or filled, it may post one promo interstitial,
 * gated by preference flags kept in the companion.
 */
package com.cydevia.brackets.entry.viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.BracketLockState
import com.cydevia.brackets.entry.server.ApolloBracketEntryDetailsRequestManager
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.brackets.entry.server.model.TiebreakerAnswer
import com.cydevia.brackets.lobby.server.ApolloAddRemoveEntryRequestManager
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.server.ApolloCentralBracketStateRequestManager
import com.cydevia.brackets.server.PrimpyBracketRequestManager
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.brackets.server.model.PrimpyGroupRound
import com.cydevia.common.Consumable
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyGames
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.picks.BracketEntryDetailsQuery
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R
import kotlinx.coroutines.launch

/**
 * gameUid yields leagueCode, and entryId names the entry in every entry request. Any poolType
 * other than CHALLENGE, including null, takes the manager-pool branch in savePicks and
 * requestClearPicks, and null gives no global message.
 */
class BracketEntryViewModel(
    val gameUid: String,
    val entryId: String,
    val poolType: PoolType?
) : ViewModel()
{
    /**
     * The init block observes the response and error LiveData exposed by these managers, so
     * results reach the screen through those observers rather than through return values.
     */
    private val lockStateRequestManager = ApolloCentralBracketStateRequestManager()
    private val entryRequestManager = ApolloBracketEntryDetailsRequestManager()
    private val bracketRequestManager = PrimpyBracketRequestManager()

    /**
     * Holds the latest tiebreaker, from a server payload or from setTiebreaker. savePicks falls
     * back to it when the unsaved entry has no tiebreaker, and getTieBreakerValue formats it as
     * text.
     */
    var currentTiebreakerValue: Int? = null

    /**
     * Receives a new value each time triggerNewViewGuidSection starts a section.
     */
    val sportsAdViewGuidLiveData = MutableLiveData<String>()
    private val addRemoveEntryRequestManager = ApolloAddRemoveEntryRequestManager()

    /**
     * Only requestEntry posts here. Source #1 rebuilds the payload from it, and sources #3 and #4
     * read its latest value.
     */
    private val entryQueryResponseLiveData = MutableLiveData<BracketEntryDetailsQuery.Data>()
    /**
     * Stays empty until the bracket, the lock state and the entry response all have values,
     * because every source needs all three before it builds a payload.
     */
    val entryLiveData = MediatorLiveData<EntryPayload>()
    /**
     * Carries a generic localized message for bracket or lock-state errors, or the raw exception
     * message when the entry request fails. requestEntry clears it to null before each request.
     */
    val entryErrorLiveData = MediatorLiveData<String?>()
    /**
     * Null means no local edits. A non-null value holds the whole pick list, not a diff, plus the
     * tiebreaker the user typed.
     */
    val unsavedEntryLiveData = MutableLiveData<UnsavedEntry?>()
    /**
     * Filled from the database the first time a bracket response arrives; see initTeamsFromDb.
     */
    val tournamentTeamsLiveData = MutableLiveData<List<RankedTeam>>()
    val interstitialPromoLiveData = MutableLiveData<BracketPromoInterstitial?>()

    /**
     * May be null, in which case requestBracket does nothing and no bracket ever arrives.
     */
    val leagueCode = getLeagueCodeFromGameInstance(gameUid)
    val pixelTrackingUrl = BracketsHelper.getSponsorPixelTrackingUrlByPoolType(poolType, leagueCode)

    /**
     * True while a save or clear request runs. makePick ignores picks while it is true, so edits
     * can't land in a list that is being replaced.
     */
    val setPicksInProgressLiveData = MutableLiveData(false)
    val setPicksErrorLiveData = MutableLiveData<String?>()
    /**
     * Gets a new Consumable for each clear request, true on success and false on failure.
     */
    val clearPicksSuccessLiveData = MutableLiveData<Consumable<Boolean>>()

    init {
        // Each source rebuilds the payload only when the other inputs already have values, so the
        // first payload comes from whichever of the three network responses arrives last, in any
        // order.
        entryLiveData.apply {
            // Source #1 - Server Entry
            addSource(entryQueryResponseLiveData) {
                // Uses the latest bracket and lock state with the new entry. The number of games
                // to pick comes from the bracket, and the server picks get a diagnostics-only
                // integrity check.
                safeLet(bracketRequestManager.bracketResponseLiveData.value, lockStateRequestManager.centralBracketResponseLiveData.value) { bracket, lockState ->
                    EntryPayload.build(bracket, lockState, it.commonEntry, bracket.getGameCountToPick())?.let { entryPayload ->
                        checkPicksIntegrity(entryPayload.serverPicks, entryPayload.bracket)
                        currentTiebreakerValue = entryPayload.entryDetails.tiebreakerValue
                        this.value = entryPayload
                    }
                }
            }

            // Source #2 - Unsaved picks
            addSource(unsavedEntryLiveData) {
                // Rebuilds from the previous payload's bracket, entry details and available game
                // count with the latest lock state. With no previous payload nothing is emitted,
                // so an unsaved change made before the first load is not shown.
                safeLet(this.value, lockStateRequestManager.centralBracketResponseLiveData.value) { previousPayload, lockState ->
                    this.value = EntryPayload.build(previousPayload.bracket, lockState, previousPayload.entryDetails, previousPayload.availableGameCount)
                }
            }

            // Source #3 - Bracket response
            addSource(bracketRequestManager.bracketResponseLiveData) { response ->
                if (response == null) return@addSource
                // The team list is built once per ViewModel, from the first non-null bracket
                // response; later bracket responses don't rebuild it.
                if (tournamentTeamsLiveData.value == null) {
                    initTeamsFromDb(response)
                }
                // Same build as source #1 but driven by a new bracket, with the game count taken
                // from this response.
                safeLet(entryQueryResponseLiveData.value, lockStateRequestManager.centralBracketResponseLiveData.value) { entryResponse, lockState ->
                    EntryPayload.build(response, lockState, entryResponse.commonEntry, response.getGameCountToPick())?.let { entryPayload ->
                        currentTiebreakerValue = entryPayload.entryDetails.tiebreakerValue
                        this.value = entryPayload
                    }
                }
            }

            // Source #4 - Lock state fetched from server
            addSource(lockStateRequestManager.centralBracketResponseLiveData) { lockState ->
                if (lockState == null) return@addSource
                // A new lock state rebuilds the payload from the latest entry and bracket
                // responses so lock-dependent state refreshes.
                safeLet(entryQueryResponseLiveData.value, bracketRequestManager.bracketResponseLiveData.value) { entryResponse, bracketResponse ->
                    EntryPayload.build(bracketResponse, lockState, entryResponse.commonEntry, bracketResponse.getGameCountToPick())
                        ?.let { entryPayload ->
                            currentTiebreakerValue = entryPayload.entryDetails.tiebreakerValue
                            this.value = entryPayload
                        }
                }
            }
        }

        // Any non-null error from either manager maps to the same generic string. A null error
        // leaves the current message in place.
        entryErrorLiveData.apply {
            addSource(bracketRequestManager.errorLiveData) {
                it?.let {
                    value = SportCaster.getInstance().getString(R.string.api_generic_error)
                }
            }

            addSource(lockStateRequestManager.centralBracketErrorLiveData) {
                it?.let {
                    value = SportCaster.getInstance().getString(R.string.api_generic_error)
                }
            }
        }
    }

    /**
     * Only stored here, for callers to read and set.
     */
    var hasDismissedAutofillInterstitial = false

    /**
     * Applies an autofilled or imported entry to the current entry payload.
     */
    fun setAutofilledOrImportedEntryData(commonEntry: BracketCommonUpdatedEntry)
    {
        // Does nothing unless the bracket, the lock state and a current payload's entry details
        // all exist. The new entry is merged into the existing details through setUpdatedEntry,
        // not used alone. setValue is used here, so this has to run on the main thread.
        safeLet(
            bracketRequestManager.bracketResponseLiveData.value,
            lockStateRequestManager.centralBracketResponseLiveData.value,
            entryLiveData.value?.entryDetails
        ) { bracketResponse, lockState, previousEntry ->

            val entryPayload = EntryPayload.build(bracketResponse, lockState, previousEntry.setUpdatedEntry(commonEntry), bracketResponse.getGameCountToPick())
            // Diagnostics-only check. With diagnostics enabled it throws when two picks share the
            // same slot pair.
            checkPicksIntegrity(entryPayload.serverPicks, entryPayload.bracket)
            entryLiveData.value = entryPayload

            // The tiebreaker is copied only for entries that support one, so other entries keep
            // their current value.
            if (entryPayload.supportsTieBreaker())
            {
                currentTiebreakerValue = entryPayload.entryDetails.tiebreakerValue
            }

            // An empty edges list means the user has no men's or women's challenge entry, which
            // decides whether a cross promo can show.
            checkForPromoInterstitial(entryPayload, lockState, commonEntry.user.bpcEntriesMen.edges.isEmpty(), commonEntry.user.bpcEntriesWomen.edges.isEmpty())
        }
    }

    /**
     * Starts all three requests at once. None returns a result; each arrives through the LiveData
     * sources wired in init. This also runs after a successful clear to reload everything.
     */
    fun requestBracketAndPicks()
    {
        viewModelScope.launch {
            lockStateRequestManager.requestLockStateForLiveDataObservation()
        }
        requestBracket()
        requestEntry()
    }

    private fun requestEntry() {
        viewModelScope.launch {
            // Clears an earlier error first. If the request fails with a null message, the error
            // stays null.
            entryErrorLiveData.postValue(null)
            entryRequestManager.requestEntry(entryId).onSuccess {
                entryQueryResponseLiveData.postValue(it)
            }.onFailure {
                it.message?.let { message ->
                    entryErrorLiveData.postValue(message)
                }
            }
        }
    }

    /**
     * Does nothing when leagueCode is null. The bracket id can be forced from debug settings, and
     * the extra query parameters come from an app-config query string parsed into a map, which is
     * empty when the config has none.
     */
    fun requestBracket()
    {
        leagueCode?.let { leagueCode ->
            val bracketId = DebugSettingsRepository.getForcedBracketId(leagueCode)

            val params = QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getPrimpyTournamentBracketQueryParams(leagueCode).orEmpty())

            bracketRequestManager.fetchTournamentBracket(bracketId, params) { validationProgramResponse ->
                if (DebugSettingsRepository.isBracketValidationDisabled) {
                    // A debug setting skips validation, so every response is accepted.
                    return@fetchTournamentBracket true  // no validation!
                }
                // A response passes only if all four positions have a group with a non-empty name.
                // For example, a missing BOTTOM_RIGHT group, or one with an empty name, gives
                // false.
                listOf(BracketPosition.TOP_LEFT, BracketPosition.BOTTOM_LEFT, BracketPosition.TOP_RIGHT, BracketPosition.BOTTOM_RIGHT).all { bracketPosition ->
                    validationProgramResponse.getGroupByPosition(bracketPosition)?.name?.isNotEmpty() == true
                }
            }
        }
    }

    /**
     * Kept so onCleared can remove the observer that initTeamsFromDb registered with
     * observeForever.
     */
    private var bracketTeamsLiveData: LiveData<List<Team>>? = null
    private var bracketTeamsObserver: Observer<List<Team>>? = null

    /**
     * Uses observeForever because a ViewModel has no lifecycle owner. The observer stays
     * registered until onCleared. Each database emission is mapped to RankedTeam using ranks from
     * the bracket response captured on the first call.
     */
    private fun initTeamsFromDb(bracketResponse: PrimpyBracketsResponse) {
        val observer = Observer<List<Team>> { orderedTeams ->
            if ((Diagnostics.getInstance().isEnabled && orderedTeams.count() != bracketResponse.getTeamsInBracket().count()) || bracketResponse.getTeamsInBracket().count() != 68) {
                // Logs when diagnostics are on and the database count differs from the bracket's
                // team count, or, with diagnostics on or off, when the bracket's team count isn't
                // 68.
                Diagnostics.w(TAG, "unexpected team count from primpy ${bracketResponse.getTeamsInBracket().count()}")
            }

            tournamentTeamsLiveData.postValue(
                orderedTeams.map { team ->
                    RankedTeam(team, bracketResponse.getTeamRank(team.cbsId))
                }
            )
        }
        bracketTeamsObserver = observer

        // When the DAO returns null, no observer is registered and tournamentTeamsLiveData is
        // never posted.
        bracketTeamsLiveData = SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByCbsIds(bracketResponse.getTeamsInBracket())?.apply {
            observeForever(observer)
        }
    }

    /**
     * Removes the forever observer so the database LiveData stops delivering to this ViewModel
     * after it is cleared.
     */
    override fun onCleared()
    {
        bracketTeamsObserver?.let { observer ->
            bracketTeamsLiveData?.removeObserver(observer)
        }
    }

    /**
     * Copies the current pick list, unsaved or server, so the posted unsaved entry holds every
     * pick plus the new tiebreaker. Because postValue is used, observers see the change after a
     * later main-thread pass, but currentTiebreakerValue is set at once.
     */
    fun setTiebreaker(tiebreaker: Int?) {
        val unsavedEntry = UnsavedEntry(getListOfPicks(), tiebreaker)
        currentTiebreakerValue = tiebreaker
        unsavedEntryLiveData.postValue(unsavedEntry)
    }

    fun savePicks()
    {
        // With no unsaved entry there is nothing to send, so the method returns without a request.
        val unsavedEntry = unsavedEntryLiveData.value ?: return
        val unsavedPicks = unsavedEntry.unsavedPicks
        // Example: the user never changed the tiebreaker (null) and the server value is 150, so
        // 150 is sent.
        val unsavedTiebreakerValue = unsavedEntryLiveData.value?.tiebreaker ?: currentTiebreakerValue

        viewModelScope.launch {
            this@BracketEntryViewModel.setPicksInProgressLiveData.postValue(true)
            val commonEntryResponse = if (poolType != PoolType.CHALLENGE) {
                // A tiebreaker answer is sent only when both a cached question id and a value
                // exist; otherwise it is null.
                val tieBreakerAnswer = BracketsHelper.getCachedBpmTieBreakerQuestionId()?.let { questionId ->
                    unsavedTiebreakerValue?.let { TiebreakerAnswer(questionId, it) }
                }
                // Compares the saved tiebreaker with the typed one. For example, saved 150 and
                // unsaved 162 gives true.
                val tieBreakerChanged = entryLiveData.value?.getSavedTieBreakerValue() != unsavedEntryLiveData.value?.tiebreaker
                entryRequestManager.setPicksOnManagerPool(entryId, unsavedPicks, tieBreakerAnswer, tieBreakerChanged)
            } else {
                entryRequestManager.setPicksOnChallengePool(entryId, unsavedPicks)
            }

            // A failure posts its message and yields null, which skips the rebuild below and keeps
            // the unsaved picks so the user can retry.
            val updatedCommonEntry: BracketCommonUpdatedEntry? = commonEntryResponse.getOrElse {
                setPicksErrorLiveData.postValue(it.message)
                null
            }

            val entry = entryLiveData.value
            val currentDetails = entry?.entryDetails

            // On success the unsaved entry is cleared and the payload is rebuilt from the server's
            // reply merged into the current details. A missing lock state, bracket or current
            // payload skips both steps.
            safeLet(lockStateRequestManager.centralBracketResponseLiveData.value, bracketRequestManager.bracketResponseLiveData.value, currentDetails) { lockState, bracketResponse, previousEntry ->
                updatedCommonEntry?.let { commonEntry ->
                    unsavedEntryLiveData.postValue(null) // reset unsaved picks

                    val entryPayload = EntryPayload.build(bracketResponse, lockState, previousEntry.setUpdatedEntry(commonEntry), bracketResponse.getGameCountToPick())
                    entryLiveData.postValue(entryPayload)
                    checkForPromoInterstitial(entryPayload, lockState, commonEntry.user.bpcEntriesMen.edges.isEmpty(), commonEntry.user.bpcEntriesWomen.edges.isEmpty())
                }
            }
            // Runs after both success and failure, so makePick accepts picks again.
            this@BracketEntryViewModel.setPicksInProgressLiveData.postValue(false)
        }
    }

    /**
     * On success it drops unsaved picks and re-fetches the bracket, lock state and entry instead
     * of building from the reply. Success or failure is reported through
     * clearPicksSuccessLiveData.
     */
    fun requestClearPicks() {
        viewModelScope.launch {
            setPicksInProgressLiveData.postValue(true)
            val clearPicksResponse = if (poolType == PoolType.CHALLENGE) {
                entryRequestManager.clearPicksOnChallengePool(entryId)
            } else {
                entryRequestManager.clearPicksOnManagerPool(entryId)
            }
            val updatedCommonEntry = clearPicksResponse.getOrNull()
            if (clearPicksResponse.isSuccess) {
                unsavedEntryLiveData.postValue(null)
                this@BracketEntryViewModel.requestBracketAndPicks()
                clearPicksSuccessLiveData.postValue(Consumable(true))
            } else {
                clearPicksSuccessLiveData.postValue(Consumable(false))
            }
            setPicksInProgressLiveData.postValue(false)
        }
    }

    /**
     * Suspends until the remove request finishes and returns its result unchanged. Local LiveData
     * is not touched.
     */
    suspend fun deleteEntry() = addRemoveEntryRequestManager.removeEntry(gameUid, entryId)

    fun discardUnsavedChanges() {
        // Posting null makes getListOfPicks fall back to the server picks.
        this.unsavedEntryLiveData.postValue(null)
    }

    fun getTieBreakerValue() : String?
    {
        return currentTiebreakerValue?.let { "$it" }
    }

    /**
     * Unsaved picks win over server picks, and with neither the list is empty.
     */
    fun getListOfPicks(): List<EntryPick> = unsavedEntryLiveData.value?.unsavedPicks ?: entryLiveData.value?.serverPicks ?: emptyList()

    /**
     * Matches only a two-slot pick whose slots are in the order given. For example, asking for (3,
     * 4) won't find a pick stored as (4, 3). The result then goes through the play-in
     * substitution.
     */
    fun getPickedWinnerForMatchup(upstreamSlotId: Int, downstreamSlotId: Int): Int? {
        val pick = getListOfPicks()
            .find {
                it.matchupSlots.size == 2 && it.matchupSlots.first() == upstreamSlotId && it.matchupSlots.last() == downstreamSlotId
            }
        return getPossibleAlternatePlayInPick(pick?.teamId)
    }

    /**
     * Substitutes only while the entry is unlocked. Example: picked team 12 is a play-in team
     * already eliminated and its alternate 34 is still alive, so 34 is returned. If 34 is also
     * eliminated, or the entry is locked, 12 comes back unchanged.
     */
    fun getPossibleAlternatePlayInPick(playInPickedTeamId: Int?): Int? {
        if(!isEntryLocked() && playInPickedTeamId != null) {
            entryLiveData.value?.let { entryPayload ->
                if(entryPayload.isPlayInTeam(playInPickedTeamId) && entryPayload.isTeamIdEliminated(playInPickedTeamId)) {
                    val alternativeTeamId = entryPayload.getAlternatePlayInTeamId(playInPickedTeamId)
                    /** The alternate play in team may itself be eliminated, so make sure it is still valid. */
                    if(alternativeTeamId != null && !entryPayload.isTeamIdEliminated(alternativeTeamId)) {
                        return entryPayload.getAlternatePlayInTeamId(playInPickedTeamId)
                    }
                }
            }
        }
        return playInPickedTeamId
    }

    /**
     * Ignored while a save runs, when there is no payload yet, or when the same team is already
     * picked for this matchup. The new list goes to unsavedEntryLiveData; nothing is sent to the
     * server.
     */
    fun makePick(upstreamSlotId: Int, downstreamSlotId: Int, newPickedTeamId: Int) {
        if (setPicksInProgressLiveData.value == true) {
            Diagnostics.w(TAG, "Ignoring pick while saving picks")
            return
        }
        val currentEntryPayload = entryLiveData.value ?: return
        val newUnsavedPicks = getListOfPicks().toMutableList()

        val existingPick = newUnsavedPicks.find {
            it.matchupSlots.size == 2 && it.matchupSlots[0] == upstreamSlotId && it.matchupSlots[1] == downstreamSlotId
        }

        if (existingPick?.teamId == newPickedTeamId) {
            return
        }

        // Replacing a pick removes it and appends the new one at the end of the list. The old team
        // is then cleared from any later round it had been advanced into.
        if(existingPick != null) {
            newUnsavedPicks.remove(existingPick)
            newUnsavedPicks.add(EntryPick(listOf(upstreamSlotId, downstreamSlotId), newPickedTeamId))

            // Finds the game whose two participants include either slot of this matchup. Games
            // without exactly two participants never match.
            val parentGameForMatchup = currentEntryPayload.filterForGameOrNull { game ->
                game.gameParticipants?.let { participants ->
                    if(participants.size == 2) {
                        participants.any { participant ->
                            participant?.slotId?.let { participantSlotId ->
                                (participantSlotId == upstreamSlotId)
                            } ?: false || participant?.slotId?.let { participantSlotId ->
                                (participantSlotId == downstreamSlotId)
                            } ?: false
                        }
                    } else {
                        false
                    }
                } ?: false
            }

            // The slot this game's winner advances to, or null when no game or no winner slot is
            // known, in which case nothing is cleared.
            val upstreamActualWinnerSlot = parentGameForMatchup?.advancement?.winnerSlotId.takeIf { parentGameForMatchup != null && (it != null) }
            clearPickFromSlot(upstreamActualWinnerSlot, existingPick.teamId, newUnsavedPicks)

        } else {
            // A matchup with no pick yet just gets the new pick appended.
            newUnsavedPicks.add(EntryPick(listOf(upstreamSlotId, downstreamSlotId), newPickedTeamId))
        }
        // Diagnostics-only check, and it runs before the list is posted. A duplicate slot pair
        // throws here.
        checkPicksIntegrity(newUnsavedPicks, currentEntryPayload.bracket)

        // Keeps whatever tiebreaker the current unsaved entry holds. With no unsaved entry the
        // tiebreaker is null.
        unsavedEntryLiveData.postValue(UnsavedEntry(newUnsavedPicks, unsavedEntryLiveData.value?.tiebreaker))
    }

    /**
     * Walks forward round by round. It finds the game that has upstreamSlotId as a participant,
     * looks in the current picks for the same team picked in that game, and replaces that pick
     * with a null-team pick for the same slots. Then it recurses into the slot that game's winner
     * advances to. It stops when no game, no matching pick or no winner slot is found.
     */
    private fun clearPickFromSlot(upstreamSlotId: Int?, pickedTeamIdInChildSlot: Int?, updatedPicks: MutableList<EntryPick>) {
        if(upstreamSlotId != null && pickedTeamIdInChildSlot != null) {
            val currentEntryPayload = entryLiveData.value
            val parentGameForMatchup = currentEntryPayload?.filterForGameOrNull { game ->
                game.gameParticipants?.any { participant ->
                    participant?.slotId?.let { participantSlotId ->
                        (participantSlotId == upstreamSlotId)
                    } ?: false
                } ?: false
            }

            parentGameForMatchup?.gameParticipants?.let { participants ->
                if(participants.size == 2) {
                    val parentGameTopSlotId = participants[0]?.slotId
                    val parentGameBottomSlotId = participants[1]?.slotId

                    // Searches getListOfPicks, the picks before this edit, rather than
                    // updatedPicks. A pick matches when its team is the cleared team and every
                    // slot belongs to this game, in either order.
                    val existingPickInParentSlot = getListOfPicks().find { pick ->
                        pick.teamId == pickedTeamIdInChildSlot && pick.matchupSlots.all {
                            (it == parentGameTopSlotId) || (it == parentGameBottomSlotId)
                        }
                    }
                    if(existingPickInParentSlot != null) {
                        updatedPicks.remove(existingPickInParentSlot)
                        // The slot pair stays in the list with a null team, so the matchup reads
                        // as unpicked rather than missing.
                        updatedPicks.add(EntryPick(listOf(parentGameTopSlotId, parentGameBottomSlotId), null))
                        val parentGameUpstreamSlotId = parentGameForMatchup.advancement?.winnerSlotId
                        clearPickFromSlot(parentGameUpstreamSlotId, pickedTeamIdInChildSlot, updatedPicks)
                    }
                }
            }
        }
    }

    /**
     * slotId is the slot a game's winner advances to. The pick for that game is the first whose
     * slots contain all of the game's participant slots, in any order, unlike
     * getPickedWinnerForMatchup. It returns null when no game feeds this slot.
     */
    fun getPickedTeamIdForSlot(slotId: Int): Int? {
        val currentEntryPayload = entryLiveData.value
        val parentGameForSlot = currentEntryPayload?.filterForGameOrNull {
            it.advancement?.winnerSlotId == slotId
        }

        if(parentGameForSlot != null) {
            val slotIds = mutableListOf<Int>()
            parentGameForSlot.gameParticipants?.let {
                it.forEach {
                    it?.slotId?.let {
                        slotIds.add(it)
                    }
                }
            }
            val existingPickForSlot = getListOfPicks().find {
                it.matchupSlots.containsAll(slotIds)
            }
            return getPossibleAlternatePlayInPick(existingPickForSlot?.teamId)
        }
        return null
    }

    /**
     * Reads the real team from the server's game data, not from picks. It returns null when no
     * game has this slot.
     */
    fun getActualTeamIdInSlot(slotId: Int): Int? {
        val currentEntryPayload = entryLiveData.value
        val parentGameForSlot = currentEntryPayload?.filterForGameOrNull {
            it.gameParticipants?.any { participant ->
                participant?.slotId == slotId
            } ?: false
        }

        if (parentGameForSlot != null) {
            val existingParticipantForSlot = parentGameForSlot.gameParticipants?.find {
                it?.slotId == slotId
            }
            return existingParticipantForSlot?.teamId.takeIf { it != 0 } // a team id of 0 is treated as no team
        }
        return null
    }

    /**
     * Null until a payload exists.
     */
    fun getPoolId(): String? {
        return entryLiveData.value?.getPoolId()
    }

    /**
     * Tracks nothing until omnitureData has been set.
     */
    fun trackDeleteEntryClicked() {
        omnitureData?.apply {
            trackAction("brackets interaction") {
                setModuleName("bracket tools")
                setModuleLocation("bracket")
                setModuleAction("click")
                setModuleCampaign("brackets")
                setClickText("delete bracket")
            }
        }
    }

    /**
     * The click text records the user's choice: "delete" when confirmed, otherwise "cancel".
     */
    fun trackDeleteEntrySelection(confirmedDelete: Boolean) {
        omnitureData?.apply {
            trackAction("brackets interaction") {
                setModuleName("delete bracket banner")
                setModuleLocation("bracket tools")
                setModuleAction("click")
                setModuleCampaign("brackets")
                setClickText(if(confirmedDelete) "delete" else "cancel")
            }
        }
    }

    /**
     * Starts a new section first, so the posted guid is the one for the new section.
     */
    fun triggerNewViewGuidSection() {
        ViewGuidProvider.getInstance().startSection(null)
        sportsAdViewGuidLiveData.postValue(ViewGuidProvider.getInstance().get())
    }

    /**
     * Does nothing unless diagnostics are enabled. Picks without exactly two slots are logged, a
     * repeated ordered slot pair throws, and a team missing from the bracket shows a toast. Pairs
     * are ordered, so (3, 4) and (4, 3) count as different.
     */
    private fun checkPicksIntegrity(picks: List<EntryPick>, bracket: PrimpyBracketsResponse)
    {
        if (Diagnostics.getInstance().isEnabled) {
            val diagStartTime = System.currentTimeMillis()
            val teamIdsInBracket = bracket.getTeamsInBracket()

            val uniquePickSlotPairs = hashSetOf<Pair<Int, Int>>()

            picks.forEach { bracketEntryPick ->
                if (bracketEntryPick.matchupSlots.count() != 2) {
                    Diagnostics.e(TAG, "Picks matchupSlots unexpected size ${bracketEntryPick.matchupSlots.count()}!")
                } else{
                    val matchupPair = bracketEntryPick.matchupSlots[0]!! to bracketEntryPick.matchupSlots[1]!!
                    if (uniquePickSlotPairs.contains(matchupPair)) {
                        throw IllegalStateException("Duplicate picks detected for pick ${matchupPair.first},${matchupPair.second}!")
                    } else {
                        uniquePickSlotPairs.add(matchupPair)
                    }
                }

                // The bracket's team ids are compared as strings, so the numeric id is converted
                // before the lookup.
                if (bracketEntryPick.teamId != null && !teamIdsInBracket.contains(bracketEntryPick.teamId.toString())) {
                    Toast.makeText(SportCaster.getInstance(), "Pick detected for team not available ${bracketEntryPick.teamId}!", Toast.LENGTH_SHORT).show()
                }
            }

            Diagnostics.d(TAG, "checkPicksIntegrity took ${(System.currentTimeMillis() - diagStartTime)}ms")
        }
    }

    /**
     * False when no payload has loaded yet.
     */
    fun isEntryLocked(): Boolean {
        return entryLiveData.value?.isLocked == true
    }

    /**
     * Indexes 0 and 1 use fixed localized names, and later rounds use the server's round name. For
     * example, roundIndex 2 with a null round gives null.
     */
    fun getRoundName(round: PrimpyGroupRound?, roundIndex: Int): String? {
        val context = SportCaster.getInstance()
        return when (roundIndex) {
            0 -> {
                context.getString(R.string.bracket_first_round)
            }
            1 -> {
                context.getString(R.string.bracket_second_round)
            }
            else -> {
                round?.name
            }
        }
    }

    /**
     * Only CHALLENGE and MANAGER have a config message. Any other pool type, or null, gives null.
     */
    fun getGlobalMessage(): String? {
        return when (poolType) {
            PoolType.CHALLENGE -> {
                AppConfigManager.getBracketBPCGlobalMessage(leagueCode)
            }
            PoolType.MANAGER -> {
                AppConfigManager.getBracketBPMGlobalMessage(leagueCode)
            }
            
            else -> null
        }
    }

    /**
     * League code 6 picks the W-prefixed games and every other code picks the plain ones. When
     * there is no payload, isBpm is treated as false, so the challenge variant is chosen and the
     * pool name passed along is null.
     */
    fun setLastVisitedPool() {
        val poolEventTracking = when(leagueCode) {
            6 -> {
                if(entryLiveData.value?.isBpm() == true) {
                    FantasyGames.WBPM
                } else {
                    FantasyGames.WBPC
                }
            }
            else -> {
                if(entryLiveData.value?.isBpm() == true) {
                    FantasyGames.BPM
                } else {
                    FantasyGames.BPC
                }
            }
        }
        FantasyHelper.setLastVisitedPool(poolEventTracking, entryLiveData.value?.getPoolName())
    }

    fun entryUsesTiebreaker(): Boolean {
        // False when no payload has loaded yet.
        return entryLiveData.value?.supportsTieBreaker() == true
    }

    /**
     * Set by the caller. Each tracking method skips its event while this is null. inConfigChange
     * is only stored here.
     */
    var omnitureData: OmnitureData? = null
    var inConfigChange: Boolean = false

    /**
     * The click text is "manual" for the manual option and "autofill" otherwise.
     */
    fun trackAutofillOptionClicked(isManualClicked: Boolean) {
        omnitureData?.let {
            val clickText = if(isManualClicked) "manual" else "autofill"
           it.trackAction("brackets interaction") {
               it.setModuleName("bracket fill options")
               it.setModuleLocation("brackets")
               it.setModuleAction("click")
               it.setModuleCampaign("brackets")
               it.setClickText(clickText)
           }
        }
    }

    /**
     * Incomplete entries never get a promo. The checks run in a fixed order (debug overrides, then
     * cross promos between the men's and women's brackets, then manager-to-challenge promos within
     * one bracket), and each call posts at most one value.
     */
    private fun checkForPromoInterstitial(entryPayload: EntryPayload, lockState: BracketLockState, missingMensBpc: Boolean, missingWomensBpc: Boolean) {

        entryPayload.apply {
            if(!isEntryComplete()) {
                return
            }

            // Determine if men or women bracket
            val isWomensIntegratedBracket = this@BracketEntryViewModel.leagueCode == 5
            // Determine if men or women bracket locked
            val isIntegratedBracketLocked = if(isWomensIntegratedBracket) {
                lockState.isLocked(6)
            } else lockState.isLocked(5)

            // Debug flags force a promo even when the user already has entries or has chosen to
            // hide promos.
            if(DebugSettingsRepository.isBracketInterstitialForBpmEnabled && isWomensIntegratedBracket && isBpm()) {
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(true))
                return
            }
            if(DebugSettingsRepository.isBracketInterstitialForBpmEnabled && !isWomensIntegratedBracket && isBpm()) {
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(false, true))
                return
            }

            if(DebugSettingsRepository.isBracketInterstitialForBpcEnabled && !isBpm()) {
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(!isWomensIntegratedBracket, isWomensIntegratedBracket))
                return
            }

            // Inter-game promo. Men to women or vice versa.
            if (!isWomensIntegratedBracket && missingWomensBpc && !shouldHideIntraGameInterstitial()) {
                // Reached only when no debug flag fired: the current bracket isn't flagged
                // women's, the user has no women's challenge entry and the intra-game hide
                // preference is off.
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(false, true))
                return
            }
            else if (isWomensIntegratedBracket && isBpm() && missingMensBpc && !shouldHideIntraGameInterstitial()) {
                // The women's branch also needs a manager entry and no men's challenge entry.
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(true))
                return
            }
            // Intra-game promo. Manager to challenge in the same bracket.
            if (isWomensIntegratedBracket && !isBpm() && missingWomensBpc && !isIntegratedBracketLocked && !shouldHideInterGameInterstitial()) {
                // These promos also need the bracket checked above to be unlocked and the
                // inter-game hide preference to be off. With no match, nothing is posted.
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(false, true))
            }
            else if (!isWomensIntegratedBracket && !isBpm() && missingMensBpc && !isIntegratedBracketLocked && !shouldHideInterGameInterstitial()) {
                interstitialPromoLiveData.postValue(BracketPromoInterstitial(true))
            }
        }
    }

    /**
     * Hide flags are saved as simple preferences and read fresh on each check, so a choice made on
     * one screen applies to later ones.
     */
    companion object {

        fun shouldHideIntraGameInterstitial(): Boolean =
            Preferences.getSimplePref(PREF_DONT_SHOW_INTRA_GAME, false)

        fun setShouldHideIntraGameInterstitial(hide: Boolean) {
            Preferences.setSimplePref(PREF_DONT_SHOW_INTRA_GAME, hide)
        }

        /**
         * Clears both hide choices so a later user sees promos again.
         */
        fun resetInterstitialDontShowOnLogout() {
            setShouldHideIntraGameInterstitial(false)
            setShouldHideInterGameInterstitial(false)
        }

        fun shouldHideInterGameInterstitial(): Boolean =
            Preferences.getSimplePref(PREF_DONT_SHOW_INTER_GAME, false)

        fun setShouldHideInterGameInterstitial(hide: Boolean) {
            Preferences.setSimplePref(PREF_DONT_SHOW_INTER_GAME, hide)
        }

        /**
         * Returns a new BracketEntryViewModel cast to T, whatever class is requested.
         */
        class BracketEntryViewModelFactory(private val gameUid: String, private val entryId: String, private val poolType: PoolType?): ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return BracketEntryViewModel(gameUid, entryId, poolType) as T
            }
        }
    }
}

private val CLICK_TEXT_MANUAL: String = "manual"

private val CLICK_TEXT_AUTOFILL: String = "autofill"

private val BRACKET_TOOLS_DELETE_CLICK_TEXT: String = "delete bracket"

private val BRACKET_TOOLS_MODULE_LOCATION: String = "bracket tools"

private val BRACKET_TOOLS_MODULE_NAME: String = "bracket tools"

private val MODULE_NAME_FILL_OPTIONS: String = "bracket fill options"

/**
 * Log tag for every Diagnostics message in this file.
 */
private val TAG: String = "BracketEntryViewModel"

/**
 * The key ends with the current brackets year, so a new year value gives new keys and hide choices
 * saved under earlier keys are not read.
 */
public val PREF_DONT_SHOW_INTRA_GAME: String = "interstitialDontShowIntra" + AppConfigManager.getCurrentBracketsYear()

public val PREF_DONT_SHOW_INTER_GAME: String = "interstitialDontShowInter" + AppConfigManager.getCurrentBracketsYear()
