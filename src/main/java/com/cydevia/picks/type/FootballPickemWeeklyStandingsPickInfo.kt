/*
 * Exposes the schema ObjectType for FootballPickemWeeklyStandingsPickInfo, so Apollo's compiled
 * selections can reference this type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemWeeklyStandingsPickInfo {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballPickemWeeklyStandingsPickInfo").build()
  }
}
