/*
 * Only exposes a GraphQL object type descriptor named SimpleUser and holds no fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SimpleUser {
  companion object {
    val type: ObjectType = ObjectType.Builder("SimpleUser").build()
  }
}
