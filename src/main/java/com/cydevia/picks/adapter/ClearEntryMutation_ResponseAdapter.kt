/*
 * Converts the ClearEntry mutation result object to and from ClearEntryMutation.Data. Its one JSON
 * field, clearEntry, is read and written through StringAdapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.cydevia.picks.ClearEntryMutation

object ClearEntryMutation_ResponseAdapter {
  object Data : Adapter<ClearEntryMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "clearEntry"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearEntryMutation.Data {
      var clearEntry: String? = null
      // selectName yields the index of the current name within RESPONSE_NAMES. Index 0 stores
      // clearEntry, and any other result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> clearEntry = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If clearEntry was never read, missingField raises an error instead of building Data with a
      // null.
      return ClearEntryMutation.Data(
        clearEntry = clearEntry ?: missingField(reader, "clearEntry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClearEntryMutation.Data
    ) {
      // Only the field is written here; the obj() wrapper used in ClearEntryMutation.adapter opens
      // and closes the enclosing object.
      writer.name("clearEntry")
      StringAdapter.toJson(writer, customScalarAdapters, value.clearEntry)
    }
  }
}
