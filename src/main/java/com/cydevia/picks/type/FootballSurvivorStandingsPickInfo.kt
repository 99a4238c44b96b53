/*
 * Exposes the schema ObjectType for FootballSurvivorStandingsPickInfo, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorStandingsPickInfo {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballSurvivorStandingsPickInfo").build()
  }
}
