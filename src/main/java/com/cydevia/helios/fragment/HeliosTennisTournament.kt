package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Holds one tournament's GraphQL fragment data; season and childTournaments are nullable, so
 * readers must handle their absence.
 */
data class HeliosTennisTournament(
    val __typename: String,
    val id: String,
    val name: String,
    val alternateName: String?,
    val season: Season?,
    val childTournaments: List<ChildTournament>?
) : Fragment.Data {
    data class Season(
        val __typename: String,
        val edges: List<Edge>
    )

    /**
     * Each edge carries exactly one non-null node.
     */
    data class Edge(
        val __typename: String,
        val node: Node
    )

    /**
     * Both dates are typed Any? and may be null, so callers must check and convert them.
     */
    data class Node(
        val __typename: String,
        val seasonId: String,
        val tournamentStartDt: Any?,
        val tournamentEndDt: Any?
    )

    data class ChildTournament(
        val __typename: String,
        val heliosTennisSegment: HeliosTennisSegment
    )
}
