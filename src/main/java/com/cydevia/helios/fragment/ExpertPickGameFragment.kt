/*
 * Holds the typed result of a GraphQL fragment for one game: its id, league, scheduled time, both
 * teams and standard odds. Data nests from game to odds nodes, one per book, each holding
 * selection nodes that wrap a shared book-selection fragment; both teams wrap a shared team
 * fragment.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertPickGameFragment(
    val __typename: String,
    val game: Game?
) : Fragment.Data {

    data class Game(
        val __typename: String,
        val id: String,
        val scheduledTime: Any?,
        val league: League,
        val awayTeam: AwayTeam?,
        val homeTeam: HomeTeam?,
        val standardOdds: StandardOdds?
    )

    data class League(
        val __typename: String,
        val id: String
    )

    data class AwayTeam(
        val __typename: String,
        val expertPickGameTeamFragment: ExpertPickGameTeamFragment
    )

    data class HomeTeam(
        val __typename: String,
        val expertPickGameTeamFragment: ExpertPickGameTeamFragment
    )

    data class StandardOdds(
        val __typename: String,
        val nodes: List<Node>
    )

    data class Node(
        val __typename: String,
        val cbsBookId: Int,
        val selections: Selections
    )

    data class Selections(
        val __typename: String,
        val nodes: List<Node1>
    )

    /**
     * Distinct from Node because it sits one level deeper, under Selections rather than
     * StandardOdds.
     */
    data class Node1(
        val __typename: String,
        val bookSelectionFragment: BookSelectionFragment
    )
}
