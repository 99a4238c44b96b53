/*
 * Describes the GraphQL object type TiebreakerAnswer, declared to implement the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class TiebreakerAnswer {
  companion object {
    val type: ObjectType = ObjectType.Builder("TiebreakerAnswer")
        .interfaces(listOf(
          Node.type
        ))
        .build()
  }
}
