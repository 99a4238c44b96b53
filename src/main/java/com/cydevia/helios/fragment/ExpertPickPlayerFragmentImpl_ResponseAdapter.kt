/*
 * Converts an ExpertPickPlayerFragment to and from JSON. fromJson reads fields in whatever order
 * they arrive and fills local nullable variables. It then rejects a response that lacks __typename
 * or id before building the data class. toJson writes all four fields back in a fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ExpertPickPlayerFragmentImpl_ResponseAdapter {
  object ExpertPickPlayerFragment : Adapter<com.cydevia.helios.fragment.ExpertPickPlayerFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "firstName", "lastName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickPlayerFragment {
      var __typename: String? = null
      var id: String? = null
      var firstName: String? = null
      var lastName: String? = null
      while (true) {
        // selectName gives the position of the next field name in RESPONSE_NAMES, so the indexes 0
        // to 3 must stay in the same order as that list; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField never returns, so past these checks __typename and id are known to be
      // non-null and can fill the non-null constructor parameters. For example,
      // {"__typename":"Player","id":"7"} passes and yields null first and last names, while a
      // response without id fails here.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.ExpertPickPlayerFragment(
        __typename = __typename,
        id = id,
        firstName = firstName,
        lastName = lastName
      )
    }

    /**
     * Every field is written, including firstName and lastName when they are null, so the output
     * always holds all four names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.ExpertPickPlayerFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }
}
