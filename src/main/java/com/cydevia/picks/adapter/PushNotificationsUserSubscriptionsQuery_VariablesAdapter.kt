/*
 * Serializes the push-subscriptions query's variables: deviceId and deviceType every time, and
 * gameInstanceUid only when the caller set it. The optional field can be absent, explicitly null
 * or a string, and each of the three produces different JSON.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery

object PushNotificationsUserSubscriptionsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PushNotificationsUserSubscriptionsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, __value.deviceId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, __value.deviceType)
    // With Optional.Absent the key is left out entirely. Only Present values are written, and that
    // includes Present(null).
    if (__value.gameInstanceUid is Optional.Present) {
      writer.name("gameInstanceUid")
      // present() unwraps the Optional, and NullableStringAdapter then writes either the string or
      // a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          __value.gameInstanceUid)
    }
  }
}
