/*
 * Pairs a type name with a Node that groups four expert-pick fragments taken from the same object.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertPickNodeFragment(
  val __typename: String,
  val node: Node
) : Fragment.Data {
  data class Node(
    val __typename: String,
    val expertPickBaseFragment: ExpertPickBaseFragment,
    val picksExpertFragment: PicksExpertFragment,
    val expertStreaksFragment: ExpertStreaksFragment,
    val expertPickGameFragment: ExpertPickGameFragment
  )
}
