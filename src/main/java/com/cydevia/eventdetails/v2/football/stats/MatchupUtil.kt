/*
 * Turns a team's league rank into a 0-to-1 fraction, using fixed team counts for two league codes.
 */
package com.cydevia.eventdetails.v2.football.stats

class MatchupUtil {
    companion object {
        private val TOTAL_NFL_TEAMS = 32
        private val TOTAL_NCAAF_DIV1_TEAMS = 130

        /**
         * Rank 1 gives 1.0. For league 0 at rank 2, the result is (32-2+1)/32, about 0.97. The
         * last rank gives 0. Rank 0 and unknown leagues also give 0, because for unknown leagues
         * the total is set to the rank.
         */
        fun getLeagueRankingAsPercentage(rank: Int, leagueInt: Int): Float {
            return when (rank) {
                0 -> 0.0f
                1 -> 1.0f
                else -> {
                    val totalTeams = when (leagueInt) {
                        0 -> TOTAL_NFL_TEAMS
                        1 -> TOTAL_NCAAF_DIV1_TEAMS
                        else -> rank
                    }
                    // ranking (0 to 1)
                    if (rank == totalTeams) 0.0f
                    else (totalTeams - rank + 1).toFloat() / totalTeams.toFloat()
                }
            }
        }
    }
}
