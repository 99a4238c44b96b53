/*
 * Holds a league fragment's type name and id as read from a response.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ContentFeedLeagueFragment(
  val __typename: String,
  val id: String
) : Fragment.Data
