/*
 * Builds the ordered rows for one season year of a player's game log. It keeps non-null logs from
 * the selected year and groups them by season type. It orders the groups so the one with the
 * latest game comes first, and emits each group's header followed by its stat rows. The team id
 * from the first active roster association is passed to every stat row. A null or empty position,
 * or no logs in that year, yields an empty payload.
 */
package com.cydevia.playerprofile.gamelog.viewmodel

import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter.IPlayerGameLogItem
import com.cydevia.playerprofile.gamelog.model.GameLogHeaderUiModel
import com.cydevia.playerprofile.gamelog.model.GameLogStatUiModel
import com.cydevia.playerprofile.gamelog.server.response.GameLog
import com.cydevia.playerprofile.gamelog.server.response.PrimpyPlayerGameLogResponse

/**
 * This class takes a Game Log server response and converts it into a list of [IPlayerGameLogItem]s
 * by filtering, grouping and sorting the data. Each season type gets a header item followed by its stat rows.
 *
 * Consumers of payload will then determine how to display this list as needed.
 */
class PlayerGameLogPayload(
    val items: ArrayList<IPlayerGameLogItem>
) {
    companion object {
        fun build(
            leagueInt: Int,
            playerPosition: String?,
            response: PrimpyPlayerGameLogResponse?,
            selectedSeasonYear: Int?,
            opponentTeams: List<Team>
        ): PlayerGameLogPayload {
            // Picks the first association whose roster status equals "ACT" ignoring case. It is
            // null when the response is null or none match.
            val playerTeamAssociationId = response
                ?.playerTeamAssociations
                ?.firstOrNull { it?.rosterStatus.equals(other = "ACT", ignoreCase = true) }
                ?.teamId

            val items = ArrayList<IPlayerGameLogItem>()
            // Position feeds both the header and stat builders, so without it the list stays
            // empty.
            if (!playerPosition.isNullOrEmpty()) {
                response
                    ?.gameLogs
                    ?.filterNotNull()
                    ?.filter { it.season?.seasonYear == selectedSeasonYear }
                    ?.takeIf { it.isNotEmpty() }
                    ?.groupBy { it.season?.seasonType }
                    ?.sortedBySeasonOrderDecs()
                    ?.forEach { (key, gameLogs) ->
                        buildSeason(
                            gameLogs = gameLogs,
                            leagueInt = leagueInt,
                            playerPosition = playerPosition,
                            teamAssociationId = playerTeamAssociationId,
                            teamIdTeamNameList = opponentTeams
                        ).takeIf { it.isNotEmpty() }?.let { seasonItems ->
                            key?.let { seasonType ->
                                GameLogHeaderUiModel.build(
                                    leagueInt = leagueInt,
                                    position = playerPosition,
                                    seasonType = seasonType
                                ).let { items.add(it) }
                            }
                            // Rows are added even under a null key, so that group appears with no
                            // header above it.
                            items.addAll(seasonItems)
                        }
                    }

            }
            // Always returns a payload; an empty items list means nothing matched.
            return PlayerGameLogPayload(items)
        }

        private fun buildSeason(
            gameLogs: List<GameLog>,
            leagueInt: Int,
            playerPosition: String,
            teamAssociationId: Int?,
            teamIdTeamNameList: List<Team>
        ): ArrayList<IPlayerGameLogItem> {
            val items = ArrayList<IPlayerGameLogItem>()
            // For American football the sort key is the week number, falling back to the epoch
            // when it is missing; other leagues use the epoch. Null keys sort as lowest, so epochs
            // 300, null, 100 order as 300, 100, null.
            gameLogs.sortedByDescending {
                when (leagueInt) {
                    // league 0 sorts by week number when present
                    Constants.SPORT_AMERICAN_FOOTBALL -> it.meta?.weekNumber ?: it.scheduledTimeEpoch
                    else -> it.scheduledTimeEpoch
                }
            }.forEach {
                // A null result from the stat builder drops that game, so the row count can be
                // smaller than the log count.
                GameLogStatUiModel.build(
                    leagueId = leagueInt,
                    playerPosition = playerPosition,
                    teamAssociationId = teamAssociationId,
                    game = it,
                    teamIdTeamNameList = teamIdTeamNameList
                )?.let { items.add(it) }
            }
            return items
        }

        /**
         * The latest scheduled epoch among the [GameLog]s of this season entry.
         */
        private fun Pair<String?, List<GameLog>>.maxEpoch() = second.map { it.scheduledTimeEpoch ?: 0 }.maxOrNull()

        /**
         * Sort the seasons by their latest game, most recent first.
         */
        private fun Map<String?, List<GameLog>>.sortedBySeasonOrderDecs(): Map<String?, List<GameLog>> {
            // maxEpoch counts a null epoch as 0, so a group whose games all lack times sorts after
            // dated groups. For example, Regular max 200 and Post max 500 put Post first. toMap on
            // the sorted pairs keeps this order for the forEach in build.
            return toList().sortedByDescending { it.maxEpoch() }.toMap()
        }
    }
}
