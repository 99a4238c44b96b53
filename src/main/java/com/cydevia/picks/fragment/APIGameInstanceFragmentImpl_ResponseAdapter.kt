/*
 * Converts a game-instance fragment between JSON and its Kotlin model by walking a tree of nested
 * objects. The top adapter reads uid, poolType and an optional current season. Each nested adapter
 * handles one level below it, in the chain season → segments → edge list → node → optional period
 * → optional tiebreaker question list. obj() wraps an adapter with the nested object's begin and
 * end, and list() and nullable() add array and null handling around it. Every fromJson collects
 * fields into local nullables in any arrival order, then builds the model and fails on any
 * required field left unset.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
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
import com.cydevia.picks.type.GamePoolTypeEnumType
import com.cydevia.picks.type.adapter.GamePoolTypeEnumType_ResponseAdapter

/**
 * Holds one stateless adapter object per level of the fragment, and the objects call each other by
 * name. Adding a field means updating the names list, the when branch, the constructor call and
 * toJson together.
 */
object APIGameInstanceFragmentImpl_ResponseAdapter {
  object APIGameInstanceFragment : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment> {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below must follow this order exactly.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "uid",
      "poolType",
      "currentSeason"
    )

    /**
     * Reads field names directly without beginning an object, so the caller must already have
     * entered the enclosing JSON object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment {
      // Each field starts as null, so after the loop a null means the key never appeared or, for
      // optional fields, was sent as JSON null.
      var __uid: String? = null
      var __poolType: GamePoolTypeEnumType? = null
      var __currentSeason: com.cydevia.picks.fragment.APIGameInstanceFragment.CurrentSeason?
          = null
      // selectName returns the index of the next key found in RESPONSE_NAMES and skips any other
      // key. It returns -1 once the object has no more names, which ends the loop. A repeated key
      // simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __poolType =
              GamePoolTypeEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj() enters and leaves the nested object around CurrentSeason, and nullable() passes
          // a JSON null through as a Kotlin null instead of failing.
          2 ->           __currentSeason = CurrentSeason.obj().nullable().fromJson(reader,
							customScalarAdapters)

          else -> break
        }
      }
      // missingField never returns, so a response without uid or poolType fails here. For example,
      // {"uid":"a"} with no poolType raises an error naming poolType, while an absent
      // currentSeason just yields null.
      return com.cydevia.picks.fragment.APIGameInstanceFragment(
        uid = __uid ?: missingField(reader, "uid"),
        poolType = __poolType ?: missingField(reader, "poolType"),
        currentSeason = __currentSeason
      )
    }

    /**
     * Writes only name/value pairs and no object start or end, mirroring fromJson, so the caller
     * owns the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment) {
      writer.name("uid") 
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
      writer.name("poolType")
      GamePoolTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.poolType)
      writer.name("currentSeason")
      // A null currentSeason is still written, as an explicit JSON null under its key.
      CurrentSeason.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Follows the same read-then-build pattern as the top adapter. challengePoolId is the one
   * optional field; the other three are required.
   */
  object CurrentSeason : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.CurrentSeason>
      {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "challengePoolId",
      "masterProductId",
      "segments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.CurrentSeason {
      var __id: String? = null
      var __challengePoolId: String? = null
      var __masterProductId: Int? = null
      var __segments: com.cydevia.picks.fragment.APIGameInstanceFragment.Segments? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, and an absent key also leaves null, so the
          // built model cannot tell the two cases apart.
          1 -> __challengePoolId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __masterProductId = IntAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() here, so segments must be a real object. A JSON null fails
          // during reading, and a missing key fails below at missingField.
          3 -> __segments = Segments.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIGameInstanceFragment.CurrentSeason(
        id = __id ?: missingField(reader, "id"),
        challengePoolId = __challengePoolId,
        masterProductId = __masterProductId ?: missingField(reader, "masterProductId"),
        segments = __segments ?: missingField(reader, "segments")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.CurrentSeason) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("challengePoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.challengePoolId)
      writer.name("masterProductId")
      IntAdapter.toJson(writer, customScalarAdapters, value.masterProductId)
      writer.name("segments")
      Segments.obj().toJson(writer, customScalarAdapters, value.segments)
    }
  }

  /**
   * Gives the edges list its own object level, matching the nesting of the JSON.
   */
  object Segments : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.Segments> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.Segments {
      var __edges: List<com.cydevia.picks.fragment.APIGameInstanceFragment.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies Edge, inside obj(), to each element in order. An
          // empty array gives an empty list, which still counts as present.
          0 ->           __edges = Edge.obj().list().fromJson(reader,
							customScalarAdapters)

          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIGameInstanceFragment.Segments(
        edges = __edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.Segments) {
      writer.name("edges")
      // Writes every edge back as one array in list order.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Each edge carries exactly one required node.
   */
  object Edge : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.Edge {
      var __node: com.cydevia.picks.fragment.APIGameInstanceFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIGameInstanceFragment.Edge(
        node = __node ?: missingField(reader, "node")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * The only field of Node is optional.
   */
  object Node : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "period"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.Node {
      var __period: com.cydevia.picks.fragment.APIGameInstanceFragment.Period? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A node whose period is null or absent still builds, with period set to null.
          0 -> __period =
              Period.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIGameInstanceFragment.Node(
        period = __period
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.Node) {
      writer.name("period")
      Period.obj().nullable().toJson(writer, customScalarAdapters, value.period)
    }
  }

  /**
   * Period has a required id and an optional list of tiebreaker questions.
   */
  object Period : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.Period> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "tiebreakerQuestions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.Period {
      var __id: String? = null
      var __tiebreakerQuestions:
          List<com.cydevia.picks.fragment.APIGameInstanceFragment.TiebreakerQuestion>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The order of wrappers matters. nullable() is outermost, so the whole array may be
          // null, but each element inside must be a non-null object.
          1 ->           __tiebreakerQuestions = TiebreakerQuestion.obj().list().nullable().fromJson(reader,
							customScalarAdapters)

          else -> break
        }
      }
      // An absent or null tiebreakerQuestions yields null rather than an empty list, so the two
      // cases stay distinct in the model.
      return com.cydevia.picks.fragment.APIGameInstanceFragment.Period(
        id = __id ?: missingField(reader, "id"),
        tiebreakerQuestions = __tiebreakerQuestions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.Period) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tiebreakerQuestions")
      // A null list is written as JSON null and an empty one as an empty array, so toJson
      // reproduces what fromJson read.
      TiebreakerQuestion.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.tiebreakerQuestions)
    }
  }

  /**
   * The leaf of the tree is a single required string id.
   */
  object TiebreakerQuestion : Adapter<com.cydevia.picks.fragment.APIGameInstanceFragment.TiebreakerQuestion> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIGameInstanceFragment.TiebreakerQuestion {
      var __id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A question object without an id fails here. The error propagates up through every outer
      // fromJson and aborts reading of the whole fragment.
      return com.cydevia.picks.fragment.APIGameInstanceFragment.TiebreakerQuestion(
        id = __id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        com.cydevia.picks.fragment.APIGameInstanceFragment.TiebreakerQuestion) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
