/*
 * Converts a team fragment between Apollo JSON streams and the ContentFeedTeamFragment model.
 * fromJson matches incoming field names by index against RESPONSE_NAMES and then builds the model,
 * while toJson writes the same seven fields in list order. Only __typename and id are required.
 * Neither method opens or closes the JSON object, so the caller must place the reader or writer
 * inside one.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ContentFeedTeamFragmentImpl_ResponseAdapter {

  public object ContentFeedTeamFragment : Adapter<com.cydevia.helios.fragment.ContentFeedTeamFragment> {
    /**
     * Order matters: each position is the index selectName returns and the branch number in
     * fromJson, so inserting a name shifts every case after it.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "abbrev",
      "mediumName",
      "nickname",
      "location",
      "colorPrimaryHex",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ContentFeedTeamFragment {
      var __typename: String? = null
      var id: String? = null
      var abbrev: String? = null
      var mediumName: String? = null
      var nickname: String? = null
      var location: String? = null
      var colorPrimaryHex: String? = null

      // Fields may arrive in any order, and any index outside 0 to 6 ends the loop. For
      // {"__typename":"Team","id":"7"}, the five optional locals stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> mediumName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks come before the !! below, so an absent required field is reported by name
      // through missingField rather than as a bare null failure.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.ContentFeedTeamFragment(
        __typename = __typename!!,
        id = id!!,
        abbrev = abbrev,
        mediumName = mediumName,
        nickname = nickname,
        location = location,
        colorPrimaryHex = colorPrimaryHex
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ContentFeedTeamFragment,
    ) {
      // StringAdapter handles the required non-null fields, and NullableStringAdapter writes a
      // JSON null when an optional property is null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)

      writer.name("mediumName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumName)

      writer.name("nickname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)

      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)

      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
    }
  }
}
