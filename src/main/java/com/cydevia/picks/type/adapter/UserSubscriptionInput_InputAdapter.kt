/*
 * Writes a UserSubscriptionInput: deviceId and deviceType as required strings, then
 * pushNotifications as a list of nested input objects. The type is write-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.UserSubscriptionInput

object UserSubscriptionInput_InputAdapter : Adapter<UserSubscriptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionInput {
    // Reading is unsupported because input objects are only sent.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserSubscriptionInput,
  ) {
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    writer.name("pushNotifications")
    // obj() wraps each element's fields from UserSubscriptionSelectionInput_InputAdapter in a JSON
    // object, and list() writes the array around them, so the list itself is required.
    UserSubscriptionSelectionInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.pushNotifications)
  }
}
