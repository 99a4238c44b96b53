/*
 * Holds an expert-picks fragment result: a type name plus an optional expert whose id is required
 * while its profile fields may be null.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class PicksExpertFragment(
  val __typename: String,
  val expert: Expert?,
) : Fragment.Data {
  data class Expert(
    val __typename: String,
    val id: String,
    val cbsExpertId: Int?,
    val headshotUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
  )
}
