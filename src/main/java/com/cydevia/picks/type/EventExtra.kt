/*
 * Holds the GraphQL object type descriptor named EventExtra, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EventExtra {
  companion object {
    val type: ObjectType = ObjectType.Builder("EventExtra").build()
  }
}
