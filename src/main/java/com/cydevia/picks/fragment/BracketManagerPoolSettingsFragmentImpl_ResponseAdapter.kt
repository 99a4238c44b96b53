/*
 * Converts the pool settings fragment fields between JSON and BracketManagerPoolSettingsFragment,
 * and PoolSettings.fromJson calls it after rewinding the reader. fromJson matches keys through
 * RESPONSE_NAMES and keeps each value in a nullable local. Only after the object has been read
 * does it check that maxEntriesPerUser and tiebreaker were present. Both list fields use
 * list().nullable(), so a JSON null gives null and an array gives a list. toJson writes bare
 * name/value pairs so that it can share an object the caller opened, as PoolSettings.toJson does
 * after writing __typename.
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
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.picks.type.adapter.NCAABasketballBracketTiebreakerEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.RoundModifierType_ResponseAdapter

public object BracketManagerPoolSettingsFragmentImpl_ResponseAdapter {
  public object BracketManagerPoolSettingsFragment : Adapter<com.cydevia.picks.fragment.BracketManagerPoolSettingsFragment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "maxEntriesPerUser",
      "tiebreaker",
      "roundBonuses",
      "roundModifiers",
      "openInvites"
    )

    /**
     * Keys may arrive in any order; any selectName result outside 0 to 4 ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolSettingsFragment {
      var _maxEntriesPerUser: Int? = null
      var _tiebreaker: NCAABasketballBracketTiebreakerEnumType? = null
      var _roundBonuses: List<Int>? = null
      var _roundModifiers: List<RoundModifierType>? = null
      var _openInvites: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tiebreaker = NCAABasketballBracketTiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // nullable() covers only the list as a whole; each element is read by IntAdapter, not by
          // a nullable adapter.
          2 -> _roundBonuses = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _roundModifiers = RoundModifierType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Absent optional fields stay null; for example, an object with only maxEntriesPerUser and
      // tiebreaker yields null roundBonuses, roundModifiers and openInvites.
      return com.cydevia.picks.fragment.BracketManagerPoolSettingsFragment(
        maxEntriesPerUser = _maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        tiebreaker = _tiebreaker ?: missingField(reader, "tiebreaker"),
        roundBonuses = _roundBonuses,
        roundModifiers = _roundModifiers,
        openInvites = _openInvites
      )
    }

    /**
     * Writes all five names even when a value is null, so a null roundBonuses becomes an explicit
     * JSON null instead of being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerPoolSettingsFragment,
    ) {
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
      writer.name("tiebreaker")
      NCAABasketballBracketTiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)
      writer.name("roundBonuses")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.roundBonuses)
      writer.name("roundModifiers")
      RoundModifierType_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.roundModifiers)
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
    }
  }
}
