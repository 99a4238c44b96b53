/*
 * Exposes the schema ObjectType for FootballPickemPeriodScore, so Apollo's compiled selections can
 * reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemPeriodScore {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemPeriodScore").build()
  }
}
