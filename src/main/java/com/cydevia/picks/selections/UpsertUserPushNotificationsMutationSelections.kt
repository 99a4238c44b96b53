/*
 * Describes the compiled selections for the upsertUserPushNotifications mutation, which passes one
 * variable named input as the whole argument and gets back a possibly null list of required
 * subscriptions. Each subscription carries its pool's name and id, the notification's id,
 * description and game instance uid, a nullable integer isSubscribed, and the device's id and
 * type. The leaf lists come first, then the per-subscription list, then __root, because each
 * initialiser reads the ones above it and object properties initialise in source order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.PushNotification
import com.cydevia.picks.type.UserDevice
import com.cydevia.picks.type.UserSubscription

object UpsertUserPushNotificationsMutationSelections {
  private val __commonPool = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __notification = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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

  private val __device = listOf(
    CompiledField.Builder(
      name = "deviceId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceType",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * isSubscribed is the only nullable field here, and it is typed Int, unlike the Boolean of the
   * same name in the update mutation's selections.
   */
  private val __upsertUserPushNotifications = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).selections(__commonPool).build(),
    CompiledField.Builder(
      name = "notification",
      type = PushNotification.type.notNull()
    ).selections(__notification).build(),
    CompiledField.Builder(
      name = "isSubscribed",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = UserDevice.type.notNull()
    ).selections(__device).build()
  )

  /**
   * Unlike the update mutation, the list itself may be null, though none of its elements may be.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upsertUserPushNotifications",
      type = UserSubscription.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__upsertUserPushNotifications_input
      ).value(CompiledVariable("input")
      ).build()
    ))
    .selections(__upsertUserPushNotifications).build()
  )
}
