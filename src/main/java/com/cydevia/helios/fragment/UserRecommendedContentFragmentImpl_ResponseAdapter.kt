/*
 * Reads and writes the JSON for the UserRecommendedContentFragment model and each of its nested
 * objects, using one Apollo Adapter object per model type. Every fromJson walks the names of one
 * JSON object, fills nullable locals, and then builds the model, calling missingField for each
 * required field that never arrived. Every toJson writes the same names in the same order as its
 * RESPONSE_NAMES list. The top-level adapter hands nested values to Slate, Page, Item and
 * Composition, and Composition in turn hands pinsApplied entries to PinsApplied. None of the
 * adapters keep state beyond their constant name lists, so they can be shared freely.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.CMSRecommendedContentType
import com.cydevia.helios.type.adapter.CMSRecommendedContentType_ResponseAdapter

/**
 * Only groups the adapters; each nested object is used on its own and through obj() wrappers from
 * its siblings.
 */
object UserRecommendedContentFragmentImpl_ResponseAdapter {

  object UserRecommendedContentFragment : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment> {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * match on those indexes. For example, "page" sits at 3, so branch 3 reads the page.
     * Reordering or inserting a name without renumbering the branches would route values into the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "recommenderRequestId",
      "slate",
      "page",
      "items",
      "composition"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment {
      // Every local starts null, so after the loop a null means the field never appeared, or was
      // explicitly null for the nullable ones. That is how required fields are detected.
      var __typename: String? = null
      var recommenderRequestId: String? = null
      var slate: com.cydevia.helios.fragment.UserRecommendedContentFragment.Slate? = null
      var page: com.cydevia.helios.fragment.UserRecommendedContentFragment.Page? = null
      var items: List<com.cydevia.helios.fragment.UserRecommendedContentFragment.Item>? = null
      var composition: com.cydevia.helios.fragment.UserRecommendedContentFragment.Composition? = null

      // The loop runs once per recognised name. It ends on any index with no branch, which
      // selectName returns once the object has no more names to offer. If a name occurs twice, the
      // later value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> recommenderRequestId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested JSON object around Slate.fromJson, which itself
          // expects the reader to be already inside the object.
          2 -> slate = Slate.obj().fromJson(reader, customScalarAdapters)
          3 -> page = Page.obj().fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: each element is a required object, list()
          // reads the array of them, and nullable() lets the whole array be JSON null. A null
          // element inside a present array is therefore not accepted here.
          4 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Composition may be absent or null, and both cases leave the field null with no error.
          5 -> composition = Composition.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fields with the Elvis operator are required: if any is still null, missingField throws
      // before the constructor runs, so no partial model is ever built. By contrast, items and
      // composition pass through as null.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        recommenderRequestId = recommenderRequestId ?: missingField(reader, "recommenderRequestId"),
        slate = slate ?: missingField(reader, "slate"),
        page = page ?: missingField(reader, "page"),
        items = items,
        composition = composition
      )
    }

    /**
     * Writes only the name/value pairs. Opening and closing the surrounding JSON object is left to
     * the caller or to an obj() wrapper, just as fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("recommenderRequestId")
      StringAdapter.toJson(writer, customScalarAdapters, value.recommenderRequestId)

      writer.name("slate")
      Slate.obj().toJson(writer, customScalarAdapters, value.slate)

      writer.name("page")
      Page.obj().toJson(writer, customScalarAdapters, value.page)

      writer.name("items")
      // When items is null, the nullable wrapper writes an explicit JSON null, so the "items" key
      // is always emitted.
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("composition")
      Composition.obj().nullable().toJson(writer, customScalarAdapters, value.composition)
    }
  }

  /**
   * Adapter for the composition object. All its string fields are required, and only pinsApplied
   * may be missing or null.
   */
  object Composition : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment.Composition> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "version",
      "policyID",
      "pinMode",
      "pinsApplied"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment.Composition {
      var __typename: String? = null
      var version: String? = null
      var policyID: String? = null
      var pinMode: String? = null
      var pinsApplied: List<com.cydevia.helios.fragment.UserRecommendedContentFragment.PinsApplied>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> policyID = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> pinMode = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same wrapping as items: the list may be null, but each entry must be a full
          // PinsApplied object.
          4 -> pinsApplied = PinsApplied.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If version, policyID or pinMode is absent, missingField stops the whole read. That failure
      // also aborts the enclosing UserRecommendedContentFragment.fromJson that called this
      // adapter.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment.Composition(
        __typename = __typename ?: missingField(reader, "__typename"),
        version = version ?: missingField(reader, "version"),
        policyID = policyID ?: missingField(reader, "policyID"),
        pinMode = pinMode ?: missingField(reader, "pinMode"),
        pinsApplied = pinsApplied
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment.Composition) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)

      writer.name("policyID")
      StringAdapter.toJson(writer, customScalarAdapters, value.policyID)

      writer.name("pinMode")
      StringAdapter.toJson(writer, customScalarAdapters, value.pinMode)

      writer.name("pinsApplied")
      PinsApplied.obj().list().nullable().toJson(writer, customScalarAdapters, value.pinsApplied)
    }
  }

  /**
   * Adapter for one entry of pinsApplied. It has four required fields and an optional reason.
   */
  object PinsApplied : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment.PinsApplied> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "position",
      "contentId",
      "contentType",
      "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment.PinsApplied {
      var __typename: String? = null
      var position: Int? = null
      var contentId: String? = null
      var contentType: CMSRecommendedContentType? = null
      var reason: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> contentId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The content type is decoded by the shared enum adapter for CMSRecommendedContentType,
          // which Item also uses for the same field name.
          3 -> contentType = CMSRecommendedContentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so reason stays null when the key is absent
          // or null. This is the only optional field in this object.
          4 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // position is an Int; a missing position fails through missingField rather than defaulting
      // to zero.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment.PinsApplied(
        __typename = __typename ?: missingField(reader, "__typename"),
        position = position ?: missingField(reader, "position"),
        contentId = contentId ?: missingField(reader, "contentId"),
        contentType = contentType ?: missingField(reader, "contentType"),
        reason = reason
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment.PinsApplied) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("contentId")
      StringAdapter.toJson(writer, customScalarAdapters, value.contentId)

      writer.name("contentType")
      CMSRecommendedContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Adapter for the slate object. Both timestamps are read as untyped values.
   */
  object Slate : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment.Slate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "createdAt",
      "expiresAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment.Slate {
      var __typename: String? = null
      var createdAt: Any? = null
      var expiresAt: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps whatever JSON value appears, such as a string, number, map or list,
          // without conversion. toJson writes that same value back, so the model carries no parsed
          // time type.
          1 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> expiresAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each of the three fields is required, including the two untyped timestamps.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment.Slate(
        __typename = __typename ?: missingField(reader, "__typename"),
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        expiresAt = expiresAt ?: missingField(reader, "expiresAt")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment.Slate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("expiresAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.expiresAt)
    }
  }

  /**
   * Adapter for paging data. Every field is required, so a page object missing any key fails the
   * read.
   */
  object Page : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment.Page> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "index",
      "token",
      "nextToken",
      "endOfFeed"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment.Page {
      var __typename: String? = null
      var index: Int? = null
      var token: String? = null
      var nextToken: String? = null
      var endOfFeed: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          // nextToken uses the non-null StringAdapter, so a page must always supply it even when
          // endOfFeed is true.
          3 -> nextToken = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> endOfFeed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // index and endOfFeed are primitives wrapped as nullable locals only to detect absence; once
      // checked, they are passed on as non-null values.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment.Page(
        __typename = __typename ?: missingField(reader, "__typename"),
        index = index ?: missingField(reader, "index"),
        token = token ?: missingField(reader, "token"),
        nextToken = nextToken ?: missingField(reader, "nextToken"),
        endOfFeed = endOfFeed ?: missingField(reader, "endOfFeed")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment.Page) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("index")
      IntAdapter.toJson(writer, customScalarAdapters, value.index)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)

      writer.name("nextToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.nextToken)

      writer.name("endOfFeed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.endOfFeed)
    }
  }

  /**
   * Adapter for one recommended item. It reads the same contentId and contentType pair as
   * PinsApplied, plus origin and pagePosition.
   */
  object Item : Adapter<com.cydevia.helios.fragment.UserRecommendedContentFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "contentId",
      "contentType",
      "origin",
      "pagePosition"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.UserRecommendedContentFragment.Item {
      var __typename: String? = null
      var contentId: String? = null
      var contentType: CMSRecommendedContentType? = null
      var origin: String? = null
      var pagePosition: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> contentId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> contentType = CMSRecommendedContentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> pagePosition = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields are required here, unlike PinsApplied, where reason is optional.
      return com.cydevia.helios.fragment.UserRecommendedContentFragment.Item(
        __typename = __typename ?: missingField(reader, "__typename"),
        contentId = contentId ?: missingField(reader, "contentId"),
        contentType = contentType ?: missingField(reader, "contentType"),
        origin = origin ?: missingField(reader, "origin"),
        pagePosition = pagePosition ?: missingField(reader, "pagePosition")
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order. No key is skipped, since every field of Item is
     * non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.UserRecommendedContentFragment.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("contentId")
      StringAdapter.toJson(writer, customScalarAdapters, value.contentId)

      writer.name("contentType")
      CMSRecommendedContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("origin")
      StringAdapter.toJson(writer, customScalarAdapters, value.origin)

      writer.name("pagePosition")
      IntAdapter.toJson(writer, customScalarAdapters, value.pagePosition)
    }
  }
}
