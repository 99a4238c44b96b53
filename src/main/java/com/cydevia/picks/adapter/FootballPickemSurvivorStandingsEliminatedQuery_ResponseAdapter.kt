/*
 * Converts the JSON response of the FootballPickemSurvivorStandingsEliminatedQuery into its Kotlin
 * model objects and writes those objects back to JSON. Parsing starts at Data and moves down
 * through commonPool, the football survivor pool fields, standings, eliminated entries and their
 * picks, with one adapter object per nested model. Several adapters read `__typename` first and
 * then call `reader.rewind()` so that a second adapter can read the same JSON object again. Their
 * callers therefore wrap them with `obj(true)`, which buffers the object so it can be rewound.
 * Each `RESPONSE_NAMES` list must stay in step with the index branches of its `when`.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.FootballPickemSurvivorStandingsEliminatedQuery
import com.cydevia.picks.fragment.CommonPoolRoundImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorEntryImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPickImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter

object FootballPickemSurvivorStandingsEliminatedQuery_ResponseAdapter {
  /**
   * Top-level adapter, and the entry point for parsing the whole response.
   */
  object Data : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.Data {
      var _commonPool: FootballPickemSurvivorStandingsEliminatedQuery.CommonPool? = null

      // Keys may arrive in any order. `selectName` returns the key's index in RESPONSE_NAMES, and
      // any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered (`obj(true)`) because CommonPool.fromJson rewinds the reader to parse the
          // inline fragment a second time.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appeared, `missingField` throws, so a response without commonPool fails
      // instead of producing a null.
      return FootballPickemSurvivorStandingsEliminatedQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool"),
      )
    }

    /**
     * Writes only the `commonPool` key. The wrapper must use the same buffered flag on both the
     * read and write side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.Data) {
      writer.name("commonPool")
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }

    /**
     * The positions here are the numbers matched in fromJson. Reordering this list without
     * renumbering the branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonPool")
  }

  /**
   * Reads the pool's `__typename` and `id`. When the type matches, it re-reads the same object as
   * the OnFootballSurvivorPool inline fragment.
   */
  object CommonPool : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.CommonPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.CommonPool {
      var __typename: String? = null
      var id: String? = null
      var onFootballSurvivorPool: FootballPickemSurvivorStandingsEliminatedQuery.OnFootballSurvivorPool? = null

      // Only `__typename` and `id` are selected at this level. The fragment's other fields are
      // left for the second pass after rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing `__typename` throws IllegalStateException here, before any type check is
      // attempted.
      check(__typename != null) {
        "__typename was not found"
      }
      // Decides whether the inline fragment applies to this object's `__typename`. The check also
      // takes the false variables and the deferred fragment identifiers from customScalarAdapters.
      if (possibleTypes("FootballSurvivorPool").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )) {
        // Rewinding restarts at the object's first key, so OnFootballSurvivorPool sees `id` and
        // its own fields even though this loop has already consumed them.
        reader.rewind()
        onFootballSurvivorPool = OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }

      // Example: `{"__typename":"FootballSurvivorPool","id":"p1",…}` fills all three fields. With
      // any `__typename` that fails the check, onFootballSurvivorPool stays null while `id` is
      // still required.
      return FootballPickemSurvivorStandingsEliminatedQuery.CommonPool(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        onFootballSurvivorPool = onFootballSurvivorPool,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // The fragment has no key of its own. Its fields are written directly into the same JSON
      // object, after `__typename` and `id`.
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }

  /**
   * Fields of the pool that only exist when it is a FootballSurvivorPool. All six are required.
   */
  object OnFootballSurvivorPool : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.OnFootballSurvivorPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.OnFootballSurvivorPool {
      var id: String? = null
      var isUsingSpread: Boolean? = null
      var standings: FootballPickemSurvivorStandingsEliminatedQuery.Standings? = null
      var poolRounds: List<FootballPickemSurvivorStandingsEliminatedQuery.PoolRound>? = null
      var poolPeriods: List<FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod>? = null
      var mulliganStats: FootballPickemSurvivorStandingsEliminatedQuery.MulliganStats? = null

      // Runs over the rewound reader, so `id` is read again here for this model.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isUsingSpread = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered, because Standings and the Eliminated adapter inside it never rewind at
          // their own level.
          2 -> standings = Standings.obj().fromJson(reader, customScalarAdapters)
          // Each list element is buffered, because PoolRound.fromJson rewinds to hand the same
          // element to the CommonPoolRound fragment adapter.
          3 -> poolRounds = PoolRound.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> poolPeriods = PoolPeriod.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> mulliganStats = MulliganStats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any field absent from the JSON throws through `missingField`. An empty JSON list is still
      // accepted for poolRounds or poolPeriods.
      return FootballPickemSurvivorStandingsEliminatedQuery.OnFootballSurvivorPool(
        id = id ?: missingField(reader, "id"),
        isUsingSpread = isUsingSpread ?: missingField(reader, "isUsingSpread"),
        standings = standings ?: missingField(reader, "standings"),
        poolRounds = poolRounds ?: missingField(reader, "poolRounds"),
        poolPeriods = poolPeriods ?: missingField(reader, "poolPeriods"),
        mulliganStats = mulliganStats ?: missingField(reader, "mulliganStats"),
      )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, using the same wrapper and buffering as
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.OnFootballSurvivorPool) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("isUsingSpread")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUsingSpread)

      writer.name("standings")
      Standings.obj().toJson(writer, customScalarAdapters, value.standings)

      writer.name("poolRounds")
      PoolRound.obj(true).list().toJson(writer, customScalarAdapters, value.poolRounds)

      writer.name("poolPeriods")
      PoolPeriod.obj(true).list().toJson(writer, customScalarAdapters, value.poolPeriods)

      writer.name("mulliganStats")
      MulliganStats.obj().toJson(writer, customScalarAdapters, value.mulliganStats)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "isUsingSpread", "standings", "poolRounds", "poolPeriods", "mulliganStats")
  }

  /**
   * A pool round is its `__typename` plus the CommonPoolRound fragment, which is parsed from the
   * same JSON object.
   */
  object PoolRound : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.PoolRound> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.PoolRound {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would start after the keys already consumed and
      // would miss them.
      reader.rewind()
      val _fragmentCommonPoolRound = CommonPoolRoundImpl_ResponseAdapter.CommonPoolRound.fromJson(reader, customScalarAdapters)

      // `__typename` is still required even though it was read before the rewind.
      return FootballPickemSurvivorStandingsEliminatedQuery.PoolRound(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPoolRound = _fragmentCommonPoolRound
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.PoolRound) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the object already opened by the list adapter, next to
      // `__typename`.
      CommonPoolRoundImpl_ResponseAdapter.CommonPoolRound.toJson(writer, customScalarAdapters, value.commonPoolRound)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same two-pass pattern as PoolRound, but delegating to the CommonSurvivorStandingsPoolPeriod
   * fragment adapter.
   */
  object PoolPeriod : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the period's keys from the start of the object.
      reader.rewind()
      val _fragmentCommonSurvivorStandingsPoolPeriod = CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter.CommonSurvivorStandingsPoolPeriod.fromJson(reader, customScalarAdapters)

      return FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonSurvivorStandingsPoolPeriod = _fragmentCommonSurvivorStandingsPoolPeriod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the same JSON object after `__typename`.
      CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter.CommonSurvivorStandingsPoolPeriod.toJson(writer, customScalarAdapters, value.commonSurvivorStandingsPoolPeriod)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Holds a single required integer. For example, `{"maxAllowed":2}` becomes
   * MulliganStats(maxAllowed = 2).
   */
  object MulliganStats : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.MulliganStats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.MulliganStats {
      var maxAllowed: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a JSON number. A missing key reaches `missingField` below and throws.
          0 -> maxAllowed = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorStandingsEliminatedQuery.MulliganStats(
        maxAllowed = maxAllowed ?: missingField(reader, "maxAllowed"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.MulliganStats) {
      writer.name("maxAllowed")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxAllowed)
    }

    val RESPONSE_NAMES: List<String> = listOf("maxAllowed")
  }

  /**
   * Wraps the list of eliminated entries. It reads no `__typename` and never rewinds, which is why
   * callers use plain `obj()`.
   */
  object Standings : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.Standings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.Standings {
      var eliminated: List<FootballPickemSurvivorStandingsEliminatedQuery.Eliminated>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Element wrappers are unbuffered because Eliminated reads its keys in a single pass.
          0 -> eliminated = Eliminated.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorStandingsEliminatedQuery.Standings(
        eliminated = eliminated ?: missingField(reader, "eliminated"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.Standings) {
      writer.name("eliminated")
      Eliminated.obj().list().toJson(writer, customScalarAdapters, value.eliminated)
    }

    val RESPONSE_NAMES: List<String> = listOf("eliminated")
  }

  /**
   * One eliminated entry: the list of its picks and the entry itself. Both are required.
   */
  object Eliminated : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.Eliminated> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.Eliminated {
      var picks: List<FootballPickemSurvivorStandingsEliminatedQuery.Pick>? = null
      var entry: FootballPickemSurvivorStandingsEliminatedQuery.Entry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each pick is buffered because Pick.fromJson rewinds to re-read the element for the
          // CommonSurvivorPick fragment.
          0 -> picks = Pick.obj(true).list().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason: Entry.fromJson rewinds to re-read the object for
          // CommonSurvivorEntry.
          1 -> entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorStandingsEliminatedQuery.Eliminated(
        picks = picks ?: missingField(reader, "picks"),
        entry = entry ?: missingField(reader, "entry"),
      )
    }

    /**
     * toJson uses the same `obj(true)` wrappers as fromJson, so both directions treat these
     * objects the same way.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.Eliminated) {
      writer.name("picks")
      Pick.obj(true).list().toJson(writer, customScalarAdapters, value.picks)

      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
    }

    val RESPONSE_NAMES: List<String> = listOf("picks", "entry")
  }

  /**
   * Pairs the pick's `__typename` with the CommonSurvivorPick fragment read from the same object.
   */
  object Pick : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.Pick> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.Pick {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered pick object so the fragment adapter sees every key.
      reader.rewind()
      val _fragmentCommonSurvivorPick = CommonSurvivorPickImpl_ResponseAdapter.CommonSurvivorPick.fromJson(reader, customScalarAdapters)

      return FootballPickemSurvivorStandingsEliminatedQuery.Pick(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonSurvivorPick = _fragmentCommonSurvivorPick
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.Pick) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields share the JSON object with `__typename`. No extra key is written for
      // the fragment.
      CommonSurvivorPickImpl_ResponseAdapter.CommonSurvivorPick.toJson(writer, customScalarAdapters, value.commonSurvivorPick)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs the entry's `__typename` with the CommonSurvivorEntry fragment read from the same
   * object.
   */
  object Entry : Adapter<FootballPickemSurvivorStandingsEliminatedQuery.Entry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorStandingsEliminatedQuery.Entry {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding only works because Eliminated wraps Entry with `obj(true)`. An unbuffered
      // wrapper would leave nothing to rewind to.
      reader.rewind()
      val _fragmentCommonSurvivorEntry = CommonSurvivorEntryImpl_ResponseAdapter.CommonSurvivorEntry.fromJson(reader, customScalarAdapters)

      return FootballPickemSurvivorStandingsEliminatedQuery.Entry(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonSurvivorEntry = _fragmentCommonSurvivorEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorStandingsEliminatedQuery.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the entry object after `__typename`.
      CommonSurvivorEntryImpl_ResponseAdapter.CommonSurvivorEntry.toJson(writer, customScalarAdapters, value.commonSurvivorEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
