/*
 * Exposes a single Apollo ObjectType descriptor named TennisLeagueScheduleConnection, with no
 * interfaces declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TennisLeagueScheduleConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TennisLeagueScheduleConnection").build()
  }
}
