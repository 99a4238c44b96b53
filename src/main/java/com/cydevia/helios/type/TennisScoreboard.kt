/*
 * Exposes a single Apollo ObjectType descriptor named TennisScoreboard.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TennisScoreboard {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TennisScoreboard").build()
  }
}
