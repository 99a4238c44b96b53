/*
 * Exposes the schema ObjectType for FootballPickemWeeklyStandingsPick, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemWeeklyStandingsPick {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemWeeklyStandingsPick").build()
  }
}
