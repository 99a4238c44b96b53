/*
 * Builds ExpertPickGame, a left/right view of a game, either from a game query fragment or from a
 * GameTrackerMetaModel. Both paths put the home team on the left for soccer and the away team on
 * the left otherwise, and the odds for each side follow the same swap. Only the fragment path
 * picks an odds book. It uses the node that matches the promoted book id from AppConfigManager.
 * The fallback to book 31 applies when no book is configured, when no node matches it, or when
 * standardOdds is null. It also parses the scheduled time from an ISO instant string.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.server.getLeagueDesc
import com.cydevia.common.expertpicks.server.getLeagueId
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.OddsOverUnderInfo
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.helios.fragment.ExpertPickGameFragment
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Represents a game that an Expert Pick is about
 */
class ExpertPickGame(
        val gameId: String,
        val leagueInt: Int,
        val leagueDesc: String,
        val scheduledTime: Date?,
        val leftTeam: ExpertPickGameTeam?,
        val rightTeam: ExpertPickGameTeam?,
        val oddsOverUnderInfo: OddsOverUnderInfo?,
        val leftOddsInfo: OddsTeamInfo?,
        val rightOddsInfo: OddsTeamInfo?
) {

    companion object {

        /**
         * Returns null when game is null; run makes the fragment's fields (league, homeTeam,
         * standardOdds, id) directly readable.
         */
        fun build(game: ExpertPickGameFragment.Game?): ExpertPickGame? {
            return game?.run {
                val leagueName = league.getLeagueDesc()
                val leagueInt = league.getLeagueId()

                // team1 is always home and team2 always away; either is null when the fragment or
                // its abbreviation is missing.
                val team1 = ExpertPickGameTeam.build(
                        leagueDesc = leagueName,
                        team = homeTeam?.expertPickGameTeamFragment
                )
                val team2 = ExpertPickGameTeam.build(
                        leagueDesc = leagueName,
                        team = awayTeam?.expertPickGameTeamFragment
                )

                // Soccer shows the home team on the left, every other league shows the away team on the left.
                val isSoccer = Constants.isSoccerLeague(leagueInt)
                // For example, a soccer game gives left = home, right = away, and a non-soccer
                // game gives left = away, right = home.
                val leftTeam = if (isSoccer) team1 else team2
                val rightTeam = if (isSoccer) team2 else team1

                // First lets deal with the odds, getting the promoted book. If it is not available, take consensus.
                val promotedBookNode = AppConfigManager.oddsPromotedBook?.id?.let { promotedBook ->
                    standardOdds?.nodes?.firstOrNull { node ->
                        node.cbsBookId == promotedBook
                    }
                } ?: standardOdds?.nodes?.firstOrNull { it.cbsBookId == 31 } // 31 is the consensus book

                // Instant.parse accepts only an ISO-8601 instant such as one ending in Z; a
                // non-String or malformed value gives a null scheduled time.
                val scheduledDate = try {
                    (scheduledTime as? String)?.let { Date.from(Instant.parse(it)) }
                } catch (e: DateTimeParseException) {
                    null
                }

                // Each side's odds are looked up by that side's team id, which keeps the odds
                // lined up with the swapped teams; a null team passes a null id.
                ExpertPickGame(
                        gameId = id,
                        leagueInt = leagueInt,
                        leagueDesc = leagueName,
                        scheduledTime = scheduledDate,
                        leftTeam = leftTeam,
                        rightTeam = rightTeam,
                        oddsOverUnderInfo = OddsOverUnderInfo.build(book = promotedBookNode),
                        leftOddsInfo = OddsTeamInfo.build(
                                teamId = leftTeam?.id,
                                book = promotedBookNode,
                                isSoccerLeague = isSoccer),
                        rightOddsInfo = OddsTeamInfo.build(
                                teamId = rightTeam?.id,
                                book = promotedBookNode,
                                isSoccerLeague = isSoccer)
                )
            }
        }

        /**
         * Never returns null: missing team ids and abbreviations become empty strings, and the
         * odds are taken from the meta model as they are, with no book selection.
         */
        fun build(gameMeta: GameTrackerMetaModel): ExpertPickGame {
            val leftTeamMeta: BaseGameMetaModel.TeamMeta
            val rightTeamMeta: BaseGameMetaModel.TeamMeta
            // Same orientation rule as the fragment overload: soccer puts home on the left.
            if(Constants.isSoccerLeague(gameMeta.leagueId)) {
                leftTeamMeta = gameMeta.homeTeam
                rightTeamMeta = gameMeta.awayTeam
            } else {
                leftTeamMeta = gameMeta.awayTeam
                rightTeamMeta = gameMeta.homeTeam
            }

            // Color and logo come straight from the meta model here, rather than being worked out
            // as in ExpertPickGameTeam.build.
            return ExpertPickGame(
                    gameId = gameMeta.gameId,
                    leagueInt = gameMeta.leagueId,
                    leagueDesc = gameMeta.leagueDesc,
                    scheduledTime = gameMeta.startTime,
                    leftTeam = ExpertPickGameTeam(
                            id = leftTeamMeta.id?.toString() ?: "",
                            abbr = leftTeamMeta.abbr ?: "",
                            shortName = leftTeamMeta.shortName,
                            mediumName = leftTeamMeta.mediumName,
                            location = leftTeamMeta.location,
                            colorInt = leftTeamMeta.color,
                            logoUrl = leftTeamMeta.teamLogoUrl
                    ),
                    rightTeam = ExpertPickGameTeam(
                            id = rightTeamMeta.id?.toString() ?: "",
                            abbr = rightTeamMeta.abbr ?: "",
                            shortName = rightTeamMeta.shortName,
                            mediumName = rightTeamMeta.mediumName,
                            location = rightTeamMeta.location,
                            colorInt = rightTeamMeta.color,
                            logoUrl = rightTeamMeta.teamLogoUrl
                    ),
                    oddsOverUnderInfo = gameMeta.oddsOverUnderInfo,
                    leftOddsInfo = if(Constants.isSoccerLeague(gameMeta.leagueId)) {
                        // These odds choices must mirror the team swap above, or a team would be
                        // shown with its opponent's odds.
                        gameMeta.homeOddsInfo
                    } else {
                        gameMeta.awayOddsInfo
                    },
                    rightOddsInfo = if(Constants.isSoccerLeague(gameMeta.leagueId)) {
                        gameMeta.awayOddsInfo
                    } else {
                        gameMeta.homeOddsInfo
                    }
            )
        }

    }

}
