/*
 * Exposes the schema ObjectType for FootballPickemTiebreakerAnswer, so Apollo's compiled
 * selections can reference it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemTiebreakerAnswer {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemTiebreakerAnswer").build()
  }
}
