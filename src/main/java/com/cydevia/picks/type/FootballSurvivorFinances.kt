/*
 * Exposes the schema ObjectType for FootballSurvivorFinances, so Apollo's compiled selections can
 * reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorFinances {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorFinances").build()
  }
}
