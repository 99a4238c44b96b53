/*
 * Exposes the schema ObjectType for FootballPickemWeeklyStandingsEntry, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemWeeklyStandingsEntry {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemWeeklyStandingsEntry").build()
  }
}
