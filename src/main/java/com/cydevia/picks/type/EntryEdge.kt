/*
 * Holds the GraphQL object type descriptor named EntryEdge, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EntryEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntryEdge").build()
  }
}
