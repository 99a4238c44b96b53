package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Important information regarding a golf tournament
 */
class GolfEvent {
  companion object {
    /**
     * Declaring SportsEvent lets SportsEvent fragments match GolfEvent objects.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "GolfEvent"
    )
        .interfaces(listOf(SportsEvent.type))
        .build()
  }
}
