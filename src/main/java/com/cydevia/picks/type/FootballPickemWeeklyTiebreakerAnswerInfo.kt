/*
 * Exposes the schema ObjectType for FootballPickemWeeklyTiebreakerAnswerInfo, so Apollo's compiled
 * selections can reference this type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

public class FootballPickemWeeklyTiebreakerAnswerInfo {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("FootballPickemWeeklyTiebreakerAnswerInfo").build()
  }
}
