/*
 * Converts the JSON response of CmsComponentsForTentPolesQuery into its Kotlin model and back,
 * with one adapter object per nested level. Data reads cmsComponent, CmsComponent reads its
 * filters, Filter reads content, Content reads nodes, and each Node reads an object. At
 * CmsComponent and Object the concrete type is only known after reading __typename. The reader is
 * then rewound and the same JSON object is parsed again by each matching type-specific or fragment
 * adapter. That rewinding works only because those two levels are read through obj(true), which
 * buffers the whole object first.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.CmsComponentsForTentPolesQuery
import com.cydevia.helios.fragment.CMSArticleFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSLiveBlogFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter

// Adapter directory for CmsComponentsForTentPolesQuery responses
public object CmsComponentsForTentPolesQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response. It reads and writes only the field pairs; the caller
   * opens and closes the enclosing JSON object.
   */
  public object Data : Adapter<CmsComponentsForTentPolesQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.Data {
      var _cmsComponent: CmsComponentsForTentPolesQuery.CmsComponent? = null

      while (true) {
        // selectName returns the position of the next known field in RESPONSE_NAMES. Any other
        // result ends the loop, so the branch numbers must follow that list's order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so that CmsComponent.fromJson can rewind over it.
          // nullable() lets a JSON null become a null cmsComponent.
          0 -> _cmsComponent = CmsComponent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CmsComponentsForTentPolesQuery.Data(
        cmsComponent = _cmsComponent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.Data
    ) {
      // Writes only name/value pairs, with no beginObject or endObject calls. The object framing
      // comes from the caller or from the obj() wrapper.
      writer.name("cmsComponent")
      CmsComponent.obj(true).nullable().toJson(writer, customScalarAdapters, value.cmsComponent)
    }

    public val RESPONSE_NAMES: List<String> = listOf("cmsComponent")
  }

  /**
   * Adapter for the polymorphic component. It reads __typename first, then decides whether to
   * parse the listing-specific fields from the same object.
   */
  public object CmsComponent : Adapter<CmsComponentsForTentPolesQuery.CmsComponent> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.CmsComponent {
      var _typename: String? = null
      var _onCMSListingComponent: CmsComponentsForTentPolesQuery.OnCMSListingComponent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename makes the type check impossible, so parsing stops with
      // IllegalStateException instead of the missingField helper used at the other levels.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The check is true when the typename matches CMSListingComponent, also taking the
      // skipped-fragment variables and deferred fragment identifiers into account. Rewinding
      // returns to the start of the buffered object so that the field "filters", skipped by the
      // first pass, can be read. For any other typename, onCMSListingComponent stays null.
      if (possibleTypes("CMSListingComponent").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCMSListingComponent = OnCMSListingComponent.fromJson(reader, customScalarAdapters)
      }

      return CmsComponentsForTentPolesQuery.CmsComponent(
        __typename = _typename,
        onCMSListingComponent = _onCMSListingComponent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.CmsComponent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The inline fragment has no key of its own. Its "filters" field is written into the same
      // JSON object right after __typename, mirroring how fromJson read it.
      if (value.onCMSListingComponent != null) {
        OnCMSListingComponent.toJson(writer, customScalarAdapters, value.onCMSListingComponent)
      }
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the listing-only fields. It is reached only through CmsComponent after a rewind, and it
   * reads from the current reader position without opening an object itself.
   */
  public object OnCMSListingComponent : Adapter<CmsComponentsForTentPolesQuery.OnCMSListingComponent> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.OnCMSListingComponent {
      var _filters: List<CmsComponentsForTentPolesQuery.Filter>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // filters may be JSON null as a whole. When it is an array, each element must be a
          // Filter object, since the element adapter is not nullable.
          0 -> _filters = Filter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CmsComponentsForTentPolesQuery.OnCMSListingComponent(
        filters = _filters
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.OnCMSListingComponent
    ) {
      writer.name("filters")
      Filter.obj().list().nullable().toJson(writer, customScalarAdapters, value.filters)
    }

    public val RESPONSE_NAMES: List<String> = listOf("filters")
  }

  /**
   * Adapter for one filter entry. __typename is required and content is optional.
   */
  public object Filter : Adapter<CmsComponentsForTentPolesQuery.Filter> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.Filter {
      var _typename: String? = null
      var _content: CmsComponentsForTentPolesQuery.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _content = Content.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when a required field was absent, so a Filter is never built with a
      // null __typename. An absent or null content simply stays null.
      return CmsComponentsForTentPolesQuery.Filter(
        __typename = _typename ?: missingField(reader, "__typename"),
        content = _content
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.Filter
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("content")
      Content.obj().nullable().toJson(writer, customScalarAdapters, value.content)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename", "content")
  }

  /**
   * Adapter for a filter's content, holding the list of nodes.
   */
  public object Content : Adapter<CmsComponentsForTentPolesQuery.Content> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.Content {
      var _typename: String? = null
      var _nodes: List<CmsComponentsForTentPolesQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike filters, nodes has no nullable() wrapper, so the array must be present and each
          // element must be a Node object.
          1 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CmsComponentsForTentPolesQuery.Content(
        __typename = _typename ?: missingField(reader, "__typename"),
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.Content
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")
  }

  /**
   * Adapter for one node. Its id and __typename are required, and its object is optional and
   * polymorphic.
   */
  public object Node : Adapter<CmsComponentsForTentPolesQuery.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.Node {
      var _typename: String? = null
      var _id: String? = null
      var _object: CmsComponentsForTentPolesQuery.Object? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object because Object.fromJson rewinds over it up to
          // three times.
          2 -> _object = Object.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CmsComponentsForTentPolesQuery.Node(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        `object` = _object
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("object")
      Object.obj(true).nullable().toJson(writer, customScalarAdapters, value.`object`)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "object")
  }

  /**
   * Adapter for the polymorphic content object. After reading __typename, each type check runs on
   * its own, so one object can fill several of the result fields.
   */
  public object Object : Adapter<CmsComponentsForTentPolesQuery.Object> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.Object {
      var _cmsVersionableContentInterfaceFragment: CmsVersionableContentInterfaceFragment? = null
      var _typename: String? = null
      var _onCMSLiveBlog: CmsComponentsForTentPolesQuery.OnCMSLiveBlog? = null
      var _onCMSArticle: CmsComponentsForTentPolesQuery.OnCMSArticle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in CmsComponent, every type check below needs the typename, so its absence stops
      // parsing here.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Example: a typename of "CMSLiveBlog" fills onCMSLiveBlog here and also the versionable
      // fragment below. "CMSArticle" fills onCMSArticle and the fragment. "CMSVideo" fills only
      // the fragment. An unlisted typename leaves all three null.
      if (possibleTypes("CMSLiveBlog").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCMSLiveBlog = OnCMSLiveBlog.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CMSArticle").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCMSArticle = OnCMSArticle.fromJson(reader, customScalarAdapters)
      }
      // Each matching branch rewinds first, because the branch before it may have consumed the
      // buffered object.
      if (possibleTypes("CMSArticle", "CMSLiveBlog", "CMSVideo", "CMSUpdatingStory").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _cmsVersionableContentInterfaceFragment = CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.fromJson(reader, customScalarAdapters)
      }

      return CmsComponentsForTentPolesQuery.Object(
        cmsVersionableContentInterfaceFragment = _cmsVersionableContentInterfaceFragment,
        __typename = _typename,
        onCMSLiveBlog = _onCMSLiveBlog,
        onCMSArticle = _onCMSArticle
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.Object
    ) {
      // Writes __typename, then each non-null part into the same JSON object in the order live
      // blog, article, fragment. Fields shared by several parts can therefore be written more than
      // once.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onCMSLiveBlog != null) {
        OnCMSLiveBlog.toJson(writer, customScalarAdapters, value.onCMSLiveBlog)
      }
      if (value.onCMSArticle != null) {
        OnCMSArticle.toJson(writer, customScalarAdapters, value.onCMSArticle)
      }
      if (value.cmsVersionableContentInterfaceFragment != null) {
        CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.toJson(writer, customScalarAdapters, value.cmsVersionableContentInterfaceFragment)
      }
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Wraps the live-blog fragment. All of its fields come from the fragment adapter, which parses
   * the whole buffered object.
   */
  public object OnCMSLiveBlog : Adapter<CmsComponentsForTentPolesQuery.OnCMSLiveBlog> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.OnCMSLiveBlog {
      // Rewinds again so the fragment adapter starts at the first field of the buffered object,
      // whatever position the reader was left in.
      reader.rewind()
      val _cMSLiveBlogFragment = CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.fromJson(reader, customScalarAdapters)
      return CmsComponentsForTentPolesQuery.OnCMSLiveBlog(
        cMSLiveBlogFragment = _cMSLiveBlogFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.OnCMSLiveBlog
    ) {
      // Delegates the entire output to the fragment adapter and adds no key, so the fragment's
      // fields sit directly in the parent object.
      CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.toJson(writer, customScalarAdapters, value.cMSLiveBlogFragment)
    }
  }

  /**
   * Same pattern as OnCMSLiveBlog, but for the article fragment.
   */
  public object OnCMSArticle : Adapter<CmsComponentsForTentPolesQuery.OnCMSArticle> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForTentPolesQuery.OnCMSArticle {
      // Rewinding is needed here too, since the fragment adapter expects to read the object from
      // its start.
      reader.rewind()
      val _cMSArticleFragment = CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.fromJson(reader, customScalarAdapters)
      return CmsComponentsForTentPolesQuery.OnCMSArticle(
        cMSArticleFragment = _cMSArticleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CmsComponentsForTentPolesQuery.OnCMSArticle
    ) {
      // The article fragment's fields are written flat into the enclosing object, with no key of
      // their own.
      CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.toJson(writer, customScalarAdapters, value.cMSArticleFragment)
    }
  }
}
