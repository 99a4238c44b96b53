/*
 * Holds a game fragment's required type name and id, with its league nested as an object.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ContentFeedGameFragment(
  val __typename: String,
  val id: String,
  val league: League
) : Fragment.Data {
  data class League(
    val __typename: String,
    val id: String
  )
}
