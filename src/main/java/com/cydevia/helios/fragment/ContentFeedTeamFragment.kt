/*
 * Holds a team fragment's required type name and id, with its naming fields and primary color
 * nullable.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ContentFeedTeamFragment(
  val __typename: String,
  val id: String,
  val abbrev: String?,
  val mediumName: String?,
  val nickname: String?,
  val location: String?,
  val colorPrimaryHex: String?
) : Fragment.Data
