/*
 * Reads and writes league fragment data as JSON. Keys are matched against RESPONSE_NAMES in any
 * order, and missingField is reached when __typename or id is absent.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentFeedLeagueFragmentImpl_ResponseAdapter {
  object ContentFeedLeagueFragment : Adapter<com.cydevia.helios.fragment.ContentFeedLeagueFragment> {
    /**
     * This order fixes the indices handled in fromJson: 0 is __typename and 1 is id.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ContentFeedLeagueFragment {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input {"id":"7"}, __typename stays null, so missingField is reached before the object
      // is built.
      return com.cydevia.helios.fragment.ContentFeedLeagueFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ContentFeedLeagueFragment
    ) {
      // Only name and value pairs are written with no object boundaries, so callers wrap this
      // adapter, for example with obj().
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
