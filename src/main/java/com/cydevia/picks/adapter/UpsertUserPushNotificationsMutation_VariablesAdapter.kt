/*
 * Serializes the upsert push-notifications mutation's variables as one "input" key that holds a
 * user subscription input object, written by that input type's adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpsertUserPushNotificationsMutation
import com.cydevia.picks.type.adapter.UserSubscriptionInput_InputAdapter

object UpsertUserPushNotificationsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: UpsertUserPushNotificationsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    // This input is a single object rather than a list, so only obj() is applied here, without
    // list().
    UserSubscriptionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, __value.input)
  }
}
