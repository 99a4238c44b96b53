/*
 * Exposes the schema ObjectType for FootballSurvivorStandingsEliminatedEntry, so Apollo's compiled
 * selections can reference this type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorStandingsEliminatedEntry {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballSurvivorStandingsEliminatedEntry").build()
  }
}
