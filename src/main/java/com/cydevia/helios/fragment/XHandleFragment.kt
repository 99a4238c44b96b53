package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Only profileImageURL may be null; id, username and name are required.
 */
data class XHandleFragment(
  val __typename: String,
  val id: String,
  val username: String,
  /**
   * Url to profile image associated with handle
   */
  val profileImageURL: String?,
  /**
   * Handle friendly name
   */
  val name: String
) : Fragment.Data
