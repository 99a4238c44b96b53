/*
 * Converts JSON to and from CmsVersionableContentInterfaceFragment and its nested types. The outer
 * adapter reads the object field by field and hands primaryTopic and each relatedContent element
 * to the nested adapters. RelatedContent reads its own __typename, then rewinds so
 * CMSRelatedContentFragmentImpl_ResponseAdapter can parse the same object again. Writing follows
 * the same order and the same nested adapters.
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

object CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter {
  object CmsVersionableContentInterfaceFragment : Adapter<com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment> {

    /**
     * Positions in this list are the indexes selectName returns, so reordering it means changing
     * the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryTopic", "relatedContent")

    /**
     * Fields start as null and are filled as their names appear, in any order; an absent field
     * keeps null, which only __typename forbids.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment {
      var __typename: String? = null
      var primaryTopic: com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.PrimaryTopic? = null
      var relatedContent: List<com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.RelatedContent>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryTopic = PrimaryTopic.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so RelatedContent.fromJson can rewind; with nullable()
          // outside list(), a JSON null yields a null list, not an empty one.
          2 -> relatedContent = RelatedContent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a result is only built once __typename was read; for example
      // {"primaryTopic":null} fails here even though both other fields allow null.
      if (__typename == null) missingField(reader, "__typename")
      return com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment(
        __typename = __typename,
        primaryTopic = primaryTopic,
        relatedContent = relatedContent
      )
    }

    /**
     * Writes the three names in RESPONSE_NAMES order; a null primaryTopic or relatedContent is
     * written as an explicit null, not omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("primaryTopic")
      PrimaryTopic.obj().nullable().toJson(writer, customScalarAdapters, value.primaryTopic)
      writer.name("relatedContent")
      RelatedContent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.relatedContent)
    }
  }

  object PrimaryTopic : Adapter<com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.PrimaryTopic> {

    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.PrimaryTopic {
      var __typename: String? = null
      var name: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) missingField(reader, "__typename")
      return com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.PrimaryTopic(
        __typename = __typename,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.PrimaryTopic) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object RelatedContent : Adapter<com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.RelatedContent> {

    /**
     * Only __typename is matched before the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.RelatedContent {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the current object lets the fragment adapter read it from the
      // beginning, which relies on the caller buffering the element with obj(true).
      reader.rewind()
      val cMSRelatedContentFragment = CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment parse, so a failure inside the fragment is reported
      // before a missing __typename.
      if (__typename == null) missingField(reader, "__typename")
      return com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.RelatedContent(
        __typename = __typename,
        cMSRelatedContentFragment = cMSRelatedContentFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment.RelatedContent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, with no name of their
      // own, matching how fromJson reads them.
      CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.toJson(writer, customScalarAdapters, value.cMSRelatedContentFragment)
    }
  }
}
