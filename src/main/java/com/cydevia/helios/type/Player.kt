/*
 * Declares the Player object type as implementing the SportsPlayer interface type.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class Player {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Player").interfaces(listOf(SportsPlayer.type)).build()
  }
}
