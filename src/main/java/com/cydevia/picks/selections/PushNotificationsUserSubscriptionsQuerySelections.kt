/*
 * Describes, as Apollo compiled selections, a query that reads the current user's id and
 * push-notification subscriptions, filtered by device and game instance. The nested lists are
 * built bottom-up. The pool, notification and device fields feed the subscription selection, which
 * feeds the user selection, which feeds __root. Kotlin initialises an object's properties in
 * declaration order, so each list must sit above the list that uses it. Otherwise that reference
 * would still be null when the outer list is built.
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
import com.cydevia.picks.type.PushNotification
import com.cydevia.picks.type.User
import com.cydevia.picks.type.UserDevice
import com.cydevia.picks.type.UserSubscription

object PushNotificationsUserSubscriptionsQuerySelections {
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
   * Each subscription nests three object selections, each with its own field list. isSubscribed is
   * the only field here without notNull, so a missing value is allowed for it alone.
   */
  private val __pushNotificationSubscriptions = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    )
    .selections(__commonPool)
    .build(),
    CompiledField.Builder(
      name = "notification",
      type = PushNotification.type.notNull()
    )
    .selections(__notification)
    .build(),
    CompiledField.Builder(
      name = "isSubscribed",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = UserDevice.type.notNull()
    )
    .selections(__device)
    .build()
  )

  /**
   * The three arguments are tied to operation variables by name, so deviceId, deviceType and
   * gameInstanceUid must match the variables the query declares. Argument values also form part of
   * the field's cache key, so results for different devices or game instances are stored apart.
   */
  private val __currentUser = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pushNotificationSubscriptions",
      type = UserSubscription.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        User.__pushNotificationSubscriptions_deviceId
      ).value(CompiledVariable("deviceId"))
      .build(),
      CompiledArgument.Builder(
        User.__pushNotificationSubscriptions_deviceType
      ).value(CompiledVariable("deviceType"))
      .build(),
      CompiledArgument.Builder(
        User.__pushNotificationSubscriptions_gameInstanceUid
      ).value(CompiledVariable("gameInstanceUid"))
      .build()
    ))
    .selections(__pushNotificationSubscriptions)
    .build()
  )

  /**
   * Entry point read by the operation; its single root field, currentUser, is declared non-null
   * and carries the whole nested selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type.notNull()
    )
    .selections(__currentUser)
    .build()
  )
}
