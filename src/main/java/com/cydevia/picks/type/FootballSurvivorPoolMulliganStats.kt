/*
 * Exposes the schema ObjectType for FootballSurvivorPoolMulliganStats, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorPoolMulliganStats {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballSurvivorPoolMulliganStats").build()
  }
}
