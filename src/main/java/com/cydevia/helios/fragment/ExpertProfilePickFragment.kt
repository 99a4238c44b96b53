/*
 * Immutable GraphQL fragment data for one expert pick: an optional game, with its league and
 * nullable teams, alongside the pick's base fields in a nested fragment.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertProfilePickFragment(
    val __typename: String, 
    val game: Game?, 
    val expertPickBaseFragment: ExpertPickBaseFragment
) : Fragment.Data {

    data class Game(
        val id: String, 
        val scheduledTime: Any?, 
        val league: League, 
        val awayTeam: AwayTeam?, 
        val homeTeam: HomeTeam?
    )

    data class League(
        val id: String
    )

    /**
     * Away and home teams have the same shape but stay separate types.
     */
    data class AwayTeam(
        val __typename: String, 
        val expertPickGameTeamFragment: ExpertPickGameTeamFragment
    )

    data class HomeTeam(
        val __typename: String, 
        val expertPickGameTeamFragment: ExpertPickGameTeamFragment
    )
}
