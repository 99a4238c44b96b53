/*
 * Describes the User GraphQL object type and the named arguments its fields take, with one
 * definition for each field and argument pair.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class User {
  companion object {
    /**
     * Each name joins field and argument, so an argument name shared by two fields, such as
     * gameInstanceUid or input, gets a separate definition per field.
     */
    val __entries_gameInstanceUid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gameInstanceUid").build()

    val __entries_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __pushNotificationSubscriptions_deviceId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deviceId").build()

    val __pushNotificationSubscriptions_deviceType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deviceType").build()

    val __pushNotificationSubscriptions_gameInstanceUid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gameInstanceUid").build()

    val __memberships_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __userPushNotifications_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * Lists Node.type as an interface, so User can match Node-typed selections and fragments.
     */
    val type: ObjectType = ObjectType.Builder("User").interfaces(listOf(
        Node.type
    )).build()

    /**
     * Another entries argument, alongside gameInstanceUid and first.
     */
    val __entries_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()
  }
}
