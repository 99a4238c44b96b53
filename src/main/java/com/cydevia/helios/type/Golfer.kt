/*
 * Declares the GraphQL object type Golfer and records that it implements the SportsPlayer
 * interface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Information about a golfer
 */
public class Golfer {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "Golfer").interfaces(implements = listOf(SportsPlayer.type)).build()
  }
}
