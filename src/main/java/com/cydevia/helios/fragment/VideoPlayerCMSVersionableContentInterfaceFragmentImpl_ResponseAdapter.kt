/*
 * Converts the fragment data classes to and from JSON for Apollo, with one adapter object per
 * class. Each fromJson collects known fields in any order through selectName, fails through
 * missingField if __typename never arrived, and then builds the object; toJson writes the fields
 * back in a fixed order. The top adapter delegates to PrimaryTopic and, for each list element, to
 * RelatedContent. RelatedContent reads its own __typename, rewinds the buffered element and hands
 * the whole element to the nested related-content fragment adapter.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VideoPlayerCMSVersionableContentInterfaceFragmentImpl_ResponseAdapter {
  object VideoPlayerCMSVersionableContentInterfaceFragment : Adapter<com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment> {

    /**
     * The position in this list is what selectName returns, so the order must match the when
     * branches below: 0 is __typename, 1 is primaryTopic and 2 is relatedContent.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryTopic", "relatedContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment {
      var __typename: String? = null
      var primaryTopic: com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.PrimaryTopic? = null
      var relatedContent: List<com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.RelatedContent>? = null
      // Fields may arrive in any order; the loop ends when selectName gives an index that no
      // branch handles, and fields that never arrive stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryTopic = PrimaryTopic.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that RelatedContent.fromJson can rewind it; a JSON
          // null leaves the whole list null rather than empty.
          2 -> relatedContent = RelatedContent.obj(true).list().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment(
          __typename = __typename ?: missingField(reader, "__typename"),
          primaryTopic = primaryTopic,
          relatedContent = relatedContent
      )
    }

    /**
     * Writes every field, nulls included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("primaryTopic")
      PrimaryTopic.obj().nullable().toJson(writer, customScalarAdapters, value.primaryTopic)
      writer.name("relatedContent")
      RelatedContent.obj(true).list().nullable(
      ).toJson(writer, customScalarAdapters, value.relatedContent)
    }
  }

  object PrimaryTopic : Adapter<com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.PrimaryTopic> {

    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.PrimaryTopic {
      var __typename: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // name may be JSON null and is then read as a null String, while __typename must be a
          // non-null string.
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.PrimaryTopic(
          __typename = __typename ?: missingField(reader, "__typename"),
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.PrimaryTopic) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object RelatedContent : Adapter<com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.RelatedContent> {

    /**
     * Only __typename is named here; every other key of the element belongs to the nested fragment
     * and is left for it.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.RelatedContent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered element, so the nested adapter reads all of
      // its fields, including __typename a second time; this depends on the buffering set up by
      // obj(true).
      reader.rewind()
      val videoPlayerCMSRelatedContentFragment = VideoPlayerCMSRelatedContentFragmentImpl_ResponseAdapter.VideoPlayerCMSRelatedContentFragment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.RelatedContent(
          __typename = __typename ?: missingField(reader, "__typename"),
          videoPlayerCMSRelatedContentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment.RelatedContent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the nested fragment's fields into the same JSON object right after __typename,
      // mirroring how fromJson read both from one element.
      VideoPlayerCMSRelatedContentFragmentImpl_ResponseAdapter.VideoPlayerCMSRelatedContentFragment.toJson(writer, customScalarAdapters, value.videoPlayerCMSRelatedContentFragment)
    }
  }
}
