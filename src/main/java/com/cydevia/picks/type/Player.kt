/*
 * Describes the GraphQL object type Player, declared as implementing the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Player {
  companion object {
    val type: ObjectType = ObjectType.Builder("Player")
        .interfaces(listOf(
          Node.type
        ))
        .build()
  }
}
