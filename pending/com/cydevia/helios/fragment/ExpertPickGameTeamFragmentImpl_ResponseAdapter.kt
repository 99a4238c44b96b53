package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ExpertPickGameTeamFragmentImpl_ResponseAdapter {
  object ExpertPickGameTeamFragment : Adapter<com.cydevia.helios.fragment.ExpertPickGameTeamFragment> {
    /**
     * Order matters: selectName returns a position in this list, and fromJson maps positions 0–8
     * to fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "abbrev",
      "shortName",
      "mediumName",
      "location",
      "colorPrimaryHex",
      "colorSecondaryHex",
      "colorHexDex"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickGameTeamFragment {
      // Null here means "not read yet", so keys may arrive in any order; a repeated key keeps its
      // last value.
      var __typename: String? = null
      var id: String? = null
      var abbrev: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      var location: String? = null
      var colorPrimaryHex: String? = null
      var colorSecondaryHex: String? = null
      var colorHexDex: String? = null
      // Reads until selectName returns an index outside 0–8; any such value ends the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbrev = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> shortName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> mediumName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> location = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> colorPrimaryHex = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> colorSecondaryHex = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> colorHexDex = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename or id makes Assertions.missingField throw; absent nullable fields
      // stay null.
      return com.cydevia.helios.fragment.ExpertPickGameTeamFragment(
        __typename = __typename ?: Assertions.missingField(reader, "__typename"),
        id = id ?: Assertions.missingField(reader, "id"),
        abbrev = abbrev,
        shortName = shortName,
        mediumName = mediumName,
        location = location,
        colorPrimaryHex = colorPrimaryHex,
        colorSecondaryHex = colorSecondaryHex,
        colorHexDex = colorHexDex
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickGameTeamFragment
    ) {
      // Writes all nine names in RESPONSE_NAMES order, including nulls; opening and closing the
      // object is left to the caller.
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("shortName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("mediumName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("location")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("colorPrimaryHex")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("colorSecondaryHex")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorSecondaryHex)
      writer.name("colorHexDex")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorHexDex)
    }
  }
}
