/*
 * Holds pool settings: a per-user entry cap and optional per-round bonus and modifier lists.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.RoundModifierType

data class BracketChallengePoolSettingsFragment(
  val maxEntriesPerUser: Int,
  val roundBonuses: List<Int>?,
  val roundModifiers: List<RoundModifierType>?
) : Fragment.Data
