/*
 * Exposes the schema ObjectType for FootballPickemStandingsRank, so Apollo's compiled selections
 * can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemStandingsRank {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemStandingsRank").build()
  }
}
