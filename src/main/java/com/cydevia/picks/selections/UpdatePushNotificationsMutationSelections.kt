/*
 * Describes, in Apollo's compiled form, what the updateUserPushNotifications mutation requests:
 * one input argument built from the variables deviceToken, deviceType and poolNotifications, and a
 * required list of required push notification records, each with its id and isSubscribed flag.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.UserPushNotification

object UpdatePushNotificationsMutationSelections {
  /**
   * Declared above __root because object properties initialise in source order; if it were moved
   * below, __root would capture null here.
   */
  private val __updateUserPushNotifications = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubscribed",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The input's notifications key is bound to the variable named poolNotifications, so the
   * operation has to supply a variable with that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserPushNotifications",
      type = UserPushNotification.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__updateUserPushNotifications_input
      ).value(
        mapOf(
          "deviceToken" to CompiledVariable("deviceToken"),
          "deviceType" to CompiledVariable("deviceType"),
          "notifications" to CompiledVariable("poolNotifications")
        )
      ).build()
    ))
    .selections(__updateUserPushNotifications).build()
  )
}
