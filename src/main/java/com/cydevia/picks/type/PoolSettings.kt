/*
 * Describes the GraphQL object type PoolSettings, which implements no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PoolSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolSettings")
        .build()
  }
}
