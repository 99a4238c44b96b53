/*
 * Reads and writes the JSON form of CMSVideoFileFragment through Apollo's Adapter interface.
 * fromJson collects the five listed fields in any order and builds the data class. toJson writes
 * them back in the order of RESPONSE_NAMES.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CMSVideoFileFragmentImpl_ResponseAdapter {
    object CMSVideoFileFragment : Adapter<com.cydevia.helios.fragment.CMSVideoFileFragment> {
        /**
         * Indices here match the when branches in fromJson: "height" is at 3 and is read with
         * NullableIntAdapter.
         */
        val RESPONSE_NAMES = listOf("__typename", "streamingUrl", "videoFormat", "height", "width")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSVideoFileFragment {
            var __typename: String? = null
            var streamingUrl: String? = null
            var videoFormat: String? = null
            var height: Int? = null
            var width: Int? = null
            // Keys may come in any order; the loop stops when selectName returns a value no branch
            // matches, and a repeated key keeps its last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> streamingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> videoFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename is required: an object holding just __typename and a height of 720
            // yields null streamingUrl, videoFormat and width, while an object lacking __typename
            // makes missingField throw.
            return com.cydevia.helios.fragment.CMSVideoFileFragment(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    streamingUrl = streamingUrl,
                    videoFormat = videoFormat,
                    height = height,
                    width = width
            )
        }

        /**
         * Writes names and values only, so the enclosing object must already be open on the
         * writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSVideoFileFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("streamingUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streamingUrl)
            writer.name("videoFormat")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoFormat)
            writer.name("height")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
            writer.name("width")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        }
    }
}
