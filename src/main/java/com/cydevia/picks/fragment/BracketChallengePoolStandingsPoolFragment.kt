/*
 * Apollo fragment data for a pool: its settings, the user's own entries, and nullable standings in
 * which each edge wraps a node.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketChallengePoolStandingsPoolFragment(
  val id: String,
  val name: String,
  val url: String,
  val maxEntriesPerUser: Int,
  val seasonId: String,
  val lastScoredAt: Double,
  val myEntries: List<MyEntry>,
  val standings: Standings?
) : Fragment.Data {
  data class MyEntry(
    val __typename: String,
    val bracketChallengePoolStandingsEntryFragment: BracketChallengePoolStandingsEntryFragment
  )

  data class Standings(
    val edges: List<Edge>
  )

  data class Edge(
    val node: Node
  )

  /**
   * Has the same shape as MyEntry, so standings rows and the user's own entries carry the same
   * embedded entry fragment.
   */
  data class Node(
    val __typename: String,
    val bracketChallengePoolStandingsEntryFragment: BracketChallengePoolStandingsEntryFragment
  )
}
