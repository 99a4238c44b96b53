/*
 * Describes the GraphQL object type MMAFighter, declared to implement the SportsPlayer interface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAFighter {
  companion object {
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAFighter")
        .interfaces(listOf(SportsPlayer.type))
        .build()
  }
}
