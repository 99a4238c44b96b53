/*
 * Turns the JSON response of LatestOrientationVideosQuery into its Kotlin model and back. Data
 * reads the cmsVideos object through CmsVideos, which reads a list of Node items. Each Node reads
 * its __typename, then rewinds to the start of the same object twice, so
 * OnCMSVersionableContentInterface and the CMSVideoFragment adapter can each read their own fields
 * from it. Rewinding works only because CmsVideos wraps Node with obj(true), which buffers each
 * node in memory before Node.fromJson runs. toJson walks the same tree in the same nesting, and
 * the fragment adapters write their fields flat into the enclosing node object.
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
import com.cydevia.helios.LatestOrientationVideosQuery
import com.cydevia.helios.fragment.CMSVideoFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragmentImpl_ResponseAdapter

object LatestOrientationVideosQuery_ResponseAdapter {
  object Data : Adapter<LatestOrientationVideosQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "cmsVideos"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestOrientationVideosQuery.Data {
      var cmsVideos: LatestOrientationVideosQuery.CmsVideos? = null
      // selectName gives the index in RESPONSE_NAMES of the next known field and skips unknown
      // ones; any other result, including the end of the object, leaves the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) wraps the adapter in the object's begin and end without buffering, because
          // CmsVideos reads its fields in a single pass.
          0 -> cmsVideos = CmsVideos.obj(false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws when the response had no cmsVideos, so a Data value is never built
      // without it.
      return LatestOrientationVideosQuery.Data(
        cmsVideos = cmsVideos ?: missingField(reader, "cmsVideos")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LatestOrientationVideosQuery.Data
    ) {
      writer.name("cmsVideos")
      CmsVideos.obj(false).toJson(writer, customScalarAdapters, value.cmsVideos)
    }

  }

  object CmsVideos : Adapter<LatestOrientationVideosQuery.CmsVideos> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestOrientationVideosQuery.CmsVideos {
      var __typename: String?  = null
      var nodes: List<LatestOrientationVideosQuery.Node>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each node so that Node.fromJson can rewind over it; list() reads the
          // JSON array into one Node per element, and an empty array gives an empty list.
          1 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LatestOrientationVideosQuery.CmsVideos(
        __typename = __typename ?: missingField(reader, "__typename"),
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LatestOrientationVideosQuery.CmsVideos
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }

  }

  object Node : Adapter<LatestOrientationVideosQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestOrientationVideosQuery.Node {
      var __typename: String?  = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Returns to the first field of this node, so the interface adapter sees every field,
      // including those the typename loop already passed.
      reader.rewind()
      val onCMSVersionableContentInterface = OnCMSVersionableContentInterface.fromJson(reader, customScalarAdapters)

      // Rewinds again for the same reason: the fragment adapter reads this node from its start,
      // after the interface adapter has moved the reader.
      reader.rewind()
      val CMSVideoFragment = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader, customScalarAdapters)

      return LatestOrientationVideosQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        onCMSVersionableContentInterface = onCMSVersionableContentInterface,
        cMSVideoFragment = CMSVideoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LatestOrientationVideosQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before these calls, so both adapters add their fields directly into the
      // node's object, next to __typename.
      OnCMSVersionableContentInterface.toJson(writer, customScalarAdapters, value.onCMSVersionableContentInterface)
      CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters, value.cMSVideoFragment)
    }

  }

  object OnCMSVersionableContentInterface : Adapter<LatestOrientationVideosQuery.OnCMSVersionableContentInterface> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestOrientationVideosQuery.OnCMSVersionableContentInterface {
      // Rewinds before delegating, so the shared fragment adapter starts at the first field even
      // when another adapter has already read this node.
      reader.rewind()
      val videoPlayerCMSVersionableContentInterfaceFragment = VideoPlayerCMSVersionableContentInterfaceFragmentImpl_ResponseAdapter.VideoPlayerCMSVersionableContentInterfaceFragment.fromJson(reader, customScalarAdapters)

      return LatestOrientationVideosQuery.OnCMSVersionableContentInterface(
        videoPlayerCMSVersionableContentInterfaceFragment = videoPlayerCMSVersionableContentInterfaceFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LatestOrientationVideosQuery.OnCMSVersionableContentInterface
    ) {
      VideoPlayerCMSVersionableContentInterfaceFragmentImpl_ResponseAdapter.VideoPlayerCMSVersionableContentInterfaceFragment.toJson(writer, customScalarAdapters, value.videoPlayerCMSVersionableContentInterfaceFragment)
    }

  }
}
