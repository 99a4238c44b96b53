/*
 * Holds the GraphQL object type descriptor named EntryTiebreakerAnswer, declaring no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EntryTiebreakerAnswer {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntryTiebreakerAnswer").build()
  }
}
