/*
 * Describes the GraphQL object Venue, declared as implementing the SportsVenue interface type.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class Venue {
  companion object {
    val type: ObjectType = ObjectType.Builder("Venue")
        .interfaces(listOf(SportsVenue.type))
        .build()
  }
}
