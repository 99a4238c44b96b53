/*
 * Converts CMSImageFragment to and from JSON with Apollo Kotlin adapters. fromJson matches keys
 * against RESPONSE_NAMES by index and keeps the last value seen for each key. It builds the data
 * class once selectName returns an index that no branch handles. toJson writes the four fields
 * back in a fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CMSImageFragmentImpl_ResponseAdapter {
  object CMSImageFragment : Adapter<com.cydevia.helios.fragment.CMSImageFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "url",
        "width",
        "height"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSImageFragment {
      var __typename: String? = null
      var url: String? = null
      var width: Int? = null
      var height: Int? = null
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // width and height use the nullable int adapter, so a JSON null is accepted for either
          // one.
          2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename and url are required, so a response missing either one aborts through
      // missingField. width and height stay null when they are absent.
      return com.cydevia.helios.fragment.CMSImageFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        url = url ?: missingField(reader, "url"),
        width = width,
        height = height
      )
    }

    /**
     * Emits only the four name/value pairs, always including width and height even when they are
     * null; the enclosing object is opened and closed by the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSImageFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }
}
