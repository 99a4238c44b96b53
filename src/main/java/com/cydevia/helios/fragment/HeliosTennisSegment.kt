/*
 * Holds the data of an Apollo GraphQL fragment for a tennis segment, with seasons and a page of
 * matches as edge/node connections whose nodes wrap other fragments' data.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType

data class HeliosTennisSegment(
  val __typename: String,
  val name: String,
  val type: CompetitionType?,
  val level: CompetitionLevel?,
  val season: Season?,
  val matches: Matches?
) : Fragment.Data {
  data class Season(
    val __typename: String,
    val edges: List<Edge>
  )

  data class Edge(
    val __typename: String,
    val node: Node
  )

  /**
   * Carries the season as HeliosTennisSeason fragment data rather than repeating its fields.
   */
  data class Node(
    val __typename: String,
    val heliosTennisSeason: HeliosTennisSeason
  )

  /**
   * Unlike Season's edges, this list and each entry may be null; pageInfo.hasNextPage tells
   * whether more matches remain to fetch.
   */
  data class Matches(
    val __typename: String,
    val edges: List<Edge1?>?,
    val pageInfo: PageInfo
  )

  data class Edge1(
    val __typename: String,
    val node: Node1?
  )

  data class Node1(
    val __typename: String,
    val heliosTennisMatch: HeliosTennisMatch
  )

  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean
  )
}
