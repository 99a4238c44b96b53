/*
 * Combines a bracket response, a lock state and a user's entry details into one read-only view of
 * a bracket entry, created only through the companion's two factories. The first factory chooses
 * the challenge or manager fragments from the query result based on the game instance id, and
 * returns null when neither kind matches. The second factory accepts details that are already
 * converted. At construction the object scans the first-four group once to pair play-in opponents
 * and to decide whether all of those games have finished. After that, it answers region, game,
 * pick and completeness questions from the stored bracket and entry.
 */
package com.cydevia.brackets.entry.viewmodel

import com.cydevia.brackets.common.BracketLockState
import com.cydevia.brackets.entry.viewmodel.model.BracketEntryDetails
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.isBpcGameInstance
import com.cydevia.brackets.notifications.server.isBpmGameInstance
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.brackets.server.model.PrimpyRoundGame
import com.cydevia.brackets.server.model.PrimpySeasonGroup
import com.cydevia.common.events.EventStatus
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketEntryDetailsQuery
import com.cydevia.utils.SafeLet

class EntryPayload private constructor(
    val bracket: PrimpyBracketsResponse,
    val isLocked: Boolean,
    val entryDetails: BracketEntryDetails,
    val availableGameCount: Int
) {
    companion object {
        fun build(
            bracket: PrimpyBracketsResponse,
            lockState: BracketLockState,
            entryDetails: BracketEntryDetailsQuery.CommonEntry,
            availableGameCount: Int
        ): EntryPayload? {
           // The league code is derived once from the game instance id and is used only to ask the
           // lock state whether this entry's league is locked.
           val leagueCode = getLeagueCodeFromGameInstance(entryDetails.gameInstanceUid)
            return when {
                isBpcGameInstance(entryDetails.gameInstanceUid) -> {
                    // The three nullable challenge fragments go to safeLet together, and the
                    // lambda builds the payload from them, so the result of this branch is
                    // whatever safeLet returns.
                    SafeLet.safeLet(
                        entryDetails.onNcaaBasketballBracketChallengeEntry?.bracketChallengeEntryFragment,
                        entryDetails.onNcaaBasketballBracketChallengeEntry?.pool?.bracketChallengePoolFragment,
                        entryDetails.onNcaaBasketballBracketChallengeEntry?.challengePicks
                    ) { entry, pool, picks ->
                        EntryPayload(bracket, lockState.isLocked(leagueCode), BracketEntryDetails.build(entry, pool, picks), availableGameCount)
                    }

                }
                // This is the manager counterpart of the challenge branch, reading the manager
                // entry, pool and picks fragments instead.
                isBpmGameInstance(entryDetails.gameInstanceUid) -> {
                    SafeLet.safeLet(
                        entryDetails.onNcaaBasketballBracketManagerEntry?.bracketManagerEntryFragment,
                        entryDetails.onNcaaBasketballBracketManagerEntry?.pool?.bracketManagerPoolFragment,
                        entryDetails.onNcaaBasketballBracketManagerEntry?.managerPicks,
                    ) { entry, pool, picks ->
                        EntryPayload(bracket, lockState.isLocked(leagueCode), BracketEntryDetails.build(entry, pool, picks), availableGameCount)
                    }
                }

                else -> {
                    // A game instance id that is neither challenge nor manager yields no payload,
                    // so callers must handle null.
                    null
                }
            }
        }

        /**
         * This overload is used when the details are already built, and unlike the query overload
         * it never returns null.
         */
        fun build(
            bracket: PrimpyBracketsResponse,
            lockState: BracketLockState,
            entryDetails: BracketEntryDetails,
            availableGameCount: Int
        ): EntryPayload {
            val leagueCode = getLeagueCodeFromGameInstance(entryDetails.gameInstanceUid)
            return EntryPayload(bracket, lockState.isLocked(leagueCode), entryDetails, availableGameCount)
        }
    }

    /**
     * Maps each play-in team to its opponent in both directions, so teams 12 and 34 give {12→34,
     * 34→12}. Only the first round of the first-four group is read. Games without exactly two
     * participants, or with a null or zero team id, are skipped.
     */
    private val playInTeamIdReplacementMap = mutableMapOf<Int, Int>().apply {
        val firstFourGames = getGroupByPosition(BracketPosition.FIRST_FOUR)?.rounds?.firstOrNull()?.games
        firstFourGames?.forEach { game ->
            if (game?.gameParticipants?.size == 2) {
                val teamId1 = game.gameParticipants[0]?.teamId
                val teamId2 = game.gameParticipants[1]?.teamId
                if (teamId1 != null && teamId2 != null && teamId1 != 0 && teamId2 != 0) {
                    this[teamId1] = teamId2
                    this[teamId2] = teamId1
                }
            }
        }
    }

    private val eliminatedTeamIds = bracket.getEliminatedTeamIds()
    /**
     * True when no first-four game is unfinished, which includes the case where the group is
     * missing or empty.
     */
    val firstFourGamesFinal = filterFirstFourForGameOrNull { EventStatus.hasFinished(it.eventStatus) == false } == null

    val serverPicks: List<EntryPick> = entryDetails.picks

    fun isEmpty(): Boolean = entryDetails.picks.isEmpty()

    fun getEntryName() = entryDetails.name

    fun getPoolId() = entryDetails.pool.id

    /**
     * Falls back to the raw position string only while diagnostics are enabled, and returns null
     * otherwise.
     */
    fun getRegionName(position: BracketPosition): String? {
        val regionName = bracket.currentSeason?.groups?.find { it?.position == position.position }?.name
        return when {
            regionName != null -> regionName
            Diagnostics.getInstance().isEnabled -> {
                position.position
            }
            else -> {
                null
            }
        }
    }

    fun getGroupByPosition(position: BracketPosition): PrimpySeasonGroup? = bracket.getGroupByPosition(position)

    fun isTeamIdEliminated(teamId: Int): Boolean = eliminatedTeamIds.contains(teamId)

    fun supportsTieBreaker(): Boolean = entryDetails.pool.poolSettings.supportsTiebreaker()

    fun getSavedTieBreakerValue(): Int? = entryDetails.tiebreakerValue

    /**
     * Slot order matters here: slotId1 must be the first participant, so passing the pair reversed
     * finds nothing.
     */
    fun getBracketGame(slotId1: Int, slotId2: Int): PrimpyRoundGame? {
        return filterForGameOrNull {
            it.gameParticipants?.size == 2 && it.gameParticipants[0]?.slotId == slotId1 && it.gameParticipants[1]?.slotId == slotId2
        }
    }

    /**
     * Searches the four regions and then the final four in that order, returning the first match
     * through a non-local return from forEach. First-four games are never searched here.
     */
    fun filterForGameOrNull(gamePredicate: (primpyGame: PrimpyRoundGame) -> Boolean): PrimpyRoundGame? {
        listOf(BracketPosition.TOP_LEFT, BracketPosition.BOTTOM_LEFT, BracketPosition.TOP_RIGHT, BracketPosition.BOTTOM_RIGHT, BracketPosition.FINAL_FOUR).forEach { position ->
            getGroupByPosition(position)?.rounds?.forEach { round ->
                round?.games?.forEach { game ->
                    if (game?.let { gamePredicate(it) } == true) {
                        return game
                    }
                }
            }
        }

        return null
    }

    /**
     * Same first-match search as filterForGameOrNull, but limited to every round of the first-four
     * group.
     */
    fun filterFirstFourForGameOrNull(gamePredicate: (primpyGame: PrimpyRoundGame) -> Boolean): PrimpyRoundGame? {
        getGroupByPosition(BracketPosition.FIRST_FOUR)?.rounds?.forEach { round ->
            round?.games?.forEach { game ->
                if (game?.let { gamePredicate(it) } == true) {
                    return game
                }
            }
        }

        return null
    }

    /**
     * Returns both ranked teams of a team's play-in game only while that game is unfinished. It
     * returns null for a null id, a missing or finished game, or a team absent from the list.
     */
    fun getPlayInTeamsByTeamId(
        teamId: Int?,
        tournamentTeamList: List<RankedTeam>
    ): Pair<RankedTeam, RankedTeam>? {
        if (teamId == null) return null

        val playInGame = filterFirstFourForGameOrNull { game ->
            game.gameParticipants?.any { it?.teamId == teamId } == true
        }

        if (playInGame == null || EventStatus.hasFinished(playInGame.eventStatus)) return null

        if (playInGame.gameParticipants?.size == 2 && playInGame.gameParticipants[0]?.teamId != null && playInGame.gameParticipants[1]?.teamId != null) {
            val teamId1 = playInGame.gameParticipants[0]?.teamId!!
            val teamId2 = playInGame.gameParticipants[1]?.teamId!!

            // Matches by comparing cbsId text with the numeric id's string form, so id 57 matches
            // "57".
            val team1 = tournamentTeamList.find { it.team.cbsId == teamId1.toString() }
            val team2 = tournamentTeamList.find { it.team.cbsId == teamId2.toString() }

            return SafeLet.safeLet(team1, team2) { team1value, team2value ->
                Pair(team1value, team2value)
            }
        }

        return null
    }

    fun isPlayInTeam(teamId: Int?): Boolean {
        // A null id counts as not being a play-in team.
        return teamId?.let { playInTeamIdReplacementMap.containsKey(teamId) } ?: false
    }

    fun getAlternatePlayInTeamId(teamId: Int): Int? {
        return playInTeamIdReplacementMap[teamId]
    }

    fun isBpm(): Boolean {
        return entryDetails.pool.isBpm
    }

    fun getPoolName(): String {
        return entryDetails.pool.name
    }

    fun isEntryComplete(): Boolean {
        // For example, with 63 available games, 63 saved picks and a saved tiebreaker of 140, the
        // entry is complete. A single missing pick, or a missing tiebreaker when the pool supports
        // one, makes it incomplete.
        return (!supportsTieBreaker() || getSavedTieBreakerValue() != null) && (availableGameCount == serverPicks.size)
    }

    fun isFirstFourGameFinal(teamId: Int?): Boolean {
        val firstFourGame = filterFirstFourForGameOrNull { primpyGame ->
            primpyGame.gameParticipants?.any { gameParticipant -> gameParticipant?.teamId == teamId } ?: false
        }
        firstFourGame?.let {
            return EventStatus.hasFinished(it.eventStatus)
        }

        // When no play-in game contains the team, diagnostics builds throw, while other builds
        // treat the game as final.
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Unable to find play in game including teamId $teamId")
        } else {
            return true
        }
    }
}
