/*
 * Converts the JSON response of the unauthorized picks-tab expert-picks query to and from its
 * Kotlin model objects. Data reads two optional top-level objects, promotedPicks and
 * lockedExpertPicks, and each of these holds a required __typename and an optional list of edges.
 * Each edge adapter reads its own __typename, then rewinds the reader so the
 * ExpertPickNodeFragment adapter can read the same JSON object again for the fragment's fields.
 * Edge lists use obj(true), which buffers each edge object so that rewind is possible.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.PicksTabUnauthorizedExpertPicksQuery
import com.cydevia.helios.fragment.ExpertPickNodeFragmentImpl_ResponseAdapter

object PicksTabUnauthorizedExpertPicksQuery_ResponseAdapter {

  /**
   * Reads the promotedPicks object. Keys are matched by their index in RESPONSE_NAMES, and the
   * loop ends when selectName reports no further matching key.
   */
  object PromotedPicks : Adapter<PicksTabUnauthorizedExpertPicksQuery.PromotedPicks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabUnauthorizedExpertPicksQuery.PromotedPicks {
      var __typename: String? = null
      var edges: List<PicksTabUnauthorizedExpertPicksQuery.Edge>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Edges may be JSON null, which leaves the list null. Otherwise each element goes
          // through a buffered Edge adapter, which lets Edge rewind over that element.
          1 -> edges = Edge.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename makes missingField throw, so no model is built. A missing
      // edges key just leaves edges null.
      return PicksTabUnauthorizedExpertPicksQuery.PromotedPicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges
      )
    }

    /**
     * Writes only the fields, not the surrounding braces; the obj() wrapper that calls this
     * adapter opens and closes the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksTabUnauthorizedExpertPicksQuery.PromotedPicks
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    /**
     * The index of each name is the branch number used in fromJson, so reordering this list would
     * swap which field each branch fills.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
  }

  /**
   * Reads one promoted edge in two passes: first its __typename, then the whole object again as
   * the fragment.
   */
  object Edge : Adapter<PicksTabUnauthorizedExpertPicksQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabUnauthorizedExpertPicksQuery.Edge {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this edge object. This works only because the caller
      // buffered the element with obj(true); with an unbuffered reader, the fragment would see an
      // already-consumed object.
      reader.rewind()
      val _expertPickNodeFragment = ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.fromJson(reader, customScalarAdapters)
      return PicksTabUnauthorizedExpertPicksQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickNodeFragment = _expertPickNodeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksTabUnauthorizedExpertPicksQuery.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, with no key of their
      // own, so reading and writing keep the flat shape.
      ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.toJson(writer, customScalarAdapters, value.expertPickNodeFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same layout as PromotedPicks, but its edges are read as Edge1 elements.
   */
  object LockedExpertPicks : Adapter<PicksTabUnauthorizedExpertPicksQuery.LockedExpertPicks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabUnauthorizedExpertPicksQuery.LockedExpertPicks {
      var __typename: String? = null
      var edges: List<PicksTabUnauthorizedExpertPicksQuery.Edge1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = Edge1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksTabUnauthorizedExpertPicksQuery.LockedExpertPicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksTabUnauthorizedExpertPicksQuery.LockedExpertPicks
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
  }

  /**
   * Same two-pass read as Edge, producing the Edge1 model for locked picks.
   */
  object Edge1 : Adapter<PicksTabUnauthorizedExpertPicksQuery.Edge1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabUnauthorizedExpertPicksQuery.Edge1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Edge, this rewind relies on the buffered obj(true) wrapper used for the
      // lockedExpertPicks edge list.
      reader.rewind()
      val _expertPickNodeFragment = ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.fromJson(reader, customScalarAdapters)
      return PicksTabUnauthorizedExpertPicksQuery.Edge1(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickNodeFragment = _expertPickNodeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksTabUnauthorizedExpertPicksQuery.Edge1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.toJson(writer, customScalarAdapters, value.expertPickNodeFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Root adapter for the query's data object. Neither field is required, so missingField is never
   * called here.
   */
  object Data : Adapter<PicksTabUnauthorizedExpertPicksQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabUnauthorizedExpertPicksQuery.Data {
      var promotedPicks: PicksTabUnauthorizedExpertPicksQuery.PromotedPicks? = null
      var lockedExpertPicks: PicksTabUnauthorizedExpertPicksQuery.LockedExpertPicks? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The plain obj() here is not buffered, because the PromotedPicks and LockedExpertPicks
          // adapters never rewind.
          0 -> promotedPicks = PromotedPicks.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> lockedExpertPicks = LockedExpertPicks.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If a key is absent or JSON null, the matching property stays null. For example, a response
      // with only lockedExpertPicks gives promotedPicks = null.
      return PicksTabUnauthorizedExpertPicksQuery.Data(
        promotedPicks = promotedPicks,
        lockedExpertPicks = lockedExpertPicks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksTabUnauthorizedExpertPicksQuery.Data
    ) {
      // Both keys are always written, and null values are written as JSON null through the
      // nullable() wrapper.
      writer.name("promotedPicks")
      PromotedPicks.obj().nullable().toJson(writer, customScalarAdapters,
          value.promotedPicks)
      writer.name("lockedExpertPicks")
      LockedExpertPicks.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockedExpertPicks)
    }

    val RESPONSE_NAMES: List<String> = listOf("promotedPicks", "lockedExpertPicks")
  }
}
