/*
 * Exposes the schema ObjectType for FootballSurvivorStandingsPick, so Apollo's compiled selections
 * can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorStandingsPick {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorStandingsPick").build()
  }
}
