/*
 * Reads and writes the response of a mutation whose single result field,
 * disableUserSubscriptionsForDevice, has no generated type and is handled by AnyAdapter as an
 * untyped JSON value. Parsing loops on selectName until it returns -1 and then requires the field.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.cydevia.picks.DisableAllNotificationsMutation

object DisableAllNotificationsMutation_ResponseAdapter {
  object Data : Adapter<DisableAllNotificationsMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DisableAllNotificationsMutation.Data {
      // Typed as Any? because AnyAdapter keeps whatever JSON value arrives; if the field never
      // appears, missingField throws.
      var _disableUserSubscriptionsForDevice: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disableUserSubscriptionsForDevice = AnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DisableAllNotificationsMutation.Data(
        disableUserSubscriptionsForDevice = _disableUserSubscriptionsForDevice ?: missingField(reader, "disableUserSubscriptionsForDevice")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DisableAllNotificationsMutation.Data,
    ) {
      writer.name("disableUserSubscriptionsForDevice")
      // Writes the stored value back through AnyAdapter with no obj() wrapper, unlike the typed
      // fields in the other adapters.
      AnyAdapter.toJson(writer, customScalarAdapters, value.disableUserSubscriptionsForDevice)
    }

    val RESPONSE_NAMES: List<String> = listOf("disableUserSubscriptionsForDevice")
  }
}
