/*
 * Exposes the schema ObjectType for FootballSurvivorStandingsSpread, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorStandingsSpread {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorStandingsSpread").build()
  }
}
