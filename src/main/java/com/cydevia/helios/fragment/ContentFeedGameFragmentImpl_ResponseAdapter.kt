/*
 * Converts game fragment data to and from JSON through Apollo's Adapter interface. Reading matches
 * keys by name in any order and hands the nested league object to the League adapter wrapped by
 * obj(). Writing emits the same three fields in a fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ContentFeedGameFragmentImpl_ResponseAdapter {
  object ContentFeedGameFragment : Adapter<com.cydevia.helios.fragment.ContentFeedGameFragment> {
    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "league"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ContentFeedGameFragment {
      // Each field starts null so that one absent from the JSON can be detected after the loop.
      var __typename: String? = null
      var id: String? = null
      var league: com.cydevia.helios.fragment.ContentFeedGameFragment.League? = null
      while(true) {
        // The loop runs until selectName gives no listed index; a key that appears twice
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
            league =
            League.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws rather than returning, so JSON holding only id and league fails on
      // __typename.
      return com.cydevia.helios.fragment.ContentFeedGameFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        league = league ?: missingField(reader, "league")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ContentFeedGameFragment
    ) {
      // No beginObject or endObject is issued here, so the caller must open and close the
      // surrounding object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("league")
      // obj() adds the object boundaries around the League adapter, which itself writes only its
      // two fields.
      League.obj().toJson(writer, customScalarAdapters, value.league)
    }
  }

  /**
   * Reads the nested league object in the same way by name, with __typename and id both required.
   */
  object League : Adapter<com.cydevia.helios.fragment.ContentFeedGameFragment.League> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ContentFeedGameFragment.League {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.ContentFeedGameFragment.League(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ContentFeedGameFragment.League
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
