/*
 * Holds one updated bracket entry's data as an Apollo GraphQL Fragment.Data value, with nested
 * data classes for its pool, tiebreaker answers, champion team, picks and user.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketManagerUpdatedEntryFragment(
        val gameInstanceUid: String,
        val canDeleteEntry: Boolean,
        val tiebreakerAnswers: List<TiebreakerAnswer?>,
        val championTeam: ChampionTeam?,
        val pool: Pool,
        val picks: List<Pick?>,
        val user: User
) : Fragment.Data {

    data class Pool(
            val id: String
    )

    data class TiebreakerAnswer(
            val id: String,
            val answer: Int
    )

    data class ChampionTeam(
            val id: String,
            val abbrev: String
    )

    data class User(
            val __typename: String,
            val aPICurrentUserFragment: APICurrentUserFragment
    )

    /**
     * Each pick pairs one team with a list of bracket matchup slot ids.
     */
    data class Pick(
            val bracketMatchupSlotIds: List<Int>,
            val team: Team
    )

    data class Team(
            val cbsTeamId: Int
    )
}
