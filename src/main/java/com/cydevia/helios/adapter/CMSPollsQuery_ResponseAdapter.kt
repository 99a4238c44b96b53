/*
 * Parses and writes the polls query response in three nested levels: Data holds cmsPolls, CmsPolls
 * holds __typename and a list of nodes, and each Node combines its own __typename with the shared
 * CMSPollFields fragment. Node reads the same JSON object twice, once for __typename and once
 * through the fragment adapter. That second read works because CmsPolls wraps Node in a buffered
 * obj adapter. When a required field is absent, missingField throws.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.CMSPollsQuery
import com.cydevia.helios.fragment.CMSPollFieldsImpl_ResponseAdapter

public object CMSPollsQuery_ResponseAdapter {
  public object Data : Adapter<CMSPollsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("cmsPolls")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CMSPollsQuery.Data {
      var _cmsPolls: CMSPollsQuery.CmsPolls? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cmsPolls = CmsPolls.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cmsPolls is required: if the key never appeared, the elvis branch calls missingField,
      // which throws instead of building Data.
      return CMSPollsQuery.Data(
        cmsPolls = _cmsPolls ?: missingField(reader, "cmsPolls"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CMSPollsQuery.Data,
    ) {
      writer.name("cmsPolls")
      CmsPolls.obj().toJson(writer, customScalarAdapters, value.cmsPolls)
    }
  }

  public object CmsPolls : Adapter<CMSPollsQuery.CmsPolls> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CMSPollsQuery.CmsPolls {
      var __typename: String? = null
      var nodes: List<CMSPollsQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each node object so that Node.fromJson can rewind it, while list()
          // reads the JSON array one element at a time; an empty array yields an empty list.
          1 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (nodes == null) {
        missingField(reader, "nodes")
      }
      return CMSPollsQuery.CmsPolls(
        __typename = __typename,
        nodes = nodes,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CMSPollsQuery.CmsPolls,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("nodes")
      // Uses the same buffered list adapter as fromJson, so writing produces the shape that
      // reading expects.
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)
    }
  }

  public object Node : Adapter<CMSPollsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CMSPollsQuery.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the buffered node object, so the fragment adapter sees every
      // field, including those the loop above skipped.
      reader.rewind()
      val cMSPollFields = CMSPollFieldsImpl_ResponseAdapter.CMSPollFields.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return CMSPollsQuery.Node(
        __typename = __typename,
        cMSPollFields = cMSPollFields,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CMSPollsQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same object right after __typename, which
      // flattens the fragment back into the node's JSON.
      CMSPollFieldsImpl_ResponseAdapter.CMSPollFields.toJson(writer, customScalarAdapters,
          value.cMSPollFields)
    }
  }
}
