/*
 * Defines an Apollo query that takes no variables and asks for the pushNotifications field with
 * its list of notifications. The client takes the name, text and id of the operation from the
 * companion constants. The generated response adapter parses the reply into Data, then
 * PushNotifications, then a list of Notification. rootField builds the selection tree against the
 * schema's Query type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PushNotificationSubscriptionsQuery_ResponseAdapter
import com.cydevia.picks.selections.PushNotificationSubscriptionsQuerySelections

/**
 * GraphQL query for fetching the user's push notification subscriptions.
 *
 * Parameterless query returning the list of push notification subscriptions.
 */
class PushNotificationSubscriptionsQuery() : Query<PushNotificationSubscriptionsQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = PushNotificationSubscriptionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(
    selections = PushNotificationSubscriptionsQuerySelections.__root
  ).build()

  /**
   * Writes nothing, because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * All instances share one hash, since the class holds no state.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Any two instances are equal, because no variables exist that could tell them apart.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  companion object {
    const val OPERATION_ID: String =
        "de662bc33dacb15e9ff23d8abe07ba911a96ec1e8642592962764f31eda7d8ec"

    /**
     * The fields named in this string match the properties of the data classes below.
     */
    val OPERATION_DOCUMENT: String =
        "query PushNotificationSubscriptionsQuery { pushNotifications { notifications { id type description gameInstanceUid } } }"

    const val OPERATION_NAME: String = "PushNotificationSubscriptionsQuery"
  }

  data class Data(
    val pushNotifications: PushNotifications,
  ) : Query.Data

  data class PushNotifications(
    val notifications: List<Notification>,
  )

  data class Notification(
    val id: String,
    val type: String,
    val description: String,
    val gameInstanceUid: String,
  )
}
