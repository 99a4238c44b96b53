/*
 * Exposes the schema ObjectType for FootballPickemOverallStandingsScore, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemOverallStandingsScore {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballPickemOverallStandingsScore").build()
  }
}
