/*
 * Registers the GraphQL object type PoolSettingsOPC by name, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PoolSettingsOPC {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolSettingsOPC").build()
  }
}
