/*
 * Reads the JSON response of PicksAndEventsForSelectedPoolPeriodQuery into its Kotlin model
 * classes and writes those models back out as JSON, with one Apollo Adapter object for each
 * selection level. Data reads commonEntry, which reads pool, which may in turn read an inline
 * fragment for either football pool type, and those read pool periods, rounds and tiebreaker
 * questions. Each fromJson loops over selectName to collect the fields it knows. Where a fragment
 * applies, it rewinds the same object and hands it to a fragment adapter, so any adapter that
 * rewinds must be entered through obj(true), which buffers the object. A required field that never
 * appears ends in missingField.
 */
package com.cydevia.picks.adapter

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
import com.cydevia.picks.PicksAndEventsForSelectedPoolPeriodQuery
import com.cydevia.picks.fragment.CommonPickingInfoImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter

/**
 * Keeps no mutable state: each nested adapter holds only a fixed list of names, so the same
 * objects serve every parse.
 */
object PicksAndEventsForSelectedPoolPeriodQuery_ResponseAdapter {

  object Data : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.Data> {
    /**
     * The position of a name in this list is the branch number in the when below, so reordering
     * the list without the branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "commonEntry"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.Data {
      var _commonEntry: PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry? = null
      // selectName returns the index of the next wanted name and skips the others; any other
      // result, such as the end of the object, leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because CommonEntry.fromJson rewinds within this object.
          0 -> _commonEntry = CommonEntry.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without commonEntry makes missingField throw instead of returning a Data.
      return PicksAndEventsForSelectedPoolPeriodQuery.Data(
          commonEntry = _commonEntry ?: missingField(reader, "commonEntry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.Data,
    ) {
      writer.name("commonEntry")
      CommonEntry.obj(true).toJson(writer, customScalarAdapters, value.commonEntry)
    }
  }

  /**
   * Reads an entry's typename and pool, then reads the CommonPickingInfo fragment from the same
   * buffered object.
   */
  object CommonEntry : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "pool"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry {
      var __typename: String? = null
      var _pool: PicksAndEventsForSelectedPoolPeriodQuery.Pool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // pool is also buffered, since Pool.fromJson rewinds once for each inline fragment that
          // matches.
          1 -> _pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // Called directly rather than through obj, because after rewind the reader is already inside
      // the entry object and the fragment adapter reads its own names from it.
      val commonPickingInfo = CommonPickingInfoImpl_ResponseAdapter.CommonPickingInfo.fromJson(reader, customScalarAdapters)
      // The fragment is read before these checks run, so a missing __typename or pool throws only
      // after CommonPickingInfo has been parsed.
      return PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry(
          __typename = __typename ?: missingField(reader, "__typename"),
          pool = _pool ?: missingField(reader, "pool"),
          commonPickingInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("pool")
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
      // The fragment's fields are written into the same object right after pool, under no key of
      // their own, so the output stays flat like the response.
      CommonPickingInfoImpl_ResponseAdapter.CommonPickingInfo.toJson(writer, customScalarAdapters, value.commonPickingInfo)
    }
  }

  /**
   * Reads the fields shared by every pool, then reads an inline fragment only when the typename
   * belongs to that fragment's type.
   */
  object Pool : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.Pool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.Pool {
      var __typename: String? = null
      var id: String? = null
      // These stay null unless the typename check below selects them.
      var onFootballPickemManagerPool: PicksAndEventsForSelectedPoolPeriodQuery.OnFootballPickemManagerPool? = null
      var onFootballSurvivorPool: PicksAndEventsForSelectedPoolPeriodQuery.OnFootballSurvivorPool? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val typename = __typename
      // __typename must be known before any fragment is chosen, so its absence fails here with an
      // IllegalStateException rather than through missingField.
      check(typename != null) {
        "__typename was not found"
      }

      // Each inline fragment matching the typename re-reads the object from the start
      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
          typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Read without obj because the rewound reader is already positioned inside the pool
        // object.
        onFootballPickemManagerPool =
            OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      }

      // The two checks are independent: typename FootballSurvivorPool fills only
      // onFootballSurvivorPool, and any typename not listed leaves both null while the Pool still
      // gets its id.
      if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables,
          typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onFootballSurvivorPool =
            OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }

      return PicksAndEventsForSelectedPoolPeriodQuery.Pool(
          __typename = typename,
          id = id ?: missingField(reader, "id"),
          onFootballPickemManagerPool = onFootballPickemManagerPool,
          onFootballSurvivorPool = onFootballSurvivorPool,
      )
    }


    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.Pool,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // A null fragment writes nothing, so a Pool with both null serializes to just __typename and
      // id; a present one adds its fields flat to the same object.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
      }
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  /**
   * Both fields are nullable, so a missing key leaves its value null instead of throwing.
   */
  object OnFootballPickemManagerPool :
      Adapter<PicksAndEventsForSelectedPoolPeriodQuery.OnFootballPickemManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "entryTiebreakerQuestions",
        "poolPeriod"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.OnFootballPickemManagerPool {
      var _entryTiebreakerQuestions:
          List<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion>? = null
      var _poolPeriod: PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but each element is a non-null question read without
          // buffering, since EntryTiebreakerQuestion never rewinds.
          0 -> _entryTiebreakerQuestions =
              EntryTiebreakerQuestion.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Buffered because PoolPeriod.fromJson rewinds for the CommonPoolPeriod fragment.
          1 -> _poolPeriod = PoolPeriod.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PicksAndEventsForSelectedPoolPeriodQuery.OnFootballPickemManagerPool(
          entryTiebreakerQuestions = _entryTiebreakerQuestions,
          poolPeriod = _poolPeriod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.OnFootballPickemManagerPool,
    ) {
      // nullable() writes an explicit JSON null for a null value, so both keys always appear in
      // the output.
      writer.name("entryTiebreakerQuestions")
      EntryTiebreakerQuestion.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.entryTiebreakerQuestions)
      writer.name("poolPeriod")
      PoolPeriod.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.poolPeriod)
    }
  }

  /**
   * Unlike the pick'em branch, this one has a required field: poolPeriods must be present, while
   * poolPeriod and poolRound may be null.
   */
  object OnFootballSurvivorPool :
      Adapter<PicksAndEventsForSelectedPoolPeriodQuery.OnFootballSurvivorPool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "poolPeriod",
        "poolPeriods",
        "poolRound"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.OnFootballSurvivorPool {
      var _poolPeriod: PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1? = null
      var _poolPeriods: List<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod2>? = null
      var _poolRound: PicksAndEventsForSelectedPoolPeriodQuery.PoolRound? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _poolPeriod = PoolPeriod1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A non-null list of buffered PoolPeriod2 entries; if the key is absent, missingField
          // below throws.
          1 -> _poolPeriods = PoolPeriod2.obj(true).list().fromJson(reader, customScalarAdapters)
          // PoolRound reads only id and never rewinds, so obj() without buffering is enough.
          2 -> _poolRound = PoolRound.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksAndEventsForSelectedPoolPeriodQuery.OnFootballSurvivorPool(
          poolPeriod = _poolPeriod,
          poolPeriods = _poolPeriods ?: missingField(reader, "poolPeriods"),
          poolRound = _poolRound
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.OnFootballSurvivorPool,
    ) {
      writer.name("poolPeriod")
      PoolPeriod1.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.poolPeriod)
      writer.name("poolPeriods")
      PoolPeriod2.obj(true).list().toJson(writer, customScalarAdapters,
          value.poolPeriods)
      writer.name("poolRound")
      PoolRound.obj().nullable().toJson(writer, customScalarAdapters,
          value.poolRound)
    }
  }

  /**
   * Keeps only __typename itself and takes everything else about the period from the
   * CommonPoolPeriod fragment.
   */
  object PoolPeriod : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Relies on the buffering set up by PoolPeriod.obj(true) in OnFootballPickemManagerPool; a
      // plain streaming reader cannot go back to the start of the object.
      reader.rewind()
      val commonPoolPeriod = CommonPoolPeriodImpl_ResponseAdapter.CommonPoolPeriod.fromJson(reader, customScalarAdapters)
      return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod(
          __typename = __typename ?: missingField(reader, "__typename"),
          commonPoolPeriod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object after __typename.
      CommonPoolPeriodImpl_ResponseAdapter.CommonPoolPeriod.toJson(writer, customScalarAdapters, value.commonPoolPeriod)
    }
  }

  /**
   * Reads a single required id; JSON key order does not matter because selectName matches by name.
   */
  object PoolRound : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.PoolRound> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.PoolRound {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksAndEventsForSelectedPoolPeriodQuery.PoolRound(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.PoolRound,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same pattern as PoolPeriod, but the rest of the single survivor poolPeriod comes from the
   * CommonSurvivorPoolPeriod fragment.
   */
  object PoolPeriod1 : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Depends on PoolPeriod1.obj(true) in OnFootballSurvivorPool for buffering.
      reader.rewind()
      val commonSurvivorPoolPeriod = CommonSurvivorPoolPeriodImpl_ResponseAdapter.CommonSurvivorPoolPeriod.fromJson(reader, customScalarAdapters)
      return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1(
          __typename = __typename ?: missingField(reader, "__typename"),
          commonSurvivorPoolPeriod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same object.
      CommonSurvivorPoolPeriodImpl_ResponseAdapter.CommonSurvivorPoolPeriod.toJson(writer, customScalarAdapters, value.commonSurvivorPoolPeriod)
    }
  }

  /**
   * Applied to each element of poolPeriods, so every list entry is buffered and rewound separately
   * before CommonSurvivorPoolPeriodLabels reads it.
   */
  object PoolPeriod2 : Adapter<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each entry is rewound on its own, so with three periods the fragment adapter runs three
      // times, once for each buffered object.
      reader.rewind()
      val commonSurvivorPoolPeriodLabels = CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter.CommonSurvivorPoolPeriodLabels.fromJson(reader, customScalarAdapters)
      return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod2(
          __typename = __typename ?: missingField(reader, "__typename"),
          commonSurvivorPoolPeriodLabels
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter.CommonSurvivorPoolPeriodLabels.toJson(writer, customScalarAdapters, value.commonSurvivorPoolPeriodLabels)
    }
  }

  /**
   * Reads one question for each list element, with only a required id; a question without id makes
   * the whole list, and so the enclosing pool, fail to parse.
   */
  object EntryTiebreakerQuestion :
      Adapter<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion,
    ) {
      // Writes only id; the obj() wrapper used by the list opens and closes each element's object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

}
