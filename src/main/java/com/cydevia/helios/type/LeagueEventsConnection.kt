/*
 * Supplies only the schema type descriptor for the LeagueEventsConnection object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class LeagueEventsConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeagueEventsConnection")
      .build()
  }
}
