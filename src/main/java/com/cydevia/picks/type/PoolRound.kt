/*
 * Registers the GraphQL object type PoolRound by name, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PoolRound {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolRound").build()
  }
}
