/*
 * Registers the GraphQL object type PoolSettingsFFBOPC by name, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PoolSettingsFFBOPC {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolSettingsFFBOPC").build()
  }
}
