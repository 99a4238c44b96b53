/*
 * Exposes the UserDevice GraphQL object type, which implements the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UserDevice {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserDevice").interfaces(listOf(
        Node.type
    )).build()
  }
}
