/*
 * Turns a JSON object for a URL fragment into an XUrlFragment, and writes one back out. fromJson
 * reads name/value pairs in any order and keeps each value in a local slot. It builds the object
 * only after the loop ends. toJson writes the six fields back in a fixed order. Both methods
 * depend on the positions in RESPONSE_NAMES matching the numbers in the when branches.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName",
)
internal object XUrlFragmentImpl_ResponseAdapter {
  object XUrlFragment : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.XUrlFragment> {
    /**
     * The position of each name is the number that selectName returns and that the when below
     * branches on. Reordering this list without renumbering the branches would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "start", "end", "url", "displayUrl",
        "mediaKey")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): com.cydevia.helios.fragment.XUrlFragment {
      // Each slot stays null until its name is read, and a name that appears twice keeps the last
      // value read.
      var __typename: kotlin.String? = null
      var start: kotlin.Int? = null
      var end: kotlin.Int? = null
      var url: kotlin.String? = null
      var displayUrl: kotlin.String? = null
      var mediaKey: kotlin.String? = null
      while (true) {
        // Any result outside 0 to 5 ends the loop. For
        // {"__typename":"Url","start":0,"end":23,"url":"a","displayUrl":"b"}, slots 0 to 4 are
        // filled and mediaKey stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> start = com.apollographql.apollo.api.IntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> end = com.apollographql.apollo.api.IntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> url = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> displayUrl = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // mediaKey is the only optional field: a JSON null or a missing key both leave it null,
          // and the constructor accepts that.
          5 -> mediaKey = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in declaration order; the first missing one throws
      return com.cydevia.helios.fragment.XUrlFragment(
        __typename = __typename ?: missingField(reader, RESPONSE_NAMES[0]),
        start = start ?: missingField(reader, RESPONSE_NAMES[1]),
        end = end ?: missingField(reader, RESPONSE_NAMES[2]),
        url = url ?: missingField(reader, RESPONSE_NAMES[3]),
        displayUrl = displayUrl ?: missingField(reader, RESPONSE_NAMES[4]),
        mediaKey = mediaKey
      )
    }

    /**
     * Writes every field in the same order as RESPONSE_NAMES, including mediaKey, which is written
     * as a JSON null when it has no value.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: com.cydevia.helios.fragment.XUrlFragment) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("start")
      com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("url")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("displayUrl")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.displayUrl)
      writer.name("mediaKey")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaKey)
    }
  }
}
