/*
 * Holds one social content account from a GraphQL fragment, with display name, username, optional
 * image and account type.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CMSSocialContentAccountType

data class CMSSocialContentAccountFragment(
  val __typename: String,
  val displayName: String,
  val username: String,
  val image: String?,
  val type: CMSSocialContentAccountType,
) : Fragment.Data
