/*
 * Writes a UserPushNotificationProduct: abbrev is a required string written every time, and
 * includeRelatedSeasons is an optional flag written only when Present. Parsing throws.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.UserPushNotificationProduct

object UserPushNotificationProduct_InputAdapter : Adapter<UserPushNotificationProduct> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPushNotificationProduct {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPushNotificationProduct,
  ) {
    // No object braces are written here; the caller opens and closes the object.
    writer.name("abbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    // Leaving the flag absent omits the key, Present(null) sends an explicit null, and
    // Present(true) or Present(false) sends the boolean.
    if (value.includeRelatedSeasons is Optional.Present) {
      writer.name("includeRelatedSeasons")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeRelatedSeasons)
    }
  }
}
