/*
 * Writes the one variable of DisableAllNotificationsMutation, its deviceId string, as a JSON field
 * into an object that the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.DisableAllNotificationsMutation

object DisableAllNotificationsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DisableAllNotificationsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key has to match the variable name the mutation declares, or the server will not bind
    // the value.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
