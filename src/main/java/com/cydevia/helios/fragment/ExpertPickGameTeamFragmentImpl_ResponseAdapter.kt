/*
 * Converts the team fragment between JSON and ExpertPickGameTeamFragment. fromJson reads fields in
 * whatever order they arrive, matching each name by its index in RESPONSE_NAMES and keeping the
 * value in a local, then builds the object once the loop ends. toJson writes the same nine names
 * in list order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ExpertPickGameTeamFragmentImpl_ResponseAdapter {
  object ExpertPickGameTeamFragment : Adapter<com.cydevia.helios.fragment.ExpertPickGameTeamFragment> {
    /**
     * selectName returns a position in this list, so reordering or inserting names without
     * changing the when branches in fromJson would put values into the wrong fields.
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
      // Every local starts as null so that a field absent from the JSON can be detected after the
      // loop; for the seven nullable fields, null is also the final value.
      var __typename: String? = null
      var id: String? = null
      var abbrev: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      var location: String? = null
      var colorPrimaryHex: String? = null
      var colorSecondaryHex: String? = null
      var colorHexDex: String? = null
      while(true) {
        // Any result outside 0..8 reaches the else branch and ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> mediumName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> colorSecondaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> colorHexDex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a required name was never read, missingField throws instead of building a partial
      // object; for example, a team object holding only id fails on __typename.
      return com.cydevia.helios.fragment.ExpertPickGameTeamFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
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
      // Nullable fields are still written under their names, so a null value comes out as an
      // explicit JSON null rather than being left out.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("shortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("mediumName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("colorSecondaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorSecondaryHex)
      writer.name("colorHexDex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorHexDex)
    }
  }
}
