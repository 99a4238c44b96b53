/*
 * Exposes the schema ObjectType for FootballPickemOverallStandingsEntry, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemOverallStandingsEntry {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballPickemOverallStandingsEntry").build()
  }
}
