/*
 * Describes the Event object type, listing SportsEvent.type as an interface it implements.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class Event {
  companion object {
    val type: ObjectType = ObjectType.Builder("Event").interfaces(listOf(
    SportsEvent.type
    )).build()
  }
}
