/*
 * Describes a GraphQL mutation that sends one UserSubscriptionInput and reads back a list of
 * push-notification subscription records. The client gets the variables written through
 * serializeVariables, identifies the operation by id, document and name, and decodes the reply
 * with the adapter into Data. rootField ties that decoding to the Mutation root type and the
 * generated selections.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.UpsertUserPushNotificationsMutation_ResponseAdapter
import com.cydevia.picks.adapter.UpsertUserPushNotificationsMutation_VariablesAdapter
import com.cydevia.picks.selections.UpsertUserPushNotificationsMutationSelections
import com.cydevia.picks.type.UserSubscriptionInput

data class UpsertUserPushNotificationsMutation(
  val input: UserSubscriptionInput
) : Mutation<UpsertUserPushNotificationsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates all writing to the variables adapter, passing withDefaultValues through unchanged.
    UpsertUserPushNotificationsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UpsertUserPushNotificationsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
      .selections(selections = UpsertUserPushNotificationsMutationSelections.__root)
      .build()

  /**
   * The list is nullable, so a null result and an empty list are separate cases callers must
   * handle.
   */
  data class Data(
    val upsertUserPushNotifications: List<UpsertUserPushNotification>?
  ) : Mutation.Data

  data class UpsertUserPushNotification(
    val commonPool: CommonPool,
    val notification: Notification,
    val isSubscribed: Int?,
    val device: Device
  )

  data class CommonPool(
    val name: String,
    val id: String
  )

  data class Notification(
    val id: String,
    val description: String,
    val gameInstanceUid: String
  )

  data class Device(
    val deviceId: String,
    val deviceType: String
  )

  companion object {
    const val OPERATION_ID: String =
        "1a632be349b796ab08ef12190f9b7fd38e113d3a0b5eb963aa7ab3a24d4c6aaa"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start Kotlin string
     * interpolation; the selection set here matches the fields of the data classes above.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpsertUserPushNotificationsMutation(${'$'}input: UserSubscriptionInput!) { upsertUserPushNotifications(input: ${'$'}input) { commonPool { name id } notification { id description gameInstanceUid } isSubscribed device { deviceId deviceType } } }"

    const val OPERATION_NAME: String = "UpsertUserPushNotificationsMutation"
  }
}
