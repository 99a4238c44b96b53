/*
 * Exposes the schema ObjectType for FootballSurvivorStandingsActiveEntry, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorStandingsActiveEntry {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballSurvivorStandingsActiveEntry").build()
  }
}
