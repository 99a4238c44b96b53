/*
 * Fragment data holding a player's id and name, both non-null strings.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonPlayerSearchName(
  val id: String,
  val name: String,
) : Fragment.Data
