/*
 * Declares the GraphQL object type PeriodPoint, which implements the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PeriodPoint {
  companion object {
    val type: ObjectType = ObjectType.Builder("PeriodPoint").interfaces(listOf(Node.type)).build()
  }
}
