/*
 * Reads and writes the response of the mutation that creates an offline bracket manager entry,
 * which carries only the new entry's id. Data unwraps the single top-level field and passes the
 * nested object to CreateOfflineBracketManagerEntry through obj(), which handles that object's
 * braces. The entry adapter then extracts id with the string adapter, and toJson writes the same
 * two levels back in the same shape.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateOfflineBracketManagerEntryMutation

object CreateOfflineBracketManagerEntryMutation_ResponseAdapter {

  object Data : Adapter<CreateOfflineBracketManagerEntryMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineBracketManagerEntryMutation.Data {
      var _createOfflineBracketManagerEntry: CreateOfflineBracketManagerEntryMutation.CreateOfflineBracketManagerEntry? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() with no buffering is enough here, because this object is read in a single
          // pass and never rewound.
          0 -> _createOfflineBracketManagerEntry = CreateOfflineBracketManagerEntry.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent field makes missingField throw, so a response lacking the created entry is
      // rejected instead of being mapped to an empty Data.
      return CreateOfflineBracketManagerEntryMutation.Data(
        createOfflineBracketManagerEntry = _createOfflineBracketManagerEntry
            ?: missingField(reader, "createOfflineBracketManagerEntry")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOfflineBracketManagerEntryMutation.Data) {
      writer.name("createOfflineBracketManagerEntry")
      CreateOfflineBracketManagerEntry.obj().toJson(writer, customScalarAdapters, value.createOfflineBracketManagerEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("createOfflineBracketManagerEntry")
  }

  object CreateOfflineBracketManagerEntry : Adapter<CreateOfflineBracketManagerEntryMutation.CreateOfflineBracketManagerEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineBracketManagerEntryMutation.CreateOfflineBracketManagerEntry {
      var _id: String? = null
      // Any key other than id is skipped by the reader, and if id appears twice the last value
      // read is kept.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CreateOfflineBracketManagerEntryMutation.CreateOfflineBracketManagerEntry(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOfflineBracketManagerEntryMutation.CreateOfflineBracketManagerEntry) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * The single name sits at index 0, matching the only branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
