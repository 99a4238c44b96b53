/*
 * Reads and writes ContentFeedEventFragment as a JSON object with exactly two required string
 * fields, __typename and id.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentFeedEventFragmentImpl_ResponseAdapter {
  object ContentFeedEventFragment : Adapter<com.cydevia.helios.fragment.ContentFeedEventFragment> {

    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match on.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ContentFeedEventFragment {
      var __typename: String? = null
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each check throws through missingField when its field never appeared, so
      // {"__typename":"X"} without id fails at the second check and no object is built.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      return com.cydevia.helios.fragment.ContentFeedEventFragment(
        __typename = __typename,
        id = id
      )
    }

    /**
     * Writes __typename then id, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ContentFeedEventFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
