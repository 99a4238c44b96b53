/*
 * Holds one response's extended fighter details: a required __typename plus seven optional profile
 * values.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class MMAFighterExtendedDetailsFragment(
  val __typename: String,
  val age: Int?,
  val height: String?,
  val weight: Int?,
  val stance: String?,
  val nickName: String?,
  val reach: Double?,
  val birthDate: Any?
) : Fragment.Data
