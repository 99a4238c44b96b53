/*
 * Maps the JSON response of the mutation that deletes a bracket manager entry to typed objects and
 * back. The outer Data adapter reads one field and passes its nested object to
 * DeleteNcaaBasketballBracketManagerEntry via obj(), which handles the braces. The inner adapter
 * keeps only the id. Each RESPONSE_NAMES list drives parsing: selectName maps a field name to its
 * index, and -1 ends the loop.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.DeleteNcaaBasketballBracketManagerEntryMutation

object DeleteNcaaBasketballBracketManagerEntryMutation_ResponseAdapter {
  object Data : Adapter<DeleteNcaaBasketballBracketManagerEntryMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteNcaaBasketballBracketManagerEntryMutation.Data {
      // Starts null; if the loop ends without index 0 being seen, missingField below throws and
      // names deleteNcaaBasketballBracketManagerEntry.
      var _deleteNcaaBasketballBracketManagerEntry:
          DeleteNcaaBasketballBracketManagerEntryMutation.DeleteNcaaBasketballBracketManagerEntry? =
              null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteNcaaBasketballBracketManagerEntry =
              DeleteNcaaBasketballBracketManagerEntry.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DeleteNcaaBasketballBracketManagerEntryMutation.Data(
        deleteNcaaBasketballBracketManagerEntry = _deleteNcaaBasketballBracketManagerEntry ?: missingField(reader, "deleteNcaaBasketballBracketManagerEntry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteNcaaBasketballBracketManagerEntryMutation.Data,
    ) {
      // Emits only the field name and nested value, so the caller must already be inside an open
      // object.
      writer.name("deleteNcaaBasketballBracketManagerEntry")
      DeleteNcaaBasketballBracketManagerEntry.obj().toJson(writer, customScalarAdapters,
          value.deleteNcaaBasketballBracketManagerEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("deleteNcaaBasketballBracketManagerEntry")
  }

  object DeleteNcaaBasketballBracketManagerEntry :
      Adapter<DeleteNcaaBasketballBracketManagerEntryMutation.DeleteNcaaBasketballBracketManagerEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteNcaaBasketballBracketManagerEntryMutation.DeleteNcaaBasketballBracketManagerEntry {
      // A repeated id field overwrites the earlier value, and unknown fields never reach this
      // branch.
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Construction needs a non-null id, so missingField throws when the response object lacked
      // one.
      return DeleteNcaaBasketballBracketManagerEntryMutation.DeleteNcaaBasketballBracketManagerEntry(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteNcaaBasketballBracketManagerEntryMutation.DeleteNcaaBasketballBracketManagerEntry,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Any name added here needs a matching when branch at the same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
