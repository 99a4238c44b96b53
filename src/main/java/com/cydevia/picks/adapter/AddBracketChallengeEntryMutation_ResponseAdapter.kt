/*
 * Converts the JSON response of the add-bracket-challenge-entry mutation into
 * AddBracketChallengeEntryMutation.Data and back. Data reads its one key and hands the nested
 * object to the AddBracketChallengeEntry adapter, wrapped in obj() so that the braces of that
 * object are opened and closed around it. Each fromJson gathers fields in any order into nullable
 * locals, then fails through missingField when a required one is absent. Each toJson writes the
 * same keys in a fixed order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AddBracketChallengeEntryMutation

public object AddBracketChallengeEntryMutation_ResponseAdapter {
    public object AddBracketChallengeEntry : Adapter<AddBracketChallengeEntryMutation.AddBracketChallengeEntry> {
        /**
         * The positions in this list are the numbers that selectName returns: 0 for id and 1 for
         * gameInstanceUid. If the list is reordered, the when branches below must be reordered to
         * match.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "gameInstanceUid")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketChallengeEntryMutation.AddBracketChallengeEntry {
          var id: String? = null
          var gameInstanceUid: String? = null
          // Keys may arrive in any order, and a key seen twice keeps its last value. Any result
          // other than 0 or 1 ends the loop.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // missingField does not return, so by the time the constructor is reached both locals
          // are known to be non-null.
          if (id == null) {
           missingField(reader, "id")
          }

          if (gameInstanceUid == null) {
           missingField(reader, "gameInstanceUid")
          }
          return AddBracketChallengeEntryMutation.AddBracketChallengeEntry(
            id = id,
            gameInstanceUid = gameInstanceUid
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AddBracketChallengeEntryMutation.AddBracketChallengeEntry,
        ) {
          // This writes only name/value pairs; the object braces around them come from the obj()
          // wrapper that Data uses.
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("gameInstanceUid")
          StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
        }
    }

    public object Data : Adapter<AddBracketChallengeEntryMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("addBracketChallengeEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketChallengeEntryMutation.Data {
          var addBracketChallengeEntry: AddBracketChallengeEntryMutation.AddBracketChallengeEntry? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> addBracketChallengeEntry = AddBracketChallengeEntry.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          if (addBracketChallengeEntry == null) {
           missingField(reader, "addBracketChallengeEntry")
          }
          return AddBracketChallengeEntryMutation.Data(
            addBracketChallengeEntry = addBracketChallengeEntry
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AddBracketChallengeEntryMutation.Data,
        ) {
          writer.name("addBracketChallengeEntry")
          AddBracketChallengeEntry.obj().toJson(writer, customScalarAdapters, value.addBracketChallengeEntry)
        }
    }
}
