/*
 * Exposes the UserSubscription GraphQL object type, which implements Node, for typed responses.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UserSubscription {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserSubscription").interfaces(listOf(
        Node.type
    )).build()
  }
}
