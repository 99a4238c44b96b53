/*
 * Converts the response of the offline-entry upsert mutation between JSON and typed objects
 * through three nested adapters: Data, UpsertOfflineEntry and Entry. Parsing follows the same
 * selectName loop at each level, with each child object read through obj(). The top-level
 * upsertOfflineEntry value may be null, but once it is present, its entry and that entry's id are
 * both required. Serialization writes each level's single field in the same nesting.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsUpsertOfflineEntryMutation

object BracketsUpsertOfflineEntryMutation_ResponseAdapter {
  object Data : Adapter<BracketsUpsertOfflineEntryMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsUpsertOfflineEntryMutation.Data {
      var _upsertOfflineEntry: BracketsUpsertOfflineEntryMutation.UpsertOfflineEntry? = null
      while(true) {
        // nullable() lets a JSON null be read as null instead of being passed to the object
        // adapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _upsertOfflineEntry = UpsertOfflineEntry.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check here: if upsertOfflineEntry is null or absent from the response,
      // Data is built with null rather than throwing.
      return BracketsUpsertOfflineEntryMutation.Data(
        _upsertOfflineEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketsUpsertOfflineEntryMutation.Data) {
      writer.name("upsertOfflineEntry")
      // Writes JSON null when the result is null; otherwise it writes the nested object.
      UpsertOfflineEntry.obj().nullable().toJson(writer, customScalarAdapters,
          value.upsertOfflineEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("upsertOfflineEntry")
  }

  object UpsertOfflineEntry : Adapter<BracketsUpsertOfflineEntryMutation.UpsertOfflineEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsUpsertOfflineEntryMutation.UpsertOfflineEntry {
      var _entry: BracketsUpsertOfflineEntryMutation.Entry? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The entry object is not wrapped in nullable(), so a JSON null here is given to the
          // object adapter instead of being stored as null.
          0 -> _entry = Entry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the upsert result has no entry key, missingField throws, even though the enclosing
      // result itself was allowed to be null.
      return BracketsUpsertOfflineEntryMutation.UpsertOfflineEntry(
        _entry ?: missingField(reader, "entry")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: BracketsUpsertOfflineEntryMutation.UpsertOfflineEntry) {
      writer.name("entry")
      Entry.obj().toJson(writer, customScalarAdapters, value.entry)
    }

    val RESPONSE_NAMES: List<String> = listOf("entry")
  }

  object Entry : Adapter<BracketsUpsertOfflineEntryMutation.Entry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsUpsertOfflineEntryMutation.Entry {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a string value, so id is parsed as a non-null string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry object without id throws through missingField, so every returned Entry carries an
      // id.
      return BracketsUpsertOfflineEntryMutation.Entry(
        _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketsUpsertOfflineEntryMutation.Entry) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
