/*
 * Exposes the schema ObjectType for FootballPickemManagerWeeklyStandings, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemManagerWeeklyStandings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemManagerWeeklyStandings").build()
  }
}
