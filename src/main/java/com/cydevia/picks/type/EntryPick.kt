/*
 * Holds the GraphQL object type descriptor named EntryPick, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EntryPick {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntryPick").build()
  }
}
