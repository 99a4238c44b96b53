/*
 * Holds the GraphQL object type descriptor named EventOddsBook, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EventOddsBook {
  companion object {
    val type: ObjectType = ObjectType.Builder("EventOddsBook").build()
  }
}
