/*
 * Defines an Apollo GraphQL mutation that sends a device ID to disableUserSubscriptionsForDevice.
 * It mirrors the other mutation's wiring of variables adapter, response adapter and compiled root
 * field. The mutation field has no selection set, so the result is a bare value, not an object.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.DisableAllNotificationsMutation_ResponseAdapter
import com.cydevia.picks.adapter.DisableAllNotificationsMutation_VariablesAdapter
import com.cydevia.picks.selections.DisableAllNotificationsMutationSelections

data class DisableAllNotificationsMutation(
  val deviceId: String
) : Mutation<DisableAllNotificationsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    DisableAllNotificationsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter for the response root.
   */
  override fun adapter(): Adapter<Data> = DisableAllNotificationsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
      )
      .selections(DisableAllNotificationsMutationSelections.__root)
      .build()

  /**
   * The field is typed Any because the document selects no subfields; its runtime value is
   * whatever the response adapter yields for that scalar.
   */
  data class Data(
    val disableUserSubscriptionsForDevice: Any
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "4df2267c03a26ac67513b041c39f977d6a9047988e34481fbe823053ba79a35c"

    val OPERATION_DOCUMENT: String
      get() = "mutation DisableAllNotifications(${'$'}deviceId: String!) { disableUserSubscriptionsForDevice(deviceId: ${'$'}deviceId) }"

    const val OPERATION_NAME: String = "DisableAllNotifications"
  }
}
