/*
 * Turns one team's Standings into the display strings of a standings list row, and lets a list
 * differ match rows by team and compare their shown values. Every property is filled once at
 * construction; missing plain numbers show EMPTY_DATA, and that text and the format strings come
 * from resources through SportCaster.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsCfb constructor(val teamId: String, standings: Standings): StandingsRecyclerAdapter.IStandingsMarkerItem {
    var conferenceWins: String = standings.conferenceWins?.toString() ?: EMPTY_DATA

    var conferenceLosses: String = standings.conferenceLosses?.toString() ?: EMPTY_DATA

    var conferencePointsFor: String = standings.conferencePointsFor?.toString() ?: EMPTY_DATA

    var conferencePointsAgainst: String = standings.conferencePointsAgainst?.toString() ?: EMPTY_DATA

    var overallWins: String = standings.wins?.toString() ?: EMPTY_DATA

    var overallLosses: String = standings.losses?.toString() ?: EMPTY_DATA

    var overallPointsFor: String = standings.overallPointsFor?.toString() ?: EMPTY_DATA

    var overallPointsAgainst: String = standings.overallPointsAgainst?.toString() ?: EMPTY_DATA

    /**
     * A null win or loss count shows as 0 rather than EMPTY_DATA; for example, 4 home wins with
     * null losses format as 4 and 0.
     */
    var homeRecord: String = buildRecord(standings.homeWins, standings.homeLosses)

    var awayRecord: String = buildRecord(standings.awayWins, standings.awayLosses)

    var top25Record: String = buildTop25Record(standings)

    var streak: String = buildStreak(standings)

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Two rows are the same item when they belong to the same team.
        return other is StandingsCfb && other.teamId == teamId
    }

    /**
     * Compares all twelve display strings but not teamId, so only a change in shown text counts as
     * changed content.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is StandingsCfb) {
            (conferenceWins == other.conferenceWins && conferenceLosses == other.conferenceLosses &&
                    conferencePointsFor == other.conferencePointsFor && conferencePointsAgainst == other.conferencePointsAgainst &&
                    overallWins == other.overallWins && overallLosses == other.overallLosses &&
                    overallPointsFor == other.overallPointsFor && overallPointsAgainst == other.overallPointsAgainst &&
                    homeRecord == other.homeRecord && awayRecord == other.awayRecord && top25Record == other.top25Record && streak == other.streak)
        } else false
    }

    private fun buildTop25Record(standings: Standings): String {
        // The type text must match exactly, including case; a null list or no match gives
        // EMPTY_DATA instead of a 0–0 record.
        val record = standings.winLossRecordList?.firstOrNull { it.type == "vs. top 25" }
        return if (record!= null) buildRecord(record.wins, record.losses) else EMPTY_DATA
    }

    private fun buildStreak(standings: Standings): String {
        // Both the kind and the game count are needed; for kind "win" and 3 games, the format gets
        // 'w' and 3.
        return if (standings.streakKind.isNullOrEmpty() || standings.streakGames == null) {
            EMPTY_DATA
        } else {
            // Take the first letter of the streak kind
            SportCaster.getInstance().getString(R.string.standings_streak_xx, standings.streakKind?.first(), standings.streakGames)
        }
    }

    private fun buildRecord(wins: Int?, losses: Int?): String {
        return SportCaster.getInstance().getString(R.string.standings_record_win_loss, wins ?: 0, losses ?: 0)
    }

    companion object {
        /**
         * Shared by every row in place of any missing value.
         */
        private val EMPTY_DATA: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
