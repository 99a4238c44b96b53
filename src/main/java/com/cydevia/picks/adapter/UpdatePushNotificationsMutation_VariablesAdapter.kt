/*
 * Writes the push-notification update mutation's variables: the device token and type as strings,
 * then poolNotifications as an array of pool notification input objects. All three are written
 * every time, in this order, into the caller's open JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdatePushNotificationsMutation
import com.cydevia.picks.type.adapter.PoolPushNotificationItem_InputAdapter

object UpdatePushNotificationsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: UpdatePushNotificationsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("deviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, __value.deviceToken)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, __value.deviceType)
    writer.name("poolNotifications")
    // obj() puts each list element through the input adapter as its own object, and list() emits
    // the surrounding array, so an empty list is written as [].
    PoolPushNotificationItem_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        __value.poolNotifications)
  }
}
