/*
 * Holds the GraphQL object type descriptor named EntryConnection, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EntryConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntryConnection").build()
  }
}
