package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The user's first men's and women's bracket challenge entry (at most one each), used to tell
 * whether the user already has a bracket.
 */
data class APICurrentUserFragment(
  val bpcEntriesMen: BpcEntriesMen,
  val bpcEntriesWomen: BpcEntriesWomen,
) : Fragment.Data {
  data class BpcEntriesMen(
    val edges: List<Edge>,
  )

  data class BpcEntriesWomen(
    val edges: List<Edge1>,
  )

  data class Edge(
    val node: Node,
  )

  data class Edge1(
    val node: Node1,
  )

  data class Node(
    val id: String,
  )

  data class Node1(
    val id: String,
  )
}
