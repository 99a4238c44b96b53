/*
 * Describes a GraphQL query for the current user's push-notification subscriptions, filtered by
 * device id, device type and an optional game instance uid. Apollo calls serializeVariables to
 * send the three constructor values, then sends OPERATION_DOCUMENT or OPERATION_ID. It reads the
 * JSON reply through adapter() and rootField() into the nested Data, CurrentUser and
 * PushNotificationSubscription classes. Those classes mirror the selection set field for field, so
 * the document, the adapters and these classes must change together.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PushNotificationsUserSubscriptionsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PushNotificationsUserSubscriptionsQuery_VariablesAdapter
import com.cydevia.picks.selections.PushNotificationsUserSubscriptionsQuerySelections

import java.io.IOException

/**
 * gameInstanceUid defaults to Optional.Absent, which in Apollo leaves the variable out of the
 * request entirely, whereas Optional.Present(null) sends an explicit null.
 */
public data class PushNotificationsUserSubscriptionsQuery(
  public val deviceId: String,
  public val deviceType: String,
  public val gameInstanceUid: Optional<String?> = Optional.Absent,
) : Query<PushNotificationsUserSubscriptionsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // The variables adapter reads deviceId, deviceType and gameInstanceUid from this instance and
    // passes withDefaultValues through unchanged.
    PushNotificationsUserSubscriptionsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      PushNotificationsUserSubscriptionsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type; its selections must
   * describe the same fields as OPERATION_DOCUMENT, or the response will not be read as expected.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Query.type)
      .selections(PushNotificationsUserSubscriptionsQuerySelections.__root)
      .build()

  public data class Data(
    public val currentUser: CurrentUser,
  ) : Query.Data

  public data class CurrentUser(
    public val id: String,
    public val pushNotificationSubscriptions: List<PushNotificationSubscription>?,
  )

  public data class PushNotificationSubscription(
    public val commonPool: CommonPool,
    public val notification: Notification,
    public val isSubscribed: Int?,
    public val device: Device,
  )

  public data class CommonPool(
    public val name: String,
    public val id: String,
  )

  public data class Notification(
    public val id: String,
    public val description: String,
    public val gameInstanceUid: String,
  )

  public data class Device(
    public val deviceId: String,
    public val deviceType: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "bca8bd6d6521f23f706e99dbdc54f7681f5ad0cf19b3df8b4acea03616492086"

    /**
     * A getter builds the string on each read; each ${'$'} yields the literal dollar sign of a
     * GraphQL variable, and those variable names must match what the variables adapter writes.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query PushNotificationsUserSubscriptionsQuery(${'$'}deviceId: String!, ${'$'}deviceType: String!, ${'$'}gameInstanceUid: String) { currentUser { id pushNotificationSubscriptions(deviceId: ${'$'}deviceId, deviceType: ${'$'}deviceType, gameInstanceUid: ${'$'}gameInstanceUid) { commonPool { name id } notification { id description gameInstanceUid } isSubscribed device { deviceId deviceType } } } }"

    public const val OPERATION_NAME: String = "PushNotificationsUserSubscriptionsQuery"
  }
}
