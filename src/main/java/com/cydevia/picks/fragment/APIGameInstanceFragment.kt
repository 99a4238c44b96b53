/*
 * Holds a game instance as Apollo fragment data: its uid, its pool type and an optional current
 * season, whose segments lead through edges, nodes and periods to tiebreaker question ids.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.GamePoolTypeEnumType

data class APIGameInstanceFragment(
  val uid: String,
  val poolType: GamePoolTypeEnumType,
  val currentSeason: CurrentSeason?
) : Fragment.Data {

  data class CurrentSeason(
    val id: String,
    val challengePoolId: String?,
    val masterProductId: Int,
    val segments: Segments
  )

  data class Edge(
    val node: Node
  )

  data class Node(
    val period: Period?
  )

  /**
   * A node's period and the period's question list can both be null, so readers must check each
   * level.
   */
  data class Period(
    val id: String,
    val tiebreakerQuestions: List<TiebreakerQuestion>?
  )

  data class Segments(
    val edges: List<Edge>
  )

  data class TiebreakerQuestion(
    val id: String
  )
}
