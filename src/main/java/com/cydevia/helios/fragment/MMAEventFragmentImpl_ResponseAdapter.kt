/*
 * Apollo GraphQL response adapters that turn JSON into an MMAEventFragment tree and write it back
 * out. Parsing starts at MMAEventFragment, which reads __typename, rewinds and hands the same
 * object to OnMMAEvent. OnMMAEvent reads cmsVideos and fights, then rewinds again so the
 * MMAEventInfoFragment adapter can read that object too. CmsVideos and Fights read lists of Video
 * and Node objects, and each of those also rewinds and hands its object to a separate fragment
 * adapter. Writing follows the same order with no rewinds, so every fragment adapter adds its
 * fields to the object that is already open.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Holds only stateless singleton adapters, so one instance can be shared across readers and
 * threads.
 */
object MMAEventFragmentImpl_ResponseAdapter {
  object MMAEventFragment : Adapter<com.cydevia.helios.fragment.MMAEventFragment> {
    /**
     * selectName returns a position in this list, so index 0 in the when below depends on this
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment {
      var __typename: String? = null
      // The loop ends once selectName returns anything other than a listed index.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The inline fragment's fields are read from the same object, so start over.
      reader.rewind()
      // OnMMAEvent is called whatever the __typename value is, so onMMAEvent is always built from
      // the rewound object.
      val onMMAEvent = OnMMAEvent.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.MMAEventFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        onMMAEvent = onMMAEvent
      )
    }

    /**
     * This method never opens or closes the object; the enclosing adapter does, so these fields
     * land in the caller's open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnMMAEvent writes its fields straight into the same object, after __typename.
      OnMMAEvent.toJson(writer, customScalarAdapters, value.onMMAEvent)
    }
  }

  object OnMMAEvent : Adapter<com.cydevia.helios.fragment.MMAEventFragment.OnMMAEvent> {
    /**
     * Neither name is required: a field that is absent or null leaves its variable null.
     */
    val RESPONSE_NAMES: List<String> = listOf("cmsVideos", "fights")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment.OnMMAEvent {
      var cmsVideos: com.cydevia.helios.fragment.MMAEventFragment.CmsVideos? = null
      var fights: com.cydevia.helios.fragment.MMAEventFragment.Fights? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
          // Kotlin null instead of an error.
          0 -> cmsVideos = CmsVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> fights = Fights.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields have been read, so the reader returns to the object's start for the info
      // fragment, which reads the same fields again.
      reader.rewind()
      val mMAEventInfoFragment = MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.MMAEventFragment.OnMMAEvent(
        cmsVideos = cmsVideos,
        fights = fights,
        mMAEventInfoFragment = mMAEventInfoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment.OnMMAEvent) {
      writer.name("cmsVideos")
      CmsVideos.obj().nullable().toJson(writer, customScalarAdapters, value.cmsVideos)
      writer.name("fights")
      Fights.obj().nullable().toJson(writer, customScalarAdapters, value.fights)
      // Adds the info fragment's fields to the same object, so one JSON object carries both field
      // sets.
      MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.toJson(writer, customScalarAdapters, value.mMAEventInfoFragment)
    }
  }

  object CmsVideos : Adapter<com.cydevia.helios.fragment.MMAEventFragment.CmsVideos> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment.CmsVideos {
      var __typename: String? = null
      var videos: List<com.cydevia.helios.fragment.MMAEventFragment.Video>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // With obj(true), each element is buffered before Video parses it, which lets Video
          // rewind inside its element. For [{…},{…}] the result is a two-item list.
          1 -> videos = Video.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike cmsVideos one level up, videos is required here: a missing list throws, while an
      // empty list is accepted.
      return com.cydevia.helios.fragment.MMAEventFragment.CmsVideos(
        __typename = __typename ?: missingField(reader, "__typename"),
        videos = videos ?: missingField(reader, "videos")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment.CmsVideos) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("videos")
      // Must use the same obj(true).list() pairing as fromJson so that written output parses back
      // the same way.
      Video.obj(true).list().toJson(writer, customScalarAdapters, value.videos)
    }
  }

  object Video : Adapter<com.cydevia.helios.fragment.MMAEventFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment.Video {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this video element, which is buffered, so the CMS video fragment
      // reads every field of it.
      reader.rewind()
      val cMSVideoFragment = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.MMAEventFragment.Video(
        __typename = __typename ?: missingField(reader, "__typename"),
        cMSVideoFragment = cMSVideoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into this element's object after __typename.
      CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters, value.cMSVideoFragment)
    }
  }

  object Fights : Adapter<com.cydevia.helios.fragment.MMAEventFragment.Fights> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment.Fights {
      var __typename: String? = null
      var nodes: List<com.cydevia.helios.fragment.MMAEventFragment.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each node element is buffered, as with videos, because Node rewinds inside it.
          1 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A JSON null or absent nodes throws, but [] gives an empty list.
      return com.cydevia.helios.fragment.MMAEventFragment.Fights(
        __typename = __typename ?: missingField(reader, "__typename"),
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment.Fights) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<com.cydevia.helios.fragment.MMAEventFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventFragment.Node {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds within the buffered node only; the outer fights object is unaffected.
      reader.rewind()
      // Parses the whole node again as a fight fragment, so the node value wraps the full fight
      // data.
      val mMAFightFragment = MMAFightFragmentImpl_ResponseAdapter.MMAFightFragment.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.MMAEventFragment.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        mMAFightFragment = mMAFightFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fight fragment into the node's open object, mirroring the read side.
      MMAFightFragmentImpl_ResponseAdapter.MMAFightFragment.toJson(writer, customScalarAdapters, value.mMAFightFragment)
    }
  }
}
