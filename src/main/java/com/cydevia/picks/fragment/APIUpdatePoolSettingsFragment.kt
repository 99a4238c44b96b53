/*
 * Holds the result of a pool settings update as an immutable Apollo fragment, with password and
 * constitution optional and the pool settings nested under their typename.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.PoolType

data class APIUpdatePoolSettingsFragment(
  val id: String,
  val name: String,
  val url: String,
  val seasonId: String,
  val password: String?,
  val usesMagicLink: Boolean,
  val poolType: PoolType,
  val constitution: String?,
  val poolSettings: PoolSettings
) : Fragment.Data {
  data class PoolSettings(
    val __typename: String,
    val aPIBracketsPoolSettings: APIBracketsPoolSettings?
  )
}
