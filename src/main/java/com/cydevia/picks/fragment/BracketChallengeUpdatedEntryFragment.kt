/*
 * Holds an updated bracket challenge entry as Apollo fragment data, with nested records for its
 * pool, picks, tiebreaker answers, optional champion team and user.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketChallengeUpdatedEntryFragment(
        val gameInstanceUid: String,
        val canDeleteEntry: Boolean,
        val tiebreakerAnswers: List<TiebreakerAnswer>,
        val championTeam: ChampionTeam?,
        val pool: Pool,
        val picks: List<Pick>,
        val user: User
) : Fragment.Data {

    data class Pool(
            val id: String
    )

    data class ChampionTeam(
            val id: String,
            val abbrev: String
    )

    data class TiebreakerAnswer(
            val id: String,
            val answer: Int
    )

    data class Pick(
            val bracketMatchupSlotIds: List<Int>,
            val team: Team
    )

    data class Team(
            val cbsTeamId: Int
    )

    data class User(
            val __typename: String,
            val aPICurrentUserFragment: APICurrentUserFragment
    )

}
