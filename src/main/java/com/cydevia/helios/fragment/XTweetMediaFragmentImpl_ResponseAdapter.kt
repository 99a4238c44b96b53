/*
 * Converts between JSON and the media fragment and its Variant items. Each fromJson matches keys
 * against its RESPONSE_NAMES list, keeps every value in a nullable local, and builds the data
 * class once no key matches. Required fields that never arrived go to missingField. Each toJson
 * writes the fields back in that list's order. The Variant adapter is used here only through the
 * media adapter's variants field, wrapped in obj(), list() and nullable().
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.XTweetMediaType
import com.cydevia.helios.type.adapter.XTweetMediaType_ResponseAdapter

object XTweetMediaFragmentImpl_ResponseAdapter {
  object XTweetMediaFragment : Adapter<com.cydevia.helios.fragment.XTweetMediaFragment> {
    /**
     * Positions in this list are the numbers the when branches in fromJson match on, so reordering
     * or inserting a name means moving those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "mediaKey",
      "type",
      "durationMs",
      "height",
      "width",
      "url",
      "previewImageURL",
      "variants"
    )

    /**
     * Reads the fields of an object the caller has already opened. Keys may come in any order, and
     * a repeated key overwrites the earlier value because each branch just reassigns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.XTweetMediaFragment {
      // Every local starts null, so after the loop null means the key was never seen, or was read
      // as null for the nullable fields.
      var __typename: String? = null
      var mediaKey: String? = null
      var type: XTweetMediaType? = null
      var durationMs: Int? = null
      var height: Int? = null
      var width: Int? = null
      var url: String? = null
      var previewImageURL: String? = null
      var variants: List<com.cydevia.helios.fragment.XTweetMediaFragment.Variant>? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES; any result not
        // listed falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediaKey = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = XTweetMediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> durationMs = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> previewImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() handles each element's braces so Variant.fromJson reads only fields, list()
          // reads the array, and nullable() turns a JSON null into a null list.
          8 -> variants = Variant.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename, mediaKey and type are required, and missingField throws if one was never
      // set. The other six pass through as null when absent; input without durationMs, for
      // example, yields durationMs = null.
      return com.cydevia.helios.fragment.XTweetMediaFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        mediaKey = mediaKey ?: missingField(reader, "mediaKey"),
        type = type ?: missingField(reader, "type"),
        durationMs = durationMs,
        height = height,
        width = width,
        url = url,
        previewImageURL = previewImageURL,
        variants = variants
      )
    }

    /**
     * Writes all nine names in fixed order. Null values are written as JSON null rather than left
     * out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.XTweetMediaFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("mediaKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaKey)
      writer.name("type")
      XTweetMediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("durationMs")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMs)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("previewImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImageURL)
      writer.name("variants")
      Variant.obj().list().nullable().toJson(writer, customScalarAdapters, value.variants)
    }
  }

  /**
   * Adapter for one element of the variants array; all four of its fields are required.
   */
  object Variant : Adapter<com.cydevia.helios.fragment.XTweetMediaFragment.Variant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "bitRate",
      "contentType",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.XTweetMediaFragment.Variant {
      var __typename: String? = null
      // Typed Any because AnyAdapter accepts whatever JSON value appears, such as a number, string
      // or nested structure.
      var bitRate: Any? = null
      var contentType: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bitRate = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the parent, every field is mandatory, so a variant missing any one of them aborts
      // the whole parse through missingField.
      return com.cydevia.helios.fragment.XTweetMediaFragment.Variant(
        __typename = __typename ?: missingField(reader, "__typename"),
        bitRate = bitRate ?: missingField(reader, "bitRate"),
        contentType = contentType ?: missingField(reader, "contentType"),
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Mirrors fromJson; the enclosing braces come from the obj() wrapper at the call site.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.XTweetMediaFragment.Variant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("bitRate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.bitRate)
      writer.name("contentType")
      StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
