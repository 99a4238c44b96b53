/*
 * Builds and diffs one row of the player game log. build finds the team the player played for,
 * names the other team from the team list, and returns the date or week plus
 * PlayerProfileGameLogHelper's stat values. It returns null when no opponent can be named, and
 * diffing matches rows by date.
 */
package com.cydevia.playerprofile.gamelog.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team
import com.cydevia.playerprofile.gamelog.PlayerProfileGameLogHelper
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter
import com.cydevia.playerprofile.gamelog.server.response.GameLog
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GameLogStatUiModel(
    val date: String,
    val opponent: String?,
    val stats: List<GameLogStat>
) : PlayerGameLogRecyclerAdapter.IPlayerGameLogItem {

    /**
     * Rows are identified by their date string alone, so two games showing the same date are
     * treated as one item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is GameLogStatUiModel && date == other.date
    }

    /**
     * date is left out because areItemsSame already matched it; opponent and each stat are
     * compared by equality, in order, and the cast throws for a non-row other.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as GameLogStatUiModel

        if (opponent != other.opponent) return false

        if (stats.size != other.stats.size) return false

        stats.forEachIndexed { index, item ->
            if (other.stats.size > index && item == other.stats[index]) {
                // these are the same move forward
            } else {
                return false
            }
        }
        return true
    }

    companion object {
        // teamIdTeamNameList supplies the teams used to look up the opponent's short name or abbreviation
        fun build(leagueId: Int,
                  @PlayerProfileGameLogHelper.Position playerPosition: String,
                  teamAssociationId: Int?,
                  game: GameLog,
                  teamIdTeamNameList: List<Team>
        ): GameLogStatUiModel? {

            // The log's own team id wins: the chain takes the first non-null teamId in the listed
            // order, and teamAssociationId stays only if the log is null or no group has one.
            var resolvedTeamId = teamAssociationId

            // find what team association this player is with
            game.log?.let { log ->
                val teamId = log.inactives?.teamId
                ?: log.participationStats?.teamId
                    ?: log.receivingStats?.teamId
                    ?: log.rushingStats?.teamId
                    ?: log.passingStats?.teamId
                    ?: log.fieldGoalStats?.teamId
                    ?: log.patStats?.teamId
                    ?: log.playerStats?.teamId
                    ?: log.playerBattingStats?.teamId
                    ?: log.playerPitchingStats?.teamId
                    ?: log.playerSkaterStats?.teamId
                    ?: log.playerGoaltenderStats?.teamId

                if (teamId != null) resolvedTeamId = teamId
            }

            // If the player's team is home, the away team's name is shown as is; if away, the home
            // team's name goes through the away-game string. Example: home 12, away 34, resolved
            // 34, team "12" with blank shortName and cbsAbbrev "ABC" gives the away string filled
            // with "ABC".
            val opponent = when {
                resolvedTeamId == game.homeTeamId -> {
                    getOpponentTeamFromTeamList(game.awayTeamId, teamIdTeamNameList)
                }

                resolvedTeamId == game.awayTeamId -> {
                    // format the opponent as an away game
                    getOpponentTeamFromTeamList(game.homeTeamId, teamIdTeamNameList)?.let { homeTeamTname ->
                        SportCaster.getInstance().getString(
                                R.string.player_profile_game_log_opponent_away,
                                homeTeamTname
                        )
                    }
                }

                else -> { null }
            }

            // A null opponent drops the game; a missing week or date still yields a row with an
            // empty date.
            opponent?.let {
                // league 0 shows the week number, every other league the formatted date
                val date = if (leagueId == 0) {
                    game.meta?.weekNumber?.toString() ?: ""
                } else {
                    PlayerProfileGameLogHelper.formatDate(
                            game.scheduledTimeEpoch?.toLong()
                    ) ?: ""
                }
                val stats = PlayerProfileGameLogHelper.getGameLogValuesForLeagueAndPosition(leagueId, playerPosition, game)

                return GameLogStatUiModel(date, opponent, stats)
            }

            return null
        }

        /**
         * Matches cbsId case-insensitively against the id's decimal text and takes the first hit,
         * falling back from a blank shortName to cbsAbbrev. It returns null when nothing usable is
         * found, and an empty string for a null id, which build still treats as an opponent.
         */
        private fun getOpponentTeamFromTeamList(teamAssociationId: Int?, teamIdTeamNameList: List<Team>): String? {
            val opponentTeamTname = if (teamAssociationId != null) {
                val team = teamIdTeamNameList.firstOrNull { team -> team.cbsId.equals(teamAssociationId.toString(), true) }
                team?.shortName?.ifBlank { null } ?: team?.cbsAbbrev?.ifBlank { null }
            } else { "" }

            return opponentTeamTname
        }
    }

    data class GameLogStat(
        val value: String?,
        val extraWidth: Boolean = false
    )
}
