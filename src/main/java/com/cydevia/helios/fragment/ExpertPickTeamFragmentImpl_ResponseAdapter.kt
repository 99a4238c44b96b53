/*
 * Converts an ExpertPickTeamFragment to and from JSON. fromJson collects __typename and id in any
 * arrival order and fails if either is missing. toJson writes both fields back in a fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ExpertPickTeamFragmentImpl_ResponseAdapter {
  object ExpertPickTeamFragment : Adapter<com.cydevia.helios.fragment.ExpertPickTeamFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickTeamFragment {
      var __typename: String? = null
      var id: String? = null
      // Index 0 or 1 matches the order of RESPONSE_NAMES; any other selectName result ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField never returns, so reaching the constructor means both fields were read; for
      // example, {"id":"12"} alone fails on __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.ExpertPickTeamFragment(
        __typename = __typename,
        id = id
      )
    }

    /**
     * Both fields are non-null, so each is always written with a string value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.ExpertPickTeamFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
