/*
 * Describes the response of a push-notification subscriptions query. A non-null pushNotifications
 * object holds a non-null list of non-null notifications, and each notification has four required
 * fields. __root is the entry point, and the lists it nests are declared above it so they already
 * exist when it is built.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PushNotification
import com.cydevia.picks.type.PushNotifications

@Suppress(
  "RemoveRedundantQualifierName",
  "Range",
  "UNUSED_EXPRESSION",
  "UnusedImport",
  "UnusedPrivateMember",
)
object PushNotificationSubscriptionsQuerySelections {
  /**
   * All four fields are non-null; gameInstanceUid is typed as a plain string rather than an ID.
   */
  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __pushNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = PushNotification.type.notNull().list().notNull()
    ).selections(__notifications).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pushNotifications",
      type = PushNotifications.type.notNull()
    ).selections(__pushNotifications).build()
  )
}
