/*
 * Converts the JSON response of the football survivor active-standings query into its Kotlin model
 * and back, with one adapter object per selected object type. Reading starts at Data, which passes
 * the commonPool object to CommonPool. CommonPool reads the typename and id, and when the type is
 * FootballSurvivorPool it rewinds and reads the same object again through OnFootballSurvivorPool.
 * That adapter fans out to Standings, Active, Pick, Entry, PoolRound, PoolPeriod and
 * MulliganStats. Pick, Entry, PoolRound and PoolPeriod read only their typename, then rewind so a
 * shared fragment adapter reads the whole object; each rewind needs the object buffered by
 * obj(true). Writing walks the same tree in the same field order.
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
import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.fragment.CommonPoolRoundImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorEntryImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPickImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter

/**
 * Groups the adapters. Each nested object holds no state except its constant RESPONSE_NAMES list,
 * so one instance serves every read and write.
 */
object FootballPickemSurvivorActiveStandingsQuery_ResponseAdapter {

  object Data : Adapter<FootballPickemSurvivorActiveStandingsQuery.Data> {

    /**
     * A name's position in this list is the index selectName returns, so the when branches must
     * follow the same order; here 0 means commonPool.
     */
    val RESPONSE_NAMES = listOf("commonPool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.Data {
      // Stays null until the field is matched; a null after the loop means the response had no
      // commonPool.
      var _commonPool: FootballPickemSurvivorActiveStandingsQuery.CommonPool? = null

      // Fields are matched until selectName returns an index that no branch handles, which ends
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole pool object so CommonPool can call rewind on it; without
          // buffering, the second pass for the inline fragment could not restart at the object's
          // start.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws instead of returning, so Data is never built without a pool.
      return FootballPickemSurvivorActiveStandingsQuery.Data(commonPool = _commonPool ?: missingField(reader, "commonPool"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.Data) {
      writer.name("commonPool")
      // Uses the same buffered wrapper as reading, so the field layout written matches the layout
      // read.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  object CommonPool : Adapter<FootballPickemSurvivorActiveStandingsQuery.CommonPool> {

    /**
     * Only the two fields shared by every pool type are matched on the first pass; the
     * FootballSurvivorPool fields are left for the second pass.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.CommonPool {
      var _commonPool__typename: String? = null
      // Stays null for any typename other than FootballSurvivorPool, which is how callers tell the
      // pool types apart.
      var _commonPool_onFootballSurvivorPool: FootballPickemSurvivorActiveStandingsQuery.OnFootballSurvivorPool? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _commonPool__typename = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          else -> break
        }
      }

      // The typename must be known before the fragment check. An object without __typename fails
      // here with IllegalStateException, before id is checked.
      val typeName = _commonPool__typename ?: throw IllegalStateException("__typename was not found")
      // The inline fragment is only read again when the typename matches it
      if (possibleTypes("FootballSurvivorPool").evaluate(
          customScalarAdapters.falseVariables,
          typeName,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        // Example: for {"__typename":"FootballSurvivorPool","id":"p1",...} the first pass stores
        // the typename and "p1", the check passes, and rewind returns to the object's start so
        // OnFootballSurvivorPool reads id again along with isUsingSpread, standings and the rest.
        reader.rewind()
        _commonPool_onFootballSurvivorPool = OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }
      // Arguments are positional: typename, id, then the fragment, which may be null.
      return FootballPickemSurvivorActiveStandingsQuery.CommonPool(
        typeName,
        _id ?: missingField(reader, "id"),
        _commonPool_onFootballSurvivorPool
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // The fragment's fields are written into the same JSON object after __typename and id,
      // without a key of their own, mirroring how they were read from that object.
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  object OnFootballSurvivorPool : Adapter<FootballPickemSurvivorActiveStandingsQuery.OnFootballSurvivorPool> {

    /**
     * All six fields are required; any one that is absent makes missingField throw when the object
     * is built.
     */
    val RESPONSE_NAMES = listOf("id", "isUsingSpread", "standings", "poolRounds", "poolPeriods", "mulliganStats")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.OnFootballSurvivorPool {
      var _id: String? = null
      var _isUsingSpread: Boolean? = null
      var _standings: FootballPickemSurvivorActiveStandingsQuery.Standings? = null
      var _poolRounds: List<FootballPickemSurvivorActiveStandingsQuery.PoolRound>? = null
      var _poolPeriods: List<FootballPickemSurvivorActiveStandingsQuery.PoolPeriod>? = null
      var _mulliganStats: FootballPickemSurvivorActiveStandingsQuery.MulliganStats? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          1 -> _isUsingSpread = BooleanAdapter.fromJson(reader, customScalarAdapters) // kotlin.Boolean
          // Standings and MulliganStats never rewind, so the unbuffered obj() is enough for them.
          2 -> _standings = Standings.obj().fromJson(reader, customScalarAdapters)
          // PoolRound and PoolPeriod rewind inside fromJson, so list() must wrap an obj(true)
          // adapter and each array element gets buffered on its own.
          3 -> _poolRounds = PoolRound.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> _poolPeriods = PoolPeriod.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> _mulliganStats = MulliganStats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorActiveStandingsQuery.OnFootballSurvivorPool(
        id = _id ?: missingField(reader, "id"),
        isUsingSpread = _isUsingSpread ?: missingField(reader, "isUsingSpread"),
        standings = _standings ?: missingField(reader, "standings"),
        poolRounds = _poolRounds ?: missingField(reader, "poolRounds"),
        poolPeriods = _poolPeriods ?: missingField(reader, "poolPeriods"),
        mulliganStats = _mulliganStats ?: missingField(reader, "mulliganStats")
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, using the same wrappers as fromJson so each
     * nested value round-trips.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.OnFootballSurvivorPool) {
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
  }

  object Standings : Adapter<FootballPickemSurvivorActiveStandingsQuery.Standings> {

    val RESPONSE_NAMES = listOf("active")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.Standings {
      var _active: List<FootballPickemSurvivorActiveStandingsQuery.Active>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element becomes one Active, which reads straight through and needs no
          // buffering. An empty array gives an empty list, which is not null and so is not
          // reported as missing.
          0 -> _active = Active.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorActiveStandingsQuery.Standings(active = _active ?: missingField(reader, "active"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.Standings) {
      writer.name("active")
      Active.obj().list().toJson(writer, customScalarAdapters, value.active)
    }
  }

  /**
   * One row of active standings: an entry together with its list of picks. Both fields are
   * required.
   */
  object Active : Adapter<FootballPickemSurvivorActiveStandingsQuery.Active> {

    val RESPONSE_NAMES = listOf("picks", "entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.Active {
      var _picks: List<FootballPickemSurvivorActiveStandingsQuery.Pick>? = null
      var _entry: FootballPickemSurvivorActiveStandingsQuery.Entry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Pick and Entry both rewind inside their fromJson, so each must be buffered with
          // obj(true).
          0 -> _picks = Pick.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemSurvivorActiveStandingsQuery.Active(
        picks = _picks ?: missingField(reader, "picks"),
        entry = _entry ?: missingField(reader, "entry")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.Active) {
      writer.name("picks")
      Pick.obj(true).list().toJson(writer, customScalarAdapters, value.picks)

      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
    }
  }

  /**
   * Keeps only the typename itself; every other pick field comes from the shared survivor-pick
   * fragment adapter.
   */
  object Pick : Adapter<FootballPickemSurvivorActiveStandingsQuery.Pick> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.Pick {
      var _pick__typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pick__typename = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()

      // The fragment adapter reads the rewound object from its start, so it sees __typename again
      // along with the fields it selects.
      val pick = CommonSurvivorPickImpl_ResponseAdapter.CommonSurvivorPick.fromJson(reader, customScalarAdapters)

      // The __typename check runs only after the fragment has read the object, so a missing
      // typename fails at this point rather than in the loop.
      return FootballPickemSurvivorActiveStandingsQuery.Pick(_pick__typename ?: missingField(reader, "__typename"), pick)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.Pick) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same object after __typename, matching how the
      // read side shares one object between both adapters.
      CommonSurvivorPickImpl_ResponseAdapter.CommonSurvivorPick.toJson(writer, customScalarAdapters, value.commonSurvivorPick)
    }
  }

  object Entry : Adapter<FootballPickemSurvivorActiveStandingsQuery.Entry> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.Entry {
      var _entry__typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entry__typename = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          else -> break
        }
      }
      // Same pattern as Pick: without the rewind the entry fragment adapter would start where the
      // typename loop stopped instead of at the object's first field.
      reader.rewind()

      val entry = CommonSurvivorEntryImpl_ResponseAdapter.CommonSurvivorEntry.fromJson(reader, customScalarAdapters)

      // As in Pick, the typename is checked only after the fragment has been read.
      return FootballPickemSurvivorActiveStandingsQuery.Entry(_entry__typename ?: missingField(reader, "__typename"), entry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The entry fragment writes its fields directly into this object after __typename.
      CommonSurvivorEntryImpl_ResponseAdapter.CommonSurvivorEntry.toJson(writer, customScalarAdapters, value.commonSurvivorEntry)
    }
  }

  object PoolRound : Adapter<FootballPickemSurvivorActiveStandingsQuery.PoolRound> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.PoolRound {
      var _poolRound__typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _poolRound__typename = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          else -> break
        }
      }
      // Rewinds the buffered round object so the shared pool-round fragment adapter can read all
      // of its fields from the start.
      reader.rewind()

      val commonPoolRound = CommonPoolRoundImpl_ResponseAdapter.CommonPoolRound.fromJson(reader, customScalarAdapters)

      // Built from the typename and the fragment value; a missing __typename throws only after the
      // fragment has been read.
      return FootballPickemSurvivorActiveStandingsQuery.PoolRound(_poolRound__typename ?: missingField(reader, "__typename"), commonPoolRound)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.PoolRound) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonPoolRoundImpl_ResponseAdapter.CommonPoolRound.toJson(writer, customScalarAdapters, value.commonPoolRound)
    }
  }

  object PoolPeriod : Adapter<FootballPickemSurvivorActiveStandingsQuery.PoolPeriod> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.PoolPeriod {
      var _poolPeriod__typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _poolPeriod__typename = StringAdapter.fromJson(reader, customScalarAdapters) // kotlin.String
          else -> break
        }
      }
      // Rewinds the buffered period object so the shared standings pool-period fragment reads it
      // from the start.
      reader.rewind()

      val commonSurvivorStandingsPoolPeriod = CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter.CommonSurvivorStandingsPoolPeriod.fromJson(reader, customScalarAdapters)

      // As in the other fragment holders, the typename check follows the fragment read.
      return FootballPickemSurvivorActiveStandingsQuery.PoolPeriod(_poolPeriod__typename ?: missingField(reader, "__typename"), commonSurvivorStandingsPoolPeriod)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.PoolPeriod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonSurvivorStandingsPoolPeriodImpl_ResponseAdapter.CommonSurvivorStandingsPoolPeriod.toJson(writer, customScalarAdapters, value.commonSurvivorStandingsPoolPeriod)
    }
  }

  object MulliganStats : Adapter<FootballPickemSurvivorActiveStandingsQuery.MulliganStats> {

    /**
     * maxAllowed has no default: a response without it throws instead of falling back to zero.
     */
    val RESPONSE_NAMES = listOf("maxAllowed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSurvivorActiveStandingsQuery.MulliganStats {
      var _maxAllowed: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads the value as a JSON number into a Kotlin Int.
          0 -> _maxAllowed = IntAdapter.fromJson(reader, customScalarAdapters) // kotlin.Int
          else -> break
        }
      }

      return FootballPickemSurvivorActiveStandingsQuery.MulliganStats(maxAllowed = _maxAllowed ?: missingField(reader, "maxAllowed"))
    }

    /**
     * Writes the single field under the same name it is read from, so the object round-trips.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemSurvivorActiveStandingsQuery.MulliganStats) {
      writer.name("maxAllowed")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxAllowed)
    }
  }
}
