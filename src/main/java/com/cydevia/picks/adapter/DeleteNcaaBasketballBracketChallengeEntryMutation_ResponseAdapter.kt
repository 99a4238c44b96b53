/*
 * Parses and writes the response of the mutation that deletes a bracket challenge entry, which
 * carries only the id of the removed entry. Data expects one top-level field and passes its nested
 * object to DeleteNcaaBasketballBracketChallengeEntry through obj(), which supplies the object
 * braces. The inner adapter reads just id. Both fromJson methods loop on selectName until it
 * returns -1 and then require their field.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.DeleteNcaaBasketballBracketChallengeEntryMutation

object DeleteNcaaBasketballBracketChallengeEntryMutation_ResponseAdapter {
  object Data : Adapter<DeleteNcaaBasketballBracketChallengeEntryMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteNcaaBasketballBracketChallengeEntryMutation.Data {
      // Null until the loop sees the field, so an absent entry makes missingField throw rather
      // than returning an incomplete Data.
      var _deleteNcaaBasketballBracketChallengeEntry:
          DeleteNcaaBasketballBracketChallengeEntryMutation.DeleteNcaaBasketballBracketChallengeEntry?
              = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteNcaaBasketballBracketChallengeEntry =
              DeleteNcaaBasketballBracketChallengeEntry.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DeleteNcaaBasketballBracketChallengeEntryMutation.Data(
        deleteNcaaBasketballBracketChallengeEntry = _deleteNcaaBasketballBracketChallengeEntry ?: missingField(reader, "deleteNcaaBasketballBracketChallengeEntry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteNcaaBasketballBracketChallengeEntryMutation.Data,
    ) {
      writer.name("deleteNcaaBasketballBracketChallengeEntry")
      DeleteNcaaBasketballBracketChallengeEntry.obj().toJson(writer, customScalarAdapters,
          value.deleteNcaaBasketballBracketChallengeEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("deleteNcaaBasketballBracketChallengeEntry")
  }

  object DeleteNcaaBasketballBracketChallengeEntry :
      Adapter<DeleteNcaaBasketballBracketChallengeEntryMutation.DeleteNcaaBasketballBracketChallengeEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteNcaaBasketballBracketChallengeEntryMutation.DeleteNcaaBasketballBracketChallengeEntry {
      // Fields other than id are skipped by selectName, so extra fields in the response do not
      // break parsing.
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object with no id, such as {}, throws here via missingField.
      return DeleteNcaaBasketballBracketChallengeEntryMutation.DeleteNcaaBasketballBracketChallengeEntry(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteNcaaBasketballBracketChallengeEntryMutation.DeleteNcaaBasketballBracketChallengeEntry,
    ) {
      // There is no beginObject here because the obj() wrapper used by Data opens and closes the
      // object around this call.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Index 0 must match the single when branch above.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
