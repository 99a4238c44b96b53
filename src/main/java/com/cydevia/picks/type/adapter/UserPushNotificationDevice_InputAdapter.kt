/*
 * Writes a UserPushNotificationDevice whose type and token are both optional strings. Each is
 * included only when its Optional is Present, so an input with neither set writes no fields, and
 * reading one throws.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.UserPushNotificationDevice

object UserPushNotificationDevice_InputAdapter : Adapter<UserPushNotificationDevice> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPushNotificationDevice {
    // Input objects are only serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPushNotificationDevice,
  ) {
    // Present(null) still writes the key with a JSON null, unlike an absent value, which omits the
    // key.
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.token)
    }
  }
}
