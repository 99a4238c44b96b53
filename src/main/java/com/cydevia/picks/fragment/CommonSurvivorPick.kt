/*
 * Immutable fragment data for a survivor pick, tying an entry and pool period to a display status,
 * with an optional pickInfo that wraps a typed CommonPickInfo fragment.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.StandingsDisplayStatus

public data class CommonSurvivorPick(
  public val displayStatus: StandingsDisplayStatus,
  public val entryId: String,
  public val poolPeriodId: String,
  public val pickInfo: PickInfo?,
  public val id: String,
) : Fragment.Data {
  public data class PickInfo(
    public val __typename: String,
    public val commonPickInfo: CommonPickInfo,
  )
}
