/*
 * Holds the pool settings that the fragment selects; maxEntriesPerUser and tiebreaker are
 * required, and the other three fields may be null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.RoundModifierType

public data class BracketManagerPoolSettingsFragment(
  public val maxEntriesPerUser: Int,
  public val tiebreaker: NCAABasketballBracketTiebreakerEnumType,
  public val roundBonuses: List<Int>?,
  public val roundModifiers: List<RoundModifierType>?,
  public val openInvites: Boolean?,
) : Fragment.Data
