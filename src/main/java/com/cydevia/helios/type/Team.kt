/*
 * Describes the Team object type, registered as implementing the TeamBase interface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class Team {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Team").interfaces(listOf(TeamBase.type)).build()
  }
}
