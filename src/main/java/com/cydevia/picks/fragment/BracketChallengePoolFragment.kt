/*
 * Holds one pool read from a GraphQL response: its identifiers, whether its season is current, and
 * settings with a typename and settings fragment.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketChallengePoolFragment(
  val id: String,
  val name: String,
  val url: String,
  val seasonId: String,
  val season: Season,
  val poolSettings: PoolSettings
) : Fragment.Data {
  data class Season(
    val isCurrent: Boolean
  )

  data class PoolSettings(
    val __typename: String,
    val bracketChallengePoolSettingsFragment: BracketChallengePoolSettingsFragment
  )
}
