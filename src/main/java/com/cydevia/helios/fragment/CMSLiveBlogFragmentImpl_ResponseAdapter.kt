/*
 * Converts a live-blog GraphQL fragment between JSON and its Kotlin model, with one Adapter object
 * for each level of the selection. The top-level CMSLiveBlogFragment adapter reads fields by their
 * index in a name list. It hands each nested object to the matching adapter here: Items to Edge to
 * Node, plus Label, Tag, DeepLink, RelatedContent and PromoImage. Required fields are checked only
 * after the whole object has been consumed. RelatedContent and PromoImage read __typename, rewind
 * the reader and parse the same object again with a shared fragment adapter, so their callers wrap
 * them with obj(true). Each toJson writes its fields in the same order as its RESPONSE_NAMES list.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Each listed name turns off one compiler or IDE inspection for the whole object; none of them
 * changes runtime behavior.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RemoveExplicitSuperQualifier", "UNNECESSARY_NOT_NULL_ASSERTION",
    "MemberVisibilityCanBePrivate", "UNUSED_EXPRESSION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * Sibling adapters refer to each other by short name, for example Edge.obj() inside Items and
 * Node.obj() inside Edge.
 */
object CMSLiveBlogFragmentImpl_ResponseAdapter {
  /**
   * A stateless singleton, so every parse and every write shares one instance; all per-call state
   * lives in the locals of fromJson.
   */
  object CMSLiveBlogFragment : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment> {
    /**
     * The position in this list is the key that selectName returns. "slug" is at index 4, so a
     * JSON key slug lands in branch 4 below. Reordering entries without renumbering the when
     * branches would put values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "headline", "promoHed", "slug", "eventEnd",
        "labels", "items", "relatedContent", "tags", "displayUpdatedAt", "displayPublishedAt", "promoImage",
        "deepLink")

    /**
     * Starting every local at null lets the checks after the loop tell an absent field from one
     * that was read, and the fields may arrive in any order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment {
      var __typename: String? = null

      var id: String? = null

      var headline: String? = null

      var promoHed: String? = null

      var slug: String? = null

      // eventEnd, displayUpdatedAt and displayPublishedAt are kept as untyped Any? values, because
      // NullableAnyAdapter reads them with no custom scalar conversion.
      var eventEnd: Any? = null

      var labels: List<com.cydevia.helios.fragment.CMSLiveBlogFragment.Label>? = null

      var items: com.cydevia.helios.fragment.CMSLiveBlogFragment.Items? = null

      var relatedContent: List<com.cydevia.helios.fragment.CMSLiveBlogFragment.RelatedContent>? = null

      var tags: List<com.cydevia.helios.fragment.CMSLiveBlogFragment.Tag>? = null

      var displayUpdatedAt: Any? = null

      var displayPublishedAt: Any? = null

      var promoImage: com.cydevia.helios.fragment.CMSLiveBlogFragment.PromoImage? = null

      var deepLink: com.cydevia.helios.fragment.CMSLiveBlogFragment.DeepLink? = null

      // Loops until selectName returns an index that no branch handles. A key that appears twice
      // overwrites the earlier value, so the last occurrence wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename and id use the non-null StringAdapter, while headline, promoHed and slug
          // use NullableStringAdapter, which accepts a JSON null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> promoHed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> eventEnd = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // labels and items are read without nullable(), unlike relatedContent and tags. This
          // matches their non-null model types and the missingField checks after the loop.
          6 -> labels = Label.obj().list().fromJson(reader, customScalarAdapters)
          7 -> items = Items.obj().fromJson(reader, customScalarAdapters)
          // obj(true) requests a buffered object, which RelatedContent.fromJson needs because it
          // calls reader.rewind() to read the same object a second time.
          8 -> relatedContent = RelatedContent.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> tags = Tag.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          10 -> displayUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> displayPublishedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as relatedContent: PromoImage.fromJson rewinds so that it
          // can pass the whole object to the image fragment adapter.
          12 -> promoImage = PromoImage.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          13 -> deepLink = DeepLink.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so it ends the parse. The !! assertions in the constructor
      // call therefore never meet a null for __typename, id, labels or items.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // An empty JSON array yields an empty list rather than null, so a live blog with zero labels
      // passes this check.
      if (labels == null) {
        missingField(reader, "labels")
      }
      if (items == null) {
        missingField(reader, "items")
      }
      // Optional fields pass through as read and stay null when their key was absent or held JSON
      // null.
      return com.cydevia.helios.fragment.CMSLiveBlogFragment(
        __typename = __typename!!,
        id = id!!,
        headline = headline,
        promoHed = promoHed,
        slug = slug,
        eventEnd = eventEnd,
        labels = labels!!,
        items = items!!,
        relatedContent = relatedContent,
        tags = tags,
        displayUpdatedAt = displayUpdatedAt,
        displayPublishedAt = displayPublishedAt,
        promoImage = promoImage,
        deepLink = deepLink
      )
    }

    /**
     * Writes a name and then its value for each field, in RESPONSE_NAMES order. A null optional
     * field is written through its nullable adapter as JSON null rather than being skipped.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)

      writer.name("promoHed")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoHed)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("eventEnd")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.eventEnd)

      writer.name("labels")
      // labels and items have no nullable() wrapper here either, mirroring fromJson so that a
      // written object reads back the same way.
      Label.obj().list().toJson(writer, customScalarAdapters, value.labels)

      writer.name("items")
      Items.obj().toJson(writer, customScalarAdapters, value.items)

      writer.name("relatedContent")
      // Uses the same obj(true) wrapping as the read path. The element adapter writes __typename
      // and then the fragment's fields into one flat object.
      RelatedContent.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.relatedContent)

      writer.name("tags")
      Tag.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.tags)

      writer.name("displayUpdatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayUpdatedAt)

      writer.name("displayPublishedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayPublishedAt)

      writer.name("promoImage")
      PromoImage.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.promoImage)

      writer.name("deepLink")
      DeepLink.obj().nullable().toJson(writer, customScalarAdapters,
          value.deepLink)
    }
  }

  /**
   * Reads one label object. Both __typename and name are required, so a label missing either one
   * fails the whole parse through missingField.
   */
  object Label : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.Label> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    /**
     * Called through Label.obj(), which opens and closes the JSON object around this loop, so only
     * the name–value pairs are handled here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.Label {
      var __typename: String? = null

      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      // Both values are proven non-null by the checks just above.
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.Label(
        __typename = __typename!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.Label
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Holds the list of edges; fromJson requires both __typename and edges, and each element of
   * edges is handed to Edge.
   */
  object Items : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.Items> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.Items {
      var __typename: String? = null

      var edges: List<com.cydevia.helios.fragment.CMSLiveBlogFragment.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is one object parsed by Edge. An empty array gives an empty list,
          // which passes the null check below.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.Items(
        __typename = __typename!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.Items
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("edges")
      // Writes the edges in list order, so a cursor stays next to its node inside each element.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Pairs a required node with a required cursor string; a missing cursor fails the parse just as
   * a missing node does.
   */
  object Edge : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.Edge {
      var __typename: String? = null

      var node: com.cydevia.helios.fragment.CMSLiveBlogFragment.Node? = null

      var cursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapped with obj() but not buffered, because Node never rewinds the reader.
          1 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          2 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // node and cursor are checked separately, so the error names whichever field is absent,
      // checked in the order __typename, node, cursor.
      if (node == null) {
        missingField(reader, "node")
      }
      if (cursor == null) {
        missingField(reader, "cursor")
      }
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.Edge(
        __typename = __typename!!,
        node = node!!,
        cursor = cursor!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)

      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  /**
   * Parses one item, where id and __typename are required and headline and publishedAt may be
   * absent or null.
   */
  object Node : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "headline", "publishedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.Node {
      var __typename: String? = null

      var id: String? = null

      var headline: String? = null

      var publishedAt: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // publishedAt, like the top-level dates, is kept as an untyped Any? value.
          3 -> publishedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // headline and publishedAt pass through as read, staying null when absent.
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.Node(
        __typename = __typename!!,
        id = id!!,
        headline = headline,
        publishedAt = publishedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)

      writer.name("publishedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    }
  }

  /**
   * Keeps only __typename from its own selection; all other fields come from the related-content
   * fragment, which parses the same JSON object.
   */
  object RelatedContent : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.RelatedContent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.RelatedContent {
      var __typename: String? = null

      // The first pass picks up __typename only, and the loop ends on any index other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read again from the start of the same object
      reader.rewind()
      // After the rewind, the fragment adapter sees the object again from its first field, so it
      // can read fields that the first pass did not keep.
      val cmsRelatedContentFragment = CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.fromJson(reader, customScalarAdapters)

      // The check comes after the fragment read, so a failure inside the fragment adapter surfaces
      // before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.RelatedContent(
        __typename = __typename!!,
        cMSRelatedContentFragment = cmsRelatedContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.RelatedContent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name call precedes this, so the fragment's fields are written into the same JSON
      // object as __typename rather than nested under a key.
      CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.toJson(writer, customScalarAdapters, value.cMSRelatedContentFragment)
    }
  }

  /**
   * Requires only __typename; slug may be null or absent and is passed through as read.
   */
  object Tag : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.Tag> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.Tag {
      var __typename: String? = null

      var slug: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // slug uses NullableStringAdapter, so a JSON null and a missing key both leave it null.
          1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.Tag(
        __typename = __typename!!,
        slug = slug
      )
    }

    /**
     * Writes slug even when it is null, so the output always carries both keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  /**
   * Follows the same two-pass pattern as RelatedContent, but takes its remaining fields from the
   * image fragment adapter.
   */
  object PromoImage : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.PromoImage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.PromoImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read again from the start of the same object
      reader.rewind()
      // Reads from the start of the same object after the rewind above, which only works because
      // the caller wrapped this adapter with obj(true).
      val cmsImageFragment = CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader, customScalarAdapters)

      // Checked after the image fragment has been parsed, so a broken image object fails before a
      // missing __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.PromoImage(
        __typename = __typename!!,
        cMSImageFragment = cmsImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.PromoImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Flattens the image fragment's fields into the same object that __typename was written to,
      // mirroring how fromJson reads them from one object.
      CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters, value.cMSImageFragment)
    }
  }

  /**
   * The cydevia link may be null or absent; only __typename is required.
   */
  object DeepLink : Adapter<com.cydevia.helios.fragment.CMSLiveBlogFragment.DeepLink> {
    /**
     * Index 0 maps to __typename and index 1 to cydevia, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "cydevia")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSLiveBlogFragment.DeepLink {
      var __typename: String? = null

      var cydevia: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter lets a JSON null through, and the local also stays null when the
          // key never appears.
          1 -> cydevia = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // Only __typename is asserted; cydevia is passed on as read.
      return com.cydevia.helios.fragment.CMSLiveBlogFragment.DeepLink(
        __typename = __typename!!,
        cydevia = cydevia
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.CMSLiveBlogFragment.DeepLink
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null cydevia is written as JSON null rather than being left out.
      writer.name("cydevia")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cydevia)
    }
  }
}
