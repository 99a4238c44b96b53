/*
 * Builds the subscriber-only part of the Sportsline pick: the matchup note, the picked team's
 * logo, one team entry per side and a line of spread text. The picked team is found by comparing
 * the prediction's picked abbreviation with the away team's abbreviation first, then the home
 * team's. Both the logo choice and the non-spread text use this match.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.pickem.matchupanalysis.server.getAwayTeam
import com.cydevia.pickem.matchupanalysis.server.getHomeTeam
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery

/**
 * Holds what only subscribers see; spreadText defaults to null when it is not given.
 */
data class MatchupAnalysisSportslineSubscriberInformation(
        val matchupNote: String?,
        val winningTeamLogoUrl: String?,
        val leftSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam,
        val rightSubscriberTeam: MatchupAnalysisSportslineSubscriberTeam,
        val spreadText: String? = null
) {
    companion object {
        fun build(
                matchupResponse: FootballPickemMatchupAnalysisQuery.Data,
                sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                emptyData: String,
                homeTeamLogoUrl: String?,
                awayTeamLogoUrl: String?,
                isSpreadPool: Boolean
        ): MatchupAnalysisSportslineSubscriberInformation {
            val prediction = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction
            var spreadCoverAnalysis: String? = null
            // In a spread pool the text is the prediction's spread cover analysis as it stands,
            // which may be null.
            if (isSpreadPool) {
                spreadCoverAnalysis = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.spreadCoverAnalysis
            } else {
                // Outside spread pools, show the short name of the picked team.
                val pickedTeamAbbrev = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.pickedTeamAbbrev
                val awayTeam = matchupResponse.getAwayTeam()
                // Away is tested before home, so the away name wins if both abbreviations equal
                // the pick. A pick matching neither gives null, e.g. pick "X" with teams "A" and
                // "B".
                spreadCoverAnalysis = when (pickedTeamAbbrev) {
                    awayTeam?.abbrev -> awayTeam?.shortName
                    else -> {
                        val homeTeam = matchupResponse.getHomeTeam()
                        when (pickedTeamAbbrev) {
                            homeTeam?.abbrev -> homeTeam?.shortName
                            else -> null
                        }
                    }
                }
            }
            // The left entry is built with false and the away logo, the right with true and the
            // home logo, and both share emptyData for missing values.
            return MatchupAnalysisSportslineSubscriberInformation(prediction?.matchupNote,
                    getWinningTeamLogo(sportslineResponse, matchupResponse, homeTeamLogoUrl, awayTeamLogoUrl),
                    leftSubscriberTeam = MatchupAnalysisSportslineSubscriberTeam.build(sportslineResponse, false,
                            awayTeamLogoUrl,
                            emptyData),
                    rightSubscriberTeam = MatchupAnalysisSportslineSubscriberTeam.build(sportslineResponse, true,
                            homeTeamLogoUrl,
                            emptyData),
                    spreadText = spreadCoverAnalysis
            )
        }

        private fun getWinningTeamLogo(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                                       matchupResponse: FootballPickemMatchupAnalysisQuery.Data,
                                       homeTeamLogoUrl: String?, awayTeamLogoUrl: String?): String? {
            // Uses the same away-then-home matching as the spread text. A pick equal to the away
            // abbreviation returns the away logo URL, and no match returns null, so no winner logo
            // is set.
            return when (sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.pickedTeamAbbrev) {
                matchupResponse.getAwayTeam()?.abbrev -> awayTeamLogoUrl
                matchupResponse.getHomeTeam()?.abbrev -> homeTeamLogoUrl
                else -> null
            }
        }
    }
}
