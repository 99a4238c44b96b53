/*
 * Exposes the GraphQL object type descriptor named UsedMulligan for typed operations.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UsedMulligan {
  companion object {
    val type: ObjectType = ObjectType.Builder("UsedMulligan").build()
  }
}
