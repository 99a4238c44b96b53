/*
 * Converts the JSON response of PicksTabExpertPicksQuery to and from its Kotlin model, and back
 * again. Data reads the two top-level fields and hands each nested object to the adapter objects
 * below. The chains are ExpertPicksByLeague → ExpertPicks → ByLeagueEdge and FavoriteExpertsPicks
 * → Edge. Each fromJson collects fields into local nullable variables and stops once selectName
 * gives an index no branch handles. It then builds the model, failing through missingField when a
 * required field was never set. Edge-level adapters read __typename first, rewind and parse the
 * same object again through the shared ExpertPickNodeFragment adapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.PicksTabExpertPicksQuery
import com.cydevia.helios.fragment.ExpertPickNodeFragmentImpl_ResponseAdapter

/**
 * Response adapters for [PicksTabExpertPicksQuery.Data]
 */
object PicksTabExpertPicksQuery_ResponseAdapter {
  object Data : Adapter<PicksTabExpertPicksQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order; reordering the list without renumbering the branches would store
     * values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("expertPicksByLeague", "favoriteExpertsPicks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.Data {
      var expertPicksByLeague: List<PicksTabExpertPicksQuery.ExpertPicksByLeague?>? = null
      var favoriteExpertsPicks: PicksTabExpertPicksQuery.FavoriteExpertsPicks? = null
      // Fields can arrive in any order; the loop keeps reading until selectName returns an index
      // outside 0..1, which falls to the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain is read outside in: the whole list may be null, each element may be
          // null, and each non-null element is parsed as an object. For example, [null, {…}]
          // yields a two-element list whose first entry is null.
          0 -> expertPicksByLeague = ExpertPicksByLeague.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> favoriteExpertsPicks = FavoriteExpertsPicks.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are nullable, so an absent field simply stays null and no missingField check
      // is needed.
      return PicksTabExpertPicksQuery.Data(
        expertPicksByLeague = expertPicksByLeague,
        favoriteExpertsPicks = favoriteExpertsPicks
      )
    }

    /**
     * Only field names and values are written; the enclosing begin/end of the JSON object comes
     * from the obj() wrapper that callers put around this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.Data
    ) {
      writer.name("expertPicksByLeague")
      ExpertPicksByLeague.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.expertPicksByLeague)
      writer.name("favoriteExpertsPicks")
      FavoriteExpertsPicks.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteExpertsPicks)
    }
  }

  object ExpertPicksByLeague : Adapter<PicksTabExpertPicksQuery.ExpertPicksByLeague> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "abbrev", "expertPicks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.ExpertPicksByLeague {
      var __typename: String? = null
      var id: String? = null
      var abbrev: String? = null
      var expertPicks: PicksTabExpertPicksQuery.ExpertPicks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> expertPicks = ExpertPicks.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename, id and abbrev are required, so if any was never set, missingField raises an
      // error instead of building the object; expertPicks may be absent.
      return PicksTabExpertPicksQuery.ExpertPicksByLeague(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        abbrev = abbrev ?: missingField(reader, "abbrev"),
        expertPicks = expertPicks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.ExpertPicksByLeague
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("expertPicks")
      ExpertPicks.obj().nullable().toJson(writer, customScalarAdapters, value.expertPicks)
    }
  }

  object ExpertPicks : Adapter<PicksTabExpertPicksQuery.ExpertPicks> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "totalCount", "byLeagueEdges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.ExpertPicks {
      var __typename: String? = null
      var totalCount: Int? = null
      var byLeagueEdges: List<PicksTabExpertPicksQuery.ByLeagueEdge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each edge object so that ByLeagueEdge.fromJson can rewind it and
          // read it a second time.
          2 -> byLeagueEdges = ByLeagueEdge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalCount is required here, unlike the edge list, which may be absent or null.
      return PicksTabExpertPicksQuery.ExpertPicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        totalCount = totalCount ?: missingField(reader, "totalCount"),
        byLeagueEdges = byLeagueEdges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.ExpertPicks
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("byLeagueEdges")
      ByLeagueEdge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.byLeagueEdges)
    }
  }

  object ByLeagueEdge : Adapter<PicksTabExpertPicksQuery.ByLeagueEdge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.ByLeagueEdge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the start of the object lets the fragment adapter see every field, including
      // ones skipped above. This only works because the element was read through the buffered
      // obj(true) wrapper.
      reader.rewind()
      // The fragment adapter reads its own fields from the same JSON object, so the edge has no
      // nested key for the fragment.
      val expertPickNodeFragment = ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.fromJson(reader, customScalarAdapters)
      return PicksTabExpertPicksQuery.ByLeagueEdge(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickNodeFragment = expertPickNodeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.ByLeagueEdge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight into the same object after __typename,
      // flattening it as in the response. They are not placed under a separate name.
      ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.toJson(writer, customScalarAdapters, value.expertPickNodeFragment)
    }
  }

  object FavoriteExpertsPicks : Adapter<PicksTabExpertPicksQuery.FavoriteExpertsPicks> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "totalCount", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.FavoriteExpertsPicks {
      var __typename: String? = null
      var totalCount: Int? = null
      var edges: List<PicksTabExpertPicksQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as byLeagueEdges: Edge.fromJson rewinds each element to
          // parse it twice.
          2 -> edges = Edge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksTabExpertPicksQuery.FavoriteExpertsPicks(
        __typename = __typename ?: missingField(reader, "__typename"),
        totalCount = totalCount ?: missingField(reader, "totalCount"),
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.FavoriteExpertsPicks
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("edges")
      Edge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PicksTabExpertPicksQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksTabExpertPicksQuery.Edge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same two-pass read as ByLeagueEdge: rewind the buffered object so the fragment adapter
      // parses it from the start.
      reader.rewind()
      val expertPickNodeFragment = ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.fromJson(reader, customScalarAdapters)
      return PicksTabExpertPicksQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickNodeFragment = expertPickNodeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksTabExpertPicksQuery.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields inline in the same object, matching the flattened read in
      // fromJson.
      ExpertPickNodeFragmentImpl_ResponseAdapter.ExpertPickNodeFragment.toJson(writer, customScalarAdapters, value.expertPickNodeFragment)
    }
  }
}
