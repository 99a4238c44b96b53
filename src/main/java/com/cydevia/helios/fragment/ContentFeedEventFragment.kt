/*
 * Holds an event's type name and its id, both required.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ContentFeedEventFragment(
  val __typename: String,
  val id: String
) : Fragment.Data
