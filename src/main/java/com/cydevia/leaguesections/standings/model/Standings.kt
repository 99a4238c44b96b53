/*
 * Holds one team's standings row as read from JSON with Gson: mostly raw nullable numbers, strings
 * and flags covering several sports' stat sets. Its one piece of logic turns the private clinch id
 * and text into a ClinchStatus for the UI layer, so callers read clinch state only through
 * getClinchStatus. The companion object gives the playoff indicator strings as compile-time
 * constants.
 */
package com.cydevia.leaguesections.standings.model

import com.cydevia.common.standings.WinLossRecord
import com.cydevia.leaguesections.standings.ui.model.ClinchStatus
import com.google.gson.annotations.SerializedName

/**
 * Clinch id that getClinchStatus checks second; a match yields ClinchStatus.Eliminated.
 */
private const val CLINCH_ID_ELIMINATED = 0

/**
 * Clinch id that getClinchStatus checks first; a match yields ClinchStatus.ClinchedAdvancement.
 */
private const val CLINCH_ID_ADVANCED = 16

/**
 * Every property is nullable and has no default, so a key missing from the payload leaves null and
 * every reader must handle it. The Gson annotation maps the JSON key winLossRecord onto
 * winLossRecordList.
 */
class Standings (
        val seasonType: String?,
        val gamesBack: String?,
        val winningPct: String?,
        val conferenceGamesBack: String?,
        val wildCardGamesBack: String?,
        val streakKind: String?,
        val place: Int?,
        val wins: Int?,
        val losses: Int?,
        val ties: Int?,
        val homeWins: Int?,
        val homeLosses: Int?,
        val homeTies: Int?,
        val awayWins: Int?,
        val awayLosses: Int?,
        val awayTies: Int?,
        val conferenceSeed: Int?,
        val conferenceRank: Int?,
        val wildCardRank: Int?,
        val regulationPlusOTWins: Int?,
        val overallWins: Int?,
        val overallLosses: Int?,
        val gamesPlayed: Int?,
        val overtimeWins: Int?,
        val overtimeLosses: Int?,
        val homeOvertimeLosses: Int?,
        val awayOvertimeLosses: Int?,
        val shootoutWins: Int?,
        val shootoutLosses: Int?,
        val goalsFor: Int?,
        val goalsAgainst: Int?,
        val teamPoints: Int?,
        val pointsFor: Int?,
        val pointsAgainst: Int?,
        val streakGames: Int?,
        val divisionRank: Int?,
        val runsDifferential: Int?,
        val easternWins: Int?,
        val easternLosses: Int?,
        val westernWins: Int?,
        val westernLosses: Int?,
        val centralWins: Int?,
        val centralLosses: Int?,
        val runsScored: Int?,
        val runsAllowed: Int?,
        val sequence: Int?,
        val overallPointsFor: Int?,
        val overallPointsAgainst: Int?,
        val conferenceWins: Int?,
        val conferenceLosses: Int?,
        val opposingConferenceWins: Int?,
        val opposingConferenceLosses: Int?,
        val opposingConferenceTies: Int?,
        val conferencePointsFor: Int?,
        val conferencePointsAgainst: Int?,
        val ranking: Int?,
        val playoffRanking: Int?,
        val goalDifferential: Int?,
        val pointsDifferential: Float?,
        val points: Int?,
        val pointsForPerGame: Float?,
        val pointsAgainstPerGame: Float?,
        val conferenceWinningPct: Any?,
        val clinchedPlayoffs: Boolean?,
        val clinchedDivision: Boolean?,
        val clinchedHomeField: Boolean?,
        val clinchedWildcard: Boolean?,
        private val clinchStatus: String?,
        private val clinchStatusId: Int?,
        val playoffIndicator: List<String>?,
        val lastTenWins: Int?,
        val lastTenLosses: Int?,
        val lastTenOvertimeLosses: Int?,
        val divisionTies: Int?,
        val divisionWins: Int?,
        val divisionLosses: Int?,
        val conferenceTies: Int?,
        @SerializedName("winLossRecord")
        val winLossRecordList: List<WinLossRecord>?,
        val lastResults: LastResults?,
        val overallSeed: Int?
) {

    // The branch order matters. The advanced id is tested before the eliminated id, any other
    // non-null id maps to NeitherClinchedNorEliminated, and a null id returns null. For example,
    // id 16 with a null clinchStatus gives ClinchedAdvancement(""), while id 3 gives
    // NeitherClinchedNorEliminated whatever the text.
    fun getClinchStatus(): ClinchStatus? = when {
            // Here and on the eliminated branch, a null clinchStatus becomes an empty string, so
            // both variants always carry non-null text.
            clinchStatusId == CLINCH_ID_ADVANCED -> ClinchStatus.ClinchedAdvancement(clinchStatus ?: "")
            clinchStatusId == CLINCH_ID_ELIMINATED -> ClinchStatus.Eliminated(clinchStatus ?: "")
            clinchStatusId != null -> ClinchStatus.NeitherClinchedNorEliminated
            else -> null
        }

    // These are plain string constants reached as Standings.PLAYOFF_INDICATOR_ClinchedPlayoffs and
    // so on, with no instance needed.
    companion object {
        const val PLAYOFF_INDICATOR_ClinchedPlayoffs = "clinched-playoffs"
        const val PLAYOFF_INDICATOR_ClinchedPresidentsTrophy = "presidents' trophy"
        const val PLAYOFF_INDICATOR_ClinchedDivision = "division-first"
        const val PLAYOFF_INDICATOR_ClinchedPlayIn = "clinched-play-in"
        const val PLAYOFF_INDICATOR_ClinchedConference = "conference-first"
    }
}
