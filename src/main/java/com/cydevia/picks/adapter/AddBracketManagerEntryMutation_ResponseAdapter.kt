/*
 * Parses the add-bracket-manager-entry mutation response into AddBracketManagerEntryMutation.Data
 * and serializes it back. Parsing goes from Data to the nested AddBracketManagerEntry adapter,
 * which obj() wraps so the nested braces are handled around it. Both fromJson methods collect keys
 * into nullable locals until selectName stops matching, then call missingField for any required
 * key that never appeared. Serialization writes the same keys in list order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AddBracketManagerEntryMutation

public object AddBracketManagerEntryMutation_ResponseAdapter {
    public object AddBracketManagerEntry : Adapter<AddBracketManagerEntryMutation.AddBracketManagerEntry> {
        /**
         * selectName returns an index into this list, so 0 is id and 1 is gameInstanceUid. The
         * when branches depend on this order.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "gameInstanceUid")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketManagerEntryMutation.AddBracketManagerEntry {
          var id: String? = null
          var gameInstanceUid: String? = null
          // Field order in the JSON does not matter, and a repeated key overwrites the earlier
          // value. The loop ends on the first result that is neither 0 nor 1.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // missingField never returns, so from here on both id and gameInstanceUid are non-null.
          if (id == null) {
           missingField(reader, "id")
          }

          if (gameInstanceUid == null) {
           missingField(reader, "gameInstanceUid")
          }
          return AddBracketManagerEntryMutation.AddBracketManagerEntry(
            id = id,
            gameInstanceUid = gameInstanceUid
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AddBracketManagerEntryMutation.AddBracketManagerEntry,
        ) {
          // No braces are written here; Data's obj() wrapper opens and closes the object around
          // these two pairs.
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("gameInstanceUid")
          StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
        }
    }

    public object Data : Adapter<AddBracketManagerEntryMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("addBracketManagerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketManagerEntryMutation.Data {
          var addBracketManagerEntry: AddBracketManagerEntryMutation.AddBracketManagerEntry? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> addBracketManagerEntry = AddBracketManagerEntry.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          if (addBracketManagerEntry == null) {
           missingField(reader, "addBracketManagerEntry")
          }
          return AddBracketManagerEntryMutation.Data(
            addBracketManagerEntry = addBracketManagerEntry
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AddBracketManagerEntryMutation.Data,
        ) {
          writer.name("addBracketManagerEntry")
          AddBracketManagerEntry.obj().toJson(writer, customScalarAdapters, value.addBracketManagerEntry)
        }
    }
}
