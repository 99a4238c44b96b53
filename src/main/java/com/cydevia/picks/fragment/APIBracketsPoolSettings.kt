/*
 * Holds the brackets pool settings fragment. maxEntriesPerUser and mainTiebreaker are always set,
 * while bonuses, modifiers and openInvites may be null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.picks.type.TiebreakerEnumType

public data class APIBracketsPoolSettings(
  public val maxEntriesPerUser: Int,
  public val mainTiebreaker: TiebreakerEnumType,
  public val roundBonuses: List<Int>?,
  public val roundModifiers: List<RoundModifierType>?,
  public val openInvites: Boolean?,
) : Fragment.Data
