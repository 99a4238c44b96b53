/*
 * Reads and writes the brackets pool settings fragment. fromJson stores each known field in a
 * local variable as its name appears, in any order, then builds the data class. It fails through
 * missingField if maxEntriesPerUser or mainTiebreaker never appeared. toJson writes all five
 * fields in a fixed order, so a nullable field that was absent in the input comes back out as an
 * explicit null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.cydevia.picks.type.adapter.RoundModifierType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter

public object APIBracketsPoolSettingsImpl_ResponseAdapter {
  public object APIBracketsPoolSettings : Adapter<com.cydevia.picks.fragment.APIBracketsPoolSettings> {
    /**
     * The positions in this list are the indices selectName returns, and they match the when
     * branches 0 to 4 below; reordering one without the other would mix up fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "maxEntriesPerUser",
      "mainTiebreaker",
      "roundBonuses",
      "roundModifiers",
      "openInvites"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIBracketsPoolSettings {
      var maxEntriesPerUser: Int? = null
      var mainTiebreaker: com.cydevia.picks.type.TiebreakerEnumType? = null
      var roundBonuses: List<Int>? = null
      var roundModifiers: List<com.cydevia.picks.type.RoundModifierType>? = null
      var openInvites: Boolean? = null
      // If a name appears more than once in the input, it is simply read again and its last value
      // wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // roundBonuses may be null as a whole, but each element goes through the non-null
          // IntAdapter, so a JSON null gives a null list while a null item inside the list does
          // not.
          2 -> roundBonuses = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> roundModifiers = RoundModifierType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Optional keys missing from the input leave their properties null; for example, input
      // holding only maxEntriesPerUser and mainTiebreaker yields null roundBonuses, roundModifiers
      // and openInvites.
      return com.cydevia.picks.fragment.APIBracketsPoolSettings(
          maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
          mainTiebreaker = mainTiebreaker ?: missingField(reader, "mainTiebreaker"),
          roundBonuses = roundBonuses,
          roundModifiers = roundModifiers,
          openInvites = openInvites
          )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIBracketsPoolSettings,
    ) {
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
      writer.name("mainTiebreaker")
      TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mainTiebreaker)
      writer.name("roundBonuses")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.roundBonuses)
      writer.name("roundModifiers")
      RoundModifierType_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.roundModifiers)
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
    }
  }
}
