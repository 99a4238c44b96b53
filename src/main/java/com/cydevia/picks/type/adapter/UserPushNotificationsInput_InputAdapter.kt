/*
 * Writes a UserPushNotificationsInput's product, device and poolId as GraphQL input fields for
 * Apollo, each only when it holds Optional.Present. product and device are nested input objects
 * handed to their own input adapters, while poolId is a nullable string. fromJson always throws,
 * because this type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.UserPushNotificationsInput

object UserPushNotificationsInput_InputAdapter : Adapter<UserPushNotificationsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPushNotificationsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPushNotificationsInput
  ) {
    if (value.product is Optional.Present) {
      writer.name("product")
      // The wrappers compose from the inside out: obj() makes the nested adapter open and close
      // its own JSON object, nullable() writes null for a null value, and present() unwraps the
      // Optional; so product = Present(null) writes "product": null.
      UserPushNotificationProduct_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.product)
    }
    if (value.device is Optional.Present) {
      writer.name("device")
      UserPushNotificationDevice_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.device)
    }
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }
  }
}
