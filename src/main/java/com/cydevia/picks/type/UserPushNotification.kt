/*
 * Exposes the UserPushNotification GraphQL object type descriptor, which declares no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class UserPushNotification {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserPushNotification").build()
  }
}
