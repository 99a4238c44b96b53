/*
 * Holds the GraphQL object type descriptor named EntryScore, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EntryScore {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntryScore").build()
  }
}
