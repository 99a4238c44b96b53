/*
 * Exposes a single Apollo ObjectType descriptor named TeamRankingData.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class TeamRankingData {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TeamRankingData").build()
  }
}
