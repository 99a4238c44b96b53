/*
 * Converts the JSON response of CmsComponentsForHomeQuery to and from its Kotlin model classes,
 * using Apollo's streaming JsonReader and JsonWriter. Data reads the six top-level fields and
 * passes each nested object to its own adapter. GraphicsCards and XTweets walk edge lists down to
 * Node and Node1, while CmsComponent and the three social-content adapters each read a single
 * object. Wherever a fragment is spread, the adapter first scans its own named fields, then calls
 * reader.rewind() so that a fragment adapter can read the same object again from its start. toJson
 * follows the same path, writing names in a fixed order and letting fragment adapters add their
 * fields to the object that is already open.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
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
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.helios.fragment.CMSEditorialComponentFragment
import com.cydevia.helios.fragment.CMSEditorialComponentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialImageContentFragment
import com.cydevia.helios.fragment.CMSSocialImageContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.fragment.CMSSocialVideoContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.fragment.GraphicsCardFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.XTweetFragment
import com.cydevia.helios.fragment.XTweetFragmentImpl_ResponseAdapter

/**
 * Holds one stateless adapter object per response type; every field is a val, so a single instance
 * can serve any number of parses.
 */
object CmsComponentsForHomeQuery_ResponseAdapter {
  object Data: Adapter<CmsComponentsForHomeQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, and the when branches
     * below rely on those positions, so the list and the branches must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("graphicsCards", "xTweets", "cmsComponent",
            "cmsSocialMultimediaContent", "cmsSocialVideoContent", "cmsSocialImageContent")

    /**
     * Every top-level field is nullable, so a field that is missing from the JSON stays null and
     * is never reported through missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.Data {
      var _graphicsCards: CmsComponentsForHomeQuery.GraphicsCards? = null
      var _xTweets: CmsComponentsForHomeQuery.XTweets? = null
      var _cmsComponent: CmsComponentsForHomeQuery.CmsComponent? = null
      var _cmsSocialMultimediaContent: CmsComponentsForHomeQuery.CmsSocialMultimediaContent? =
          null
      var _cmsSocialVideoContent: CmsComponentsForHomeQuery.CmsSocialVideoContent? = null
      var _cmsSocialImageContent: CmsComponentsForHomeQuery.CmsSocialImageContent? = null
      // The loop does not open or close the object itself; the obj() wrapper used by the caller
      // does that. Any selectName result that no branch handles ends the loop.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null field instead of passing null to the object
          // adapter, and obj() opens and closes the nested object around GraphicsCards.fromJson.
          0 -> _graphicsCards = GraphicsCards.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _xTweets = XTweets.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) is used for the four adapters below because they call reader.rewind(), and
          // the object must be buffered for the fragment adapter to read it a second time.
          2 -> _cmsComponent = CmsComponent.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _cmsSocialMultimediaContent = CmsSocialMultimediaContent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _cmsSocialVideoContent = CmsSocialVideoContent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _cmsSocialImageContent = CmsSocialImageContent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Any field absent from the response reaches the constructor as null.
      return CmsComponentsForHomeQuery.Data(
        graphicsCards = _graphicsCards,
        xTweets = _xTweets,
        cmsComponent = _cmsComponent,
        cmsSocialMultimediaContent = _cmsSocialMultimediaContent,
        cmsSocialVideoContent = _cmsSocialVideoContent,
        cmsSocialImageContent = _cmsSocialImageContent
      )
    }

    /**
     * Writes only names and values into an object the caller has already opened. A null field is
     * still written, as a name followed by a JSON null, through nullable().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.Data
    ) {
      writer.name("graphicsCards")
      GraphicsCards.obj().nullable().toJson(writer, customScalarAdapters,
          value.graphicsCards)
      writer.name("xTweets")
      XTweets.obj().nullable().toJson(writer, customScalarAdapters,
          value.xTweets)
      writer.name("cmsComponent")
      // The obj(true) wrapper here matches the one used in fromJson, so both directions wrap each
      // value the same way.
      CmsComponent.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.cmsComponent)
      writer.name("cmsSocialMultimediaContent")
      CmsSocialMultimediaContent.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.cmsSocialMultimediaContent)
      writer.name("cmsSocialVideoContent")
      CmsSocialVideoContent.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.cmsSocialVideoContent)
      writer.name("cmsSocialImageContent")
      CmsSocialImageContent.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.cmsSocialImageContent)
    }
  }

  /**
   * Reads a connection-like object in which __typename and the edges list are both required.
   */
  object GraphicsCards: Adapter<CmsComponentsForHomeQuery.GraphicsCards> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.GraphicsCards {
      var _typename: String? = null
      var _edges: List<CmsComponentsForHomeQuery.Edge>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads each array element as a separate object through Edge. An empty array
          // gives an empty list, which is not null and so passes the check below.
          1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField never returns normally; it throws. After these two checks both locals are
      // therefore non-null, which lets Kotlin smart-cast them for the constructor.
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      if (_edges == null) {
        missingField(reader, "edges")
      }
      return CmsComponentsForHomeQuery.GraphicsCards(
        __typename = _typename,
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.GraphicsCards
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one edge of graphicsCards, in which both __typename and node are required.
   */
  object Edge: Adapter<CmsComponentsForHomeQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.Edge {
      var _typename: String? = null
      var _node: CmsComponentsForHomeQuery.Node? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // node is read without nullable(), so a JSON null for node is rejected by the object
          // adapter rather than stored as null.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      if (_node == null) {
        missingField(reader, "node")
      }
      return CmsComponentsForHomeQuery.Edge(
        __typename = _typename,
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a graphics-card node. Apart from __typename, its data comes entirely from
   * GraphicsCardFragment, which is read every time whatever the typename.
   */
  object Node: Adapter<CmsComponentsForHomeQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.Node {
      var _typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The loop has consumed this object's fields, so rewind moves back to its start.
      // GraphicsCardFragment then sees every field, including those the loop skipped. This depends
      // on Edge wrapping Node with obj(true).
      reader.rewind()
      val graphicsCardFragment =
          GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.fromJson(reader,
          customScalarAdapters)

      // This check runs after the fragment has been read, so an error raised inside the fragment
      // adapter surfaces before a missing __typename would.
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return CmsComponentsForHomeQuery.Node(
        __typename = _typename,
        graphicsCardFragment = graphicsCardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call; the fragment adapter writes its own names and values
      // into the same open object, after __typename.
      GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.toJson(writer,
          customScalarAdapters, value.graphicsCardFragment)
    }
  }

  /**
   * Same shape as GraphicsCards, but its edges are Edge1 objects that lead to tweet nodes.
   */
  object XTweets: Adapter<CmsComponentsForHomeQuery.XTweets> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.XTweets {
      var _typename: String? = null
      var _edges: List<CmsComponentsForHomeQuery.Edge1>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // As with graphicsCards, an empty array passes the required-field check and gives an
          // empty list.
          1 -> _edges = Edge1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      if (_edges == null) {
        missingField(reader, "edges")
      }
      return CmsComponentsForHomeQuery.XTweets(
        __typename = _typename,
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.XTweets
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Mirrors Edge for the xTweets connection, requiring both __typename and node.
   */
  object Edge1: Adapter<CmsComponentsForHomeQuery.Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.Edge1 {
      var _typename: String? = null
      var _node: CmsComponentsForHomeQuery.Node1? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node so that Node1 can rewind into it; there is no nullable(),
          // so a null node is rejected.
          1 -> _node = Node1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      if (_node == null) {
        missingField(reader, "node")
      }
      return CmsComponentsForHomeQuery.Edge1(
        __typename = _typename,
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.Edge1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a tweet node. After __typename is read, XTweetFragment re-reads the whole object, with
   * no check on the typename.
   */
  object Node1: Adapter<CmsComponentsForHomeQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.Node1 {
      var _typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding is what lets XTweetFragment start from the first field, regardless of how far
      // the loop above advanced.
      reader.rewind()
      val xTweetFragment = XTweetFragmentImpl_ResponseAdapter.XTweetFragment.fromJson(reader,
          customScalarAdapters)

      // As in Node, the fragment is parsed before a missing __typename is reported.
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return CmsComponentsForHomeQuery.Node1(
        __typename = _typename,
        xTweetFragment = xTweetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.Node1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // XTweetFragment adds its fields to the object that is still open after __typename.
      XTweetFragmentImpl_ResponseAdapter.XTweetFragment.toJson(writer, customScalarAdapters,
          value.xTweetFragment)
    }
  }

  /**
   * Reads a component with six named fields plus an editorial fragment, which is conditional and
   * present only for the matching typename.
   */
  object CmsComponent: Adapter<CmsComponentsForHomeQuery.CmsComponent> {
    /**
     * Positions 0 to 5 map to the branches below. siteId is read as an Int; label, slug and title
     * may be JSON null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "label", "slug", "siteId",
            "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.CmsComponent {
      var _typename: String? = null
      var _id: String? = null
      var _label: String? = null
      var _slug: String? = null
      var _siteId: Int? = null
      var _title: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter does not accept null, so a null siteId fails here rather than at the
          // required-field check below.
          4 -> _siteId = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (_typename == null) {
        // __typename must be known before the type condition below can be evaluated, so its
        // absence stops the parse at once, ahead of the id and siteId checks.
        throw IllegalStateException("__typename was not found")
      }
      // The editorial fragment is read only when the typename matches CMSEditorialComponent
      var cmsEditorialComponentFragment: CMSEditorialComponentFragment? = null
      // The rewind and the fragment read both sit inside this condition, so the reader is only
      // re-read when the fragment applies. Example: with "__typename":"CMSEditorialComponent",
      // "id":"a" and "siteId":3, the fragment is parsed; with any other typename it stays null and
      // the reader is not rewound.
      if (possibleTypes("CMSEditorialComponent").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        cmsEditorialComponentFragment =
            CMSEditorialComponentFragmentImpl_ResponseAdapter.CMSEditorialComponentFragment.fromJson(reader,
            customScalarAdapters)
      }
      // Only id and siteId are required. label, slug and title stay null when they are absent or
      // null in the JSON.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_siteId == null) {
        missingField(reader, "siteId")
      }
      return CmsComponentsForHomeQuery.CmsComponent(
        __typename = _typename,
        id = _id,
        label = _label,
        slug = _slug,
        siteId = _siteId,
        title = _title,
        cMSEditorialComponentFragment = cmsEditorialComponentFragment
      )
    }

    /**
     * Writes the six named fields in a fixed order, whether or not they are null, and then adds
     * the fragment's fields only if a fragment is present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.CmsComponent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("siteId")
      IntAdapter.toJson(writer, customScalarAdapters, value.siteId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      // Leaving out the fragment when it is null means a non-editorial component is written with
      // just its six own fields, which matches what fromJson produced for it.
      if (value.cMSEditorialComponentFragment != null) {
        CMSEditorialComponentFragmentImpl_ResponseAdapter.CMSEditorialComponentFragment.toJson(writer,
            customScalarAdapters, value.cMSEditorialComponentFragment)
      }
    }
  }

  /**
   * Reads the multimedia social-content object. Unlike CmsComponent, its fragment is read whatever
   * the typename, and a missing __typename is reported through missingField rather than a direct
   * throw.
   */
  object CmsSocialMultimediaContent: Adapter<CmsComponentsForHomeQuery.CmsSocialMultimediaContent>
      {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.CmsSocialMultimediaContent {
      var _typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // This rewind needs the obj(true) wrapping that Data applies to this field.
      reader.rewind()
      val cMSSocialMultiMediaContentFragment =
          CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter.CMSSocialMultiMediaContentFragment.fromJson(reader,
          customScalarAdapters)

      // The fragment adapter runs before __typename is checked, so any error inside the fragment
      // is reported first.
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return CmsComponentsForHomeQuery.CmsSocialMultimediaContent(
        __typename = _typename,
        cMSSocialMultiMediaContentFragment = cMSSocialMultiMediaContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.CmsSocialMultimediaContent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter.CMSSocialMultiMediaContentFragment.toJson(writer,
          customScalarAdapters, value.cMSSocialMultiMediaContentFragment)
    }
  }

  /**
   * Same flow as CmsSocialMultimediaContent, with only the video fragment adapter differing.
   */
  object CmsSocialVideoContent: Adapter<CmsComponentsForHomeQuery.CmsSocialVideoContent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.CmsSocialVideoContent {
      var _typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The rewind lets CMSSocialVideoContentFragment read the full buffered object from its first
      // field.
      reader.rewind()
      val cMSSocialVideoContentFragment =
          CMSSocialVideoContentFragmentImpl_ResponseAdapter.CMSSocialVideoContentFragment.fromJson(reader,
          customScalarAdapters)

      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return CmsComponentsForHomeQuery.CmsSocialVideoContent(
        __typename = _typename,
        cMSSocialVideoContentFragment = cMSSocialVideoContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.CmsSocialVideoContent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same JSON object.
      CMSSocialVideoContentFragmentImpl_ResponseAdapter.CMSSocialVideoContentFragment.toJson(writer,
          customScalarAdapters, value.cMSSocialVideoContentFragment)
    }
  }

  /**
   * Same flow again, this time for the image fragment, which is also read whatever the typename.
   */
  object CmsSocialImageContent: Adapter<CmsComponentsForHomeQuery.CmsSocialImageContent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CmsComponentsForHomeQuery.CmsSocialImageContent {
      var _typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The rewind relies on the obj(true) wrapper that Data applies to cmsSocialImageContent.
      reader.rewind()
      val cMSSocialImageContentFragment =
          CMSSocialImageContentFragmentImpl_ResponseAdapter.CMSSocialImageContentFragment.fromJson(reader,
          customScalarAdapters)

      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return CmsComponentsForHomeQuery.CmsSocialImageContent(
        __typename = _typename,
        cMSSocialImageContentFragment = cMSSocialImageContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CmsComponentsForHomeQuery.CmsSocialImageContent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the object that is still open after
      // __typename.
      CMSSocialImageContentFragmentImpl_ResponseAdapter.CMSSocialImageContentFragment.toJson(writer,
          customScalarAdapters, value.cMSSocialImageContentFragment)
    }
  }
}
