/*
 * Holds one pool's fields as an Apollo fragment result, with small nested types for its season,
 * entries and settings.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketManagerPoolFragment(
  val id: String,
  val parentPoolId: String?,
  val name: String,
  val url: String,
  val inviteUrl: String,
  val seasonId: String,
  val season: Season,
  val password: String?,
  val usesMagicLink: Boolean,
  val constitution: String?,
  val myEntries: List<MyEntry>,
  val poolSettings: PoolSettings
) : Fragment.Data {
  /**
   * The season carries only this flag; its id sits apart in seasonId.
   */
  data class Season(val isCurrent: Boolean)

  /**
   * Entries in myEntries are reduced to their ids.
   */
  data class MyEntry(val id: String)

  /**
   * Contains all settings for a bracket manager pool.
   */
  data class PoolSettings(
    val __typename: String,
    val bracketManagerPoolSettingsFragment: BracketManagerPoolSettingsFragment
  )
}
