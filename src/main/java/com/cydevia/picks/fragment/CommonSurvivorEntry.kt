/*
 * Immutable fragment data with an entry's id, name and isMine flag.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

public data class CommonSurvivorEntry(
  public val id: String,
  public val isMine: Boolean,
  public val name: String,
) : Fragment.Data
