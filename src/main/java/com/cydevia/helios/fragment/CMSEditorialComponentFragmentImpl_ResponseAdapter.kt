/*
 * Parses and writes the JSON for an editorial component whose content is a list of entries, each
 * with a label and an object whose shape depends on its type, using Apollo Kotlin adapters.
 * CMSEditorialComponentFragment reads the top-level fields and passes each list element to
 * Content, which passes its object to Object. Object first reads only __typename, then rewinds the
 * reader and reads the same object again for each type condition that matches, handing it to
 * OnCMSLiveBlog, OnCMSArticle, OnCMSVideo or the versionable-content interface adapter. Writing
 * follows the same chain in reverse.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object CMSEditorialComponentFragmentImpl_ResponseAdapter {
  object CMSEditorialComponentFragment : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment> {
    /**
     * Order matters here because selectName returns an index into this list and the when branches
     * below are keyed on those indices, so reordering the names without the branches would store
     * values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment {
      var __typename: String? = null
      var content: List<com.cydevia.helios.fragment.CMSEditorialComponentFragment.Content>? = null
      // Fields may arrive in any order, and a repeated name overwrites the earlier value. The loop
      // stops once selectName returns an index that no branch handles.
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // content is a nullable list of objects, so both a JSON null and an absent key leave it
          // null.
          1 -> content =
              Content.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is required, so if it never appeared, missingField aborts the parse and no
      // value is built. content may stay null.
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        content = content
      )
    }

    /**
     * Writes only name/value pairs; the surrounding object is begun and ended by the caller, such
     * as the obj() wrapper used for nested values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("content")
      Content.obj().list().nullable().toJson(
          writer, customScalarAdapters,
          value.content
          )
    }
  }

  object Content : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "label",
        "object"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment.Content {
      var __typename: String? = null
      var label: String? = null
      var `object`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.Object? = null
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object so that the Object adapter can rewind the reader and read
          // it several times.
          2 -> `object` =
              Object.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // label and object may be null or absent; only __typename is enforced.
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment.Content(
        __typename = __typename ?: missingField(reader, "__typename"),
        label = label,
        `object` = `object`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.Content
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("object")
      Object.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.`object`
          )
    }
  }

  /**
   * Decodes a value whose shape depends on its __typename, collecting one optional part for each
   * type condition.
   */
  object Object : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment.Object> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment.Object {
      var __typename: String? = null
      // Only __typename is looked for here, and the scan stops as soon as selectName reports any
      // other index. The remaining fields are read later by the sub-adapters after rewinding.
      __typename@ do {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@__typename
        }
      } while(true)
      val __typename_ = __typename
      // Without a type name no condition can be evaluated, so a missing __typename fails here with
      // an IllegalStateException carrying this message.
      check(__typename_ != null) {
        "__typename was not found"
      }
      var onCMSLiveBlog: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSLiveBlog? = null
      // Each condition is tested against the type name. For example, __typename "CMSLiveBlog" sets
      // onCMSLiveBlog and the interface part below, and leaves onCMSArticle and onCMSVideo null.
      if (possibleTypes("CMSLiveBlog").evaluate(customScalarAdapters.falseVariables, __typename_,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The scan above moved the reader past __typename, so it is rewound to the start of the
        // object before the whole object is read again.
        reader.rewind()
        onCMSLiveBlog = OnCMSLiveBlog.fromJson(reader, customScalarAdapters)
      }
      var onCMSArticle: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSArticle? = null
      if (possibleTypes("CMSArticle").evaluate(customScalarAdapters.falseVariables, __typename_,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCMSArticle = OnCMSArticle.fromJson(reader, customScalarAdapters)
      }
      var onCMSVideo: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSVideo? = null
      if (possibleTypes("CMSVideo").evaluate(customScalarAdapters.falseVariables, __typename_,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCMSVideo = OnCMSVideo.fromJson(reader, customScalarAdapters)
      }
      var cmsVersionableContentInterfaceFragment: com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment? = null
      // Matches any of the four listed types, so this part is filled alongside the type-specific
      // one. "CMSUpdatingStory" fills only this part, and a type outside the list fills none,
      // leaving just __typename.
      if (possibleTypes("CMSArticle", "CMSLiveBlog",
          "CMSVideo", "CMSUpdatingStory").evaluate(customScalarAdapters.falseVariables,
          __typename_,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        cmsVersionableContentInterfaceFragment =
            CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.fromJson(reader,
            customScalarAdapters)
      }
      // At most one of the three type-specific parts is set, because their type names differ, but
      // the interface part can be set along with it.
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment.Object(
        __typename = __typename_,
        onCMSLiveBlog = onCMSLiveBlog,
        onCMSArticle = onCMSArticle,
        onCMSVideo = onCMSVideo,
        cmsVersionableContentInterfaceFragment = cmsVersionableContentInterfaceFragment
      )
    }

    /**
     * Each non-null part writes its fields into the same JSON object as __typename, with no nested
     * key, so the output is one flat object that merges all parts.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.Object
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onCMSLiveBlog != null) {
        OnCMSLiveBlog.toJson(writer, customScalarAdapters, value.onCMSLiveBlog)
      }
      if (value.onCMSArticle != null) {
        OnCMSArticle.toJson(writer, customScalarAdapters, value.onCMSArticle)
      }
      if (value.onCMSVideo != null) {
        OnCMSVideo.toJson(writer, customScalarAdapters, value.onCMSVideo)
      }
      if (value.cmsVersionableContentInterfaceFragment != null) {
        CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.toJson(writer,
            customScalarAdapters, value.cmsVersionableContentInterfaceFragment)
      }
    }
  }

  object OnCMSArticle : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSArticle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSArticle {
      // Rewinds again so that the fragment adapter sees the whole object from its first field,
      // whatever the caller has already read.
      reader.rewind()
      val _cMSArticleFragment =
          CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSArticle(
        cMSArticleFragment = _cMSArticleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSArticle
    ) {
      // Writes the article fragment's fields directly into the current object rather than under a
      // key of their own.
      CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.toJson(writer,
          customScalarAdapters, value.cMSArticleFragment)
    }
  }

  object OnCMSLiveBlog : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSLiveBlog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSLiveBlog {
      // Like OnCMSArticle, this adapter only rewinds and passes the whole object to the live-blog
      // fragment adapter.
      reader.rewind()
      val _cMSLiveBlogFragment =
          CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSLiveBlog(
        cMSLiveBlogFragment = _cMSLiveBlogFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSLiveBlog
    ) {
      CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.toJson(writer,
          customScalarAdapters, value.cMSLiveBlogFragment)
    }
  }

  object OnCMSVideo : Adapter<com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSVideo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSVideo {
      reader.rewind()
      val _cMSVideoFragment = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSVideo(
        cMSVideoFragment = _cMSVideoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSEditorialComponentFragment.OnCMSVideo
    ) {
      CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters,
          value.cMSVideoFragment)
    }
  }
}
