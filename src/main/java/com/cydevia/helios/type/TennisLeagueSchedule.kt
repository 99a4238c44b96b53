/*
 * Exposes a single Apollo ObjectType descriptor named TennisLeagueSchedule, without interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TennisLeagueSchedule {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TennisLeagueSchedule").build()
  }
}
