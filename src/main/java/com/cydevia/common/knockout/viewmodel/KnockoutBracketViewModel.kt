package com.cydevia.common.knockout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.brackets.server.PrimpyBracketRequestManager
import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.KnockoutBracketPlacement
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.TeamLogoHelper
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Knockout bracket screen state. Combines the bracket response, the league's teams and the
 * user's favorite teams into a [Bracket], and exposes request errors.
 */
class KnockoutBracketViewModel(
    val leagueInt: Int,
    private val currentGTGameId: String? = null
) : ViewModel() {

    private val bracketRequestManager = PrimpyBracketRequestManager()

    private val _rawResponse: LiveData<PrimpyBracketsResponse?> = bracketRequestManager.bracketResponseLiveData
    private val _teams = SportsDatabase.database.teamsDao().getTeamsLiveDataByLeagueInt(leagueInt)
    private val _favorites = FavoritesManager.getInstance().favoriteTeamsLiveData

    private val _payloadLiveData = MutableLiveData<KnockoutBracketPayload>()
    val bracketPayloadLiveData: LiveData<KnockoutBracketPayload> = _payloadLiveData

    private val _bracketLiveData = MediatorLiveData<Bracket>()
    val bracketLiveData: LiveData<Bracket> = _bracketLiveData

    val teamsLiveData: LiveData<List<Team>> = _teams

    val bracketErrorLiveData = MediatorLiveData<String>().apply {
        // Request errors are forwarded with postValue, so the source may emit from any thread.
        addSource(bracketRequestManager.errorLiveData) { postValue(it) }
    }

    /** Background job that rebuilds the bracket. Cancelled in `onCleared`. */
    private var computeJob: Job? = null

    /**
     * Monotonic generation counter for [scheduleCompute]. Each call assigns a fresh id; on
     * completion the worker only publishes its result when it still matches the latest id, so
     * a faster stale worker can't clobber a newer one.
     */
    private val computeGeneration = AtomicInteger(0)

    init {
        // Any of the three sources changing restarts the build; favorites changes are included so
        // the bracket is rebuilt when they change.
        _bracketLiveData.addSource(_rawResponse) { scheduleCompute() }
        _bracketLiveData.addSource(_teams) { scheduleCompute() }
        _bracketLiveData.addSource(_favorites) { scheduleCompute() }
    }

    private fun scheduleCompute() {
        // Both the response and the teams must have loaded before a bracket can be built; until
        // then, every trigger is dropped. A favorites emission needs neither value itself and only
        // re-runs the build with the latest response and teams.
        val response = _rawResponse.value ?: return
        val teams = _teams.value ?: return
        // The id is taken before the old job is cancelled. Cancellation is cooperative, so the old
        // worker may still finish, and the check after the build discards its result.
        val myGeneration = computeGeneration.incrementAndGet()
        computeJob?.cancel()
        computeJob = viewModelScope.launch(Dispatchers.Default) {
            val payload = KnockoutBracketPayload(leagueInt, response, currentGTGameId)
            val bracket = payload.toBracket(teams)
            // A newer call has bumped the generation, so this result is stale and neither value is
            // published.
            if (myGeneration != computeGeneration.get()) return@launch
            // The payload is published alongside the bracket, so clickability lookups search the
            // same response the bracket was built from.
            _payloadLiveData.postValue(payload)
            _bracketLiveData.postValue(bracket)
        }
    }

    override fun onCleared() {
        computeJob?.cancel()
        super.onCleared()
    }

    /** Re-fire the network call with fresh bracket-query params. */
    fun requestBracket() {
        // Uses the league's "bracket" placement; its query string becomes the request query.
        val leagueType = NavigationManager.getLeagueBySportCode(leagueInt)
        val placement = leagueType?.placements?.firstOrNull { it.type == "bracket" } as KnockoutBracketPlacement?
        if (placement == null) {
            // With diagnostics on, a missing placement crashes so the configuration gap is
            // noticed. Otherwise it surfaces as a screen error and no request is made.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to locate the bracket placement for ${Constants.leagueDescFromId(leagueInt)}")
            } else {
                bracketErrorLiveData.postValue("Placement missing")
            }
            return
        }

        val requestParams = QueryMapUtil.queryStringSnippetToMap(placement.apiQueryParams)

        bracketRequestManager.fetchTournamentBracket(
            forcedBracketId = DebugSettingsRepository.worldCupForcedBracketId,
            queryParams = requestParams,
            includeScoreboard = true,
            omitGameAndScoreboardResources =
                DebugSettingsRepository.shouldOmitKnockoutPrimpyGameAndScoreboardResources()
        ) { response ->
            val result = response.data != null
            Diagnostics.i(TAG) { "Response validation for bracket: $result (data size: ${response.data?.size ?: "null"})" }
            result
        }
    }

    // region Confetti latch
    /** Whether the confetti celebration has already been shown. */
    var hasShownConfetti: Boolean = false
    // endregion

    // region Omniture
    /** Omniture data for the current screen. */
    var omnitureData: OmnitureData? = null

    /**
     * Builds a parsed-gameId clickability predicate from the current `bracketPayloadLiveData`.
     * Unparseable matchup ids return `false`.
     */
    fun isMatchupClickable(): (Matchup) -> Boolean = { matchup ->
        val parsed = KnockoutBracketPayload.parseKnockoutMatchupId(matchup.id)
        if (parsed == null) {
            false
        } else {
            val (gameId, roundId) = parsed
            // The payload is read on every call, not when the predicate is built. Every matchup is
            // unclickable until the first build posts a payload.
            val payload = _payloadLiveData.value
            val game = payload?.findGame(gameId, roundId)
            if (game == null) {
                false
            } else {
                KnockoutBracketPayload.isKnockoutGameClickable(game)
            }
        }
    }

    /** Omniture action for a cell click; game tracker brackets get their own suffix. */
    val omnitureCellClickAction: String
        get() {
            val league = Constants.leagueDescFromId(leagueInt)
            val channel = Constants.omnitureChannelFromLeague(league)
            // A non-null game tracker game id means this bracket is shown inside the game tracker.
            val isLiveLeagueChatBracket = currentGTGameId != null
            // The channel for the league gets "|gametracker|brackets" appended inside the game
            // tracker, and "|brackets" otherwise.
            return channel + if (isLiveLeagueChatBracket) "|gametracker|brackets" else "|brackets"
        }

    val omnitureCellClickModuleName: String
        get() {
            val isLiveLeagueChatBracket = currentGTGameId != null
            return if (isLiveLeagueChatBracket) "game tracker" else "arena interactions"
        }
    // endregion

    companion object {
        private const val TAG = "KnockoutBracketVM"

        /** Logo URL for a team; soccer leagues use the soccer logo lookup. */
        fun getLogoUrlForTeam(team: Team): String {
            return if (Constants.isSoccerLeague(team.leagueInt)) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    team.league,
                    team.cbsId,
                    team.leagueInt == 32 ||
                        team.leagueInt == 39
                )
            } else {
                TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev)
            }
        }

        /**
         * ViewModel factory for [KnockoutBracketViewModel].
         */
        class KnockoutBracketViewModelFactory(
            private val leagueInt: Int,
            private val currentGTGameId: String? = null,
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is not checked; this factory always builds a KnockoutBracketViewModel
                // with the given league and game id.
                return KnockoutBracketViewModel(leagueInt, currentGTGameId) as T
            }
        }
    }
}
