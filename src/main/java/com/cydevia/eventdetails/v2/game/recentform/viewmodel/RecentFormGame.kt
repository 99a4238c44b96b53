/*
 * Converts one raw recent-form game into a view-layer game with home and away participants. build
 * checks the required fields through SafeLet.safeLet, maps the league id through
 * Constants.leagueFromCbsId and copies names, rankings and shootout data as they are.
 */
package com.cydevia.eventdetails.v2.game.recentform.viewmodel

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormGame
import com.cydevia.utils.SafeLet

/**
 * relevantTeamCbsId is the team whose recent-form list this game was built for, as
 * RecentFormPayload passes it, and gameLeagueInt holds the converted league value rather than the
 * raw league id.
 */
class RecentFormGame(
    val relevantTeamCbsId: Int,
    val gameId: Int,
    val gameStatus: String,
    val gameLeagueInt: Int,
    val homeTeam: RecentFormParticipant,
    val awayTeam: RecentFormParticipant,
    val isSoccerShootout: Boolean,
    val isHockeyShootout: Boolean,
    val scheduledTimeEpoch: String?,
    val period: Int?,
    val innings: Int?,
) {


    companion object {
        /**
         * Returns null instead of throwing when the game cannot be built, and RecentFormPayload
         * drops such games; relevantTeamCbsId is not checked against either participant.
         */
        fun build(
            relevantTeamCbsId: Int,
            primpyGame: PrimpyRecentFormGame
        ): RecentFormGame? {
            // The lambda's nine parameters are non-null, so any game built here has league, id,
            // status, both team ids, both abbreviations and both scores, while team names,
            // shootout goals, rankings, scheduled time, period and innings may still be null.
            return SafeLet.safeLet(
                primpyGame.leagueId, primpyGame.gameId, primpyGame.gameStatus,
                primpyGame.homeTeamId, primpyGame.awayTeamId,
                primpyGame.homeTeam?.abbrev, primpyGame.awayTeam?.abbrev,
                primpyGame.homeTeamScore, primpyGame.awayTeamScore
            ) { leagueId: Int, gameId: Int, gameStatus: String,
                homeTeamId: Int, awayTeamId: Int,
                homeTeamAbbrev: String, awayTeamAbbrev: String,
                homeTeamScore: Int, awayTeamScore: Int ->
                return@safeLet RecentFormGame(
                    relevantTeamCbsId,
                    gameId,
                    gameStatus,
                    Constants.leagueFromCbsId(leagueId),
                    RecentFormParticipant(
                        homeTeamId,
                        homeTeamAbbrev,
                        primpyGame.homeTeam?.mediumName,
                        primpyGame.homeTeam?.location,
                        primpyGame.homeTeam?.nickName,
                        homeTeamScore,
                        primpyGame.homeTeamShootoutGoals,
                        primpyGame.meta?.homeTeamMetaData?.ranking,
                        primpyGame.meta?.homeTeamMetaData?.rankingSeed,
                        primpyGame.meta?.homeTeamMetaData?.playoffRanking
                    ),
                    RecentFormParticipant(
                        awayTeamId,
                        awayTeamAbbrev,
                        primpyGame.awayTeam?.mediumName,
                        primpyGame.awayTeam?.location,
                        primpyGame.awayTeam?.nickName,
                        awayTeamScore,
                        primpyGame.awayTeamShootoutGoals,
                        primpyGame.meta?.awayTeamMetaData?.ranking,
                        primpyGame.meta?.awayTeamMetaData?.rankingSeed,
                        primpyGame.meta?.awayTeamMetaData?.playoffRanking
                    ),
                    primpyGame.isSoccerShootout(),
                    primpyGame.isHockeyShootout(),
                    primpyGame.scheduledTimeEpoch,
                    primpyGame.gamePeriod,
                    primpyGame.innings
                )
            }
        }
    }
}
