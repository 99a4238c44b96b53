/*
 * Converts the bracket challenge pool settings fragment between Apollo JSON and its data class.
 * fromJson reads the three named fields in whatever order they arrive, then builds the object.
 * toJson writes all three fields back in a fixed order, using the same Int and RoundModifierType
 * adapters that fromJson uses for reading.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.picks.type.adapter.RoundModifierType_ResponseAdapter

public object BracketChallengePoolSettingsFragmentImpl_ResponseAdapter {
  public object BracketChallengePoolSettingsFragment :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolSettingsFragment> {
    /**
     * The list order matters, because selectName returns an index into this list and the when
     * branches 0, 1 and 2 rely on that order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("maxEntriesPerUser", "roundBonuses",
        "roundModifiers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolSettingsFragment {
      var maxEntriesPerUser: Int? = null
      var roundBonuses: List<Int>? = null
      var roundModifiers: List<RoundModifierType>? = null
      while (true) {
        // Each field maps to its index in RESPONSE_NAMES. Any other result ends the loop, so
        // fields can arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> roundBonuses = IntAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> roundModifiers =
              RoundModifierType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // maxEntriesPerUser is required, so missingField is called if it was never read. Both lists
      // are nullable and may stay null.
      return com.cydevia.picks.fragment.BracketChallengePoolSettingsFragment(
          maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
          roundBonuses = roundBonuses,
          roundModifiers = roundModifiers
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolSettingsFragment
    ) {
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)

      writer.name("roundBonuses")
      // The nullable wrapper lets a null list be written, where a list adapter alone would need a
      // value.
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.roundBonuses)

      writer.name("roundModifiers")
      RoundModifierType_ResponseAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.roundModifiers)
    }
  }
}
