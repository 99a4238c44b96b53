/*
 * Wraps the team details payload and exposes it as ITeamStandings, computing every property on
 * each read from the nested data. leagueCode is derived first. It then decides, in wins, ties,
 * losses and conferencePlace, which raw standings field is read, so per-league differences in
 * field names stay inside this class.
 */
package com.cydevia.teampage.server.model

import com.cydevia.data.Constants

data class TeamDetailsResponse(val data: TeamData?): ITeamStandings {

    /**
     * Null anywhere in data, league or cbsLeagueId falls back to SPORT_UNKNOWN; otherwise the id
     * goes through Constants.leagueFromCbsId. It is recomputed on every read of the getters below.
     */
    override val leagueCode: Int
        get() =
            data?.league?.cbsLeagueId?.let { Constants.leagueFromCbsId(it) } ?: Constants.SPORT_UNKNOWN

    override val leagueName: String?
        get() = data?.league?.leagueName

    /**
     * Ice hockey reads overallWins; every other league code, SPORT_UNKNOWN included, reads wins.
     */
    override val wins: String?
        get() = when(leagueCode) {
            Constants.SPORT_ICE_HOCKEY -> data?.standings?.overallWins
            else -> data?.standings?.wins
        }

    /**
     * For ice hockey the ties slot carries overtimeLosses, so callers show overtime losses where
     * other leagues show ties.
     */
    override val ties: String?
        get() = when(leagueCode) {
            Constants.SPORT_ICE_HOCKEY -> data?.standings?.overtimeLosses
            else -> data?.standings?.ties
        }

    override val losses: String?
        get() = when(leagueCode) {
            Constants.SPORT_ICE_HOCKEY -> data?.standings?.overallLosses
            else -> data?.standings?.losses
        }


    /**
     * The chosen field is a string parsed with toIntOrNull, so "3" gives 3 while a blank or
     * non-numeric value such as "T3" gives null.
     */
    override val conferencePlace: Int?
        get() = when(leagueCode) {
            /* leagues that use 'place' for 'place' */
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W, Constants.SPORT_MLS, Constants.SPORT_CHLG, Constants.SPORT_UEFA, Constants.SPORT_WORLDCUP, Constants.SPORT_W_WORLDCUP, Constants.SPORT_CHLG_W -> data?.standings?.place?.toIntOrNull()

            /* leagues that use 'conferenceSeed' for 'place' */
            Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> data?.standings?.conferenceSeed?.toIntOrNull()

            /* leagues that use 'divisionRank' for 'place' */
            Constants.SPORT_BASEBALL -> data?.standings?.divisionRank?.toIntOrNull()

            // Other soccer leagues have league codes of their own and also use 'place'
            else -> if (Constants.isSoccerLeague(leagueCode)) {
                        data?.standings?.place?.toIntOrNull()
                    } else {
                        // Any league that is neither listed above nor accepted by isSoccerLeague
                        // reports no place.
                        null
                    }
        }

    override val divisionName: String?
        get() = data?.conferenceDivisionDisplayName

    override val conferenceName: String?
        get() = data?.conference?.displayName
}
