/*
 * Describes the GraphQL object type Statistics, declared to implement the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Statistics {
  companion object {
    val type: ObjectType = ObjectType.Builder("Statistics")
        .interfaces(listOf(
          Node.type
        ))
        .build()
  }
}
