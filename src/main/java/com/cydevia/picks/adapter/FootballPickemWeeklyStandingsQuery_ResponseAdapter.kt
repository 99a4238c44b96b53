/*
 * Converts the JSON response of the weekly standings query to and from its Kotlin model, with one
 * stateless adapter object per selection set. Reading starts at Data and goes down through
 * commonPool and the manager-pool inline fragment, then into pool settings, pool periods and the
 * weekly ranked entries, ending at each pick and tiebreaker answer. Each fromJson collects wanted
 * keys with selectName into local nullable vars, then builds the model, and missingField throws
 * for any required field that never arrived. Adapters that call rewind are reached through
 * obj(true), which buffers the object so it can be read twice. Each toJson mirrors its reader and
 * writes keys in RESPONSE_NAMES order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.fragment.CommonPoolEventImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonStandingsPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.StandingsDisplayStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.StandingsPickStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.StandingsTrendingStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.WeightingOptionOPMEnumType_ResponseAdapter

/**
 * The suppressed warnings cover the underscore-prefixed locals and properties and the explicit
 * type arguments used by every adapter below.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName")
/**
 * Holds no mutable state, so each nested adapter object can be reused for any number of reads and
 * writes.
 */
public object FootballPickemWeeklyStandingsQuery_ResponseAdapter {
  /**
   * Root adapter for the response data; its single field, commonPool, is required.
   */
  public object Data : Adapter<FootballPickemWeeklyStandingsQuery.Data> {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches must
     * follow the same order if a name is added or moved.
     */
    public val RESPONSE_NAMES: List<String> = listOf("commonPool")

    /**
     * No beginObject or endObject is called here; callers wrap these adapters with obj(), which
     * opens and closes the object around them, as every nested use in this file does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Data {
      // Stays null until the key is seen; if a key appears twice, the later value overwrites the
      // earlier one.
      var _commonPool: FootballPickemWeeklyStandingsQuery.CommonPool? = null

      // Each turn reads one wanted key; selectName skips keys not in the list and returns -1 at
      // the end of the object, which lands in the else branch and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the commonPool object because CommonPool.fromJson rewinds it to read
          // the inline fragment.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the commonPool key never appeared, missingField throws instead of a Data being
      // returned.
      return FootballPickemWeeklyStandingsQuery.Data(
          commonPool = _commonPool ?: missingField(reader, "commonPool")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Data,
    ) {
      // The key name is written before the value, and the obj wrapper adds the braces around
      // CommonPool's fields.
      writer.name("commonPool")
      CommonPool.obj(true).toJson(writer, customScalarAdapters,
          value.commonPool)
    }
  }

  /**
   * Reads __typename and id. Then, only when the typename matches, it reads the same buffered
   * object a second time through the manager-pool fragment adapter.
   */
  public object CommonPool : Adapter<FootballPickemWeeklyStandingsQuery.CommonPool> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.CommonPool {
      var __typename: String? = null
      var _id: String? = null
      // Stays null unless the typename test below passes.
      var onFootballPickemManagerPool: FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type test needs __typename, so it is required before anything else; check throws
      // IllegalStateException with this message when it is absent.
      check(__typename != null) {
        "__typename was not found"
      }
      // The condition holds only for the FootballPickemManagerPool typename. For example,
      // __typename "FootballPickemManagerPool" parses the fragment, while any other value leaves
      // it null and ignores the fragment's keys.
      if (possibleTypes("FootballPickemManagerPool").evaluate(
        customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null,
      )) {
        // After the loop the reader sits at the end of the object, so it must go back to the start
        // for the fragment adapter to see any keys; this works only on the buffered reader that
        // obj(true) supplies.
        reader.rewind()
        onFootballPickemManagerPool =
            OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      }
      // __typename!! cannot throw here because the check above already proved it set, while id is
      // still enforced through missingField.
      return FootballPickemWeeklyStandingsQuery.CommonPool(
        __typename = __typename!!,
        id = _id ?: missingField(reader, "id"),
        onFootballPickemManagerPool = onFootballPickemManagerPool
      )
    }

    /**
     * Writes the same shape fromJson reads: __typename and id, then the fragment's keys inside the
     * same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.CommonPool,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // A null fragment means the typename did not match on read, so none of its keys are written;
      // when present, OnFootballPickemManagerPool.toJson writes its own id into the object that
      // already holds id.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters,
            value.onFootballPickemManagerPool)
      }
    }
  }

  /**
   * Reads the fragment's fields from the rewound commonPool object; __typename is not listed, so
   * selectName skips it on this pass.
   */
  public object OnFootballPickemManagerPool :
      Adapter<FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isUsingSpread",
      "areGamesAvailable",
      "poolPeriods",
      "poolPeriod",
      "currentPoolPeriod",
      "poolSettings",
      "standings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool {
      var _id: String? = null
      var _isUsingSpread: Boolean? = null
      var _areGamesAvailable: Boolean? = null
      // poolPeriods, poolSettings and standings are required, while poolPeriod and
      // currentPoolPeriod may stay null.
      var _poolPeriods: List<FootballPickemWeeklyStandingsQuery.PoolPeriod>? = null
      var _poolPeriod: FootballPickemWeeklyStandingsQuery.PoolPeriod1? = null
      var _currentPoolPeriod: FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod? = null
      var _poolSettings: FootballPickemWeeklyStandingsQuery.PoolSettings? = null
      var _standings: FootballPickemWeeklyStandingsQuery.Standings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isUsingSpread = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _areGamesAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is buffered because PoolPeriod.fromJson rewinds it to hand the
          // element to the standings pool period fragment adapter.
          3 -> _poolPeriods = PoolPeriod.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // nullable() turns a JSON null into a null result instead of reading an object; no
          // buffering is needed because PoolPeriod1 itself does not rewind.
          4 -> _poolPeriod = PoolPeriod1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _currentPoolPeriod = CurrentPoolPeriod.obj().nullable().fromJson(
              reader, customScalarAdapters)
          6 -> _poolSettings = PoolSettings.obj().fromJson(reader, customScalarAdapters)
          7 -> _standings = Standings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Arguments are evaluated left to right, so when several required fields are absent, id is
      // the one missingField reports.
      return FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool(
        id = _id ?: missingField(reader, "id"),
        isUsingSpread = _isUsingSpread ?: missingField(reader, "isUsingSpread"),
        areGamesAvailable = _areGamesAvailable ?: missingField(reader, "areGamesAvailable"),
        poolPeriods = _poolPeriods ?: missingField(reader, "poolPeriods"),
        poolPeriod = _poolPeriod,
        currentPoolPeriod = _currentPoolPeriod,
        poolSettings = _poolSettings ?: missingField(reader, "poolSettings"),
        standings = _standings ?: missingField(reader, "standings")
      )
    }

    /**
     * Writes all eight keys in RESPONSE_NAMES order; the two nullable periods are written as
     * explicit JSON nulls rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isUsingSpread")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUsingSpread)
      writer.name("areGamesAvailable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.areGamesAvailable)
      writer.name("poolPeriods")
      // Uses the same obj(true) wrapper as fromJson, so each element's __typename and fragment
      // fields are written inside one element object.
      PoolPeriod.obj(true).list().toJson(writer, customScalarAdapters,
          value.poolPeriods)
      writer.name("poolPeriod")
      PoolPeriod1.obj().nullable().toJson(writer, customScalarAdapters,
          value.poolPeriod)
      writer.name("currentPoolPeriod")
      CurrentPoolPeriod.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentPoolPeriod)
      writer.name("poolSettings")
      PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)
      writer.name("standings")
      Standings.obj().toJson(writer, customScalarAdapters, value.standings)
    }
  }

  /**
   * Element adapter for poolPeriods: it matches only __typename itself and leaves every other key
   * to the standings pool period fragment adapter, which runs whatever the typename is.
   */
  public object PoolPeriod : Adapter<FootballPickemWeeklyStandingsQuery.PoolPeriod> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.PoolPeriod {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already consumed the element up to its end, so without this rewind the
      // fragment adapter would find no keys left to read.
      reader.rewind()
      val commonStandingsPoolPeriod =
          CommonStandingsPoolPeriodImpl_ResponseAdapter.CommonStandingsPoolPeriod.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment adapter has run, so an element without it
      // still gets a full fragment read before missingField throws.
      return FootballPickemWeeklyStandingsQuery.PoolPeriod(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonStandingsPoolPeriod = commonStandingsPoolPeriod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.PoolPeriod,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename inside the same element object opened by the obj(true)
      // wrapper.
      CommonStandingsPoolPeriodImpl_ResponseAdapter.CommonStandingsPoolPeriod.toJson(writer,
          customScalarAdapters, value.commonStandingsPoolPeriod)
    }
  }

  /**
   * Reads just the id of the current period; at the parent, the whole object may be null.
   */
  public object CurrentPoolPeriod : Adapter<FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for the singular poolPeriod field. Unlike PoolPeriod, it reads an id and a list of
   * pool events and uses no fragment itself.
   */
  public object PoolPeriod1 : Adapter<FootballPickemWeeklyStandingsQuery.PoolPeriod1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "poolEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.PoolPeriod1 {
      var _id: String? = null
      var _poolEvents: List<FootballPickemWeeklyStandingsQuery.PoolEvent>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Events are buffered one by one because PoolEvent.fromJson rewinds each of them. An
          // empty array gives an empty list, which counts as present.
          1 -> _poolEvents = PoolEvent.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.PoolPeriod1(
        id = _id ?: missingField(reader, "id"),
        poolEvents = _poolEvents ?: missingField(reader, "poolEvents")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.PoolPeriod1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("poolEvents")
      PoolEvent.obj(true).list().toJson(writer, customScalarAdapters,
          value.poolEvents)
    }
  }

  /**
   * Follows the PoolPeriod pattern: it reads __typename here and every other key through the
   * common pool event fragment adapter, with no typename condition.
   */
  public object PoolEvent : Adapter<FootballPickemWeeklyStandingsQuery.PoolEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.PoolEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same reason as in PoolPeriod: the reader is at the end of the element after the loop, and
      // the fragment adapter must start from its first key.
      reader.rewind()
      val commonPoolEvent = CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.fromJson(reader,
          customScalarAdapters)
      // A missing __typename is reported only after the fragment has been fully read.
      return FootballPickemWeeklyStandingsQuery.PoolEvent(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPoolEvent = commonPoolEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.PoolEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonPoolEventImpl_ResponseAdapter.CommonPoolEvent.toJson(writer, customScalarAdapters,
          value.commonPoolEvent)
    }
  }

  /**
   * Wraps the weekly standings. Both standings and weekly are required, and nothing from here down
   * is buffered, since no adapter below rewinds.
   */
  public object Standings : Adapter<FootballPickemWeeklyStandingsQuery.Standings> {
    public val RESPONSE_NAMES: List<String> = listOf("weekly")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Standings {
      var _weekly: FootballPickemWeeklyStandingsQuery.Weekly? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _weekly = Weekly.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Standings(
        weekly = _weekly ?: missingField(reader, "weekly")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Standings,
    ) {
      writer.name("weekly")
      Weekly.obj().toJson(writer, customScalarAdapters, value.weekly)
    }
  }

  public object Weekly : Adapter<FootballPickemWeeklyStandingsQuery.Weekly> {
    public val RESPONSE_NAMES: List<String> = listOf("rankedEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Weekly {
      var _rankedEntries: List<FootballPickemWeeklyStandingsQuery.RankedEntry>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // RankedEntry.obj() wraps each element without buffering; an empty rankedEntries array
          // yields an empty list rather than a missing field.
          0 -> _rankedEntries = RankedEntry.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Weekly(
        rankedEntries = _rankedEntries ?: missingField(reader, "rankedEntries")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Weekly,
    ) {
      writer.name("rankedEntries")
      RankedEntry.obj().list().toJson(writer, customScalarAdapters,
          value.rankedEntries)
    }
  }

  /**
   * One row of the weekly standings: three scores, the entry, its picks, an optional rank and the
   * tiebreaker answers.
   */
  public object RankedEntry : Adapter<FootballPickemWeeklyStandingsQuery.RankedEntry> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "periodScore",
      "score",
      "trendingScore",
      "entry",
      "picks",
      "rank",
      "tiebreakerAnswers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.RankedEntry {
      // Scores are read with DoubleAdapter, so an integer JSON number such as 12 becomes 12.0.
      var _periodScore: Double? = null
      var _score: Double? = null
      var _trendingScore: Double? = null
      var _entry: FootballPickemWeeklyStandingsQuery.Entry? = null
      var _picks: List<FootballPickemWeeklyStandingsQuery.Pick>? = null
      var _rank: FootballPickemWeeklyStandingsQuery.Rank? = null
      var _tiebreakerAnswers: List<FootballPickemWeeklyStandingsQuery.TiebreakerAnswer>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _periodScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _score = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trendingScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) is the same unbuffered wrapper as obj(); none of the nested adapters used
          // here rewind.
          3 -> _entry = Entry.obj(false).fromJson(reader, customScalarAdapters)
          4 -> _picks = Pick.obj(false).list().fromJson(reader,
              customScalarAdapters)
          // rank is the only nullable object in a row; a JSON null and an absent key both leave it
          // null.
          5 -> _rank = Rank.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _tiebreakerAnswers = TiebreakerAnswer.obj(false).list().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }

      // Only rank may be absent. A missing score is not defaulted to zero; it makes missingField
      // throw.
      return FootballPickemWeeklyStandingsQuery.RankedEntry(
        periodScore = _periodScore ?: missingField(reader, "periodScore"),
        score = _score ?: missingField(reader, "score"),
        trendingScore = _trendingScore ?: missingField(reader, "trendingScore"),
        entry = _entry ?: missingField(reader, "entry"),
        picks = _picks ?: missingField(reader, "picks"),
        rank = _rank,
        tiebreakerAnswers = _tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers")
      )
    }

    /**
     * rank is written as an explicit null when unset, so the key survives a write followed by a
     * read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.RankedEntry,
    ) {
      writer.name("periodScore")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.periodScore)
      writer.name("score")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("trendingScore")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.trendingScore)
      writer.name("entry")
      Entry.obj(false).toJson(writer, customScalarAdapters, value.entry)
      writer.name("picks")
      Pick.obj(false).list().toJson(writer, customScalarAdapters,
          value.picks)
      writer.name("rank")
      Rank.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.rank)
      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj(false).list().toJson(writer, customScalarAdapters,
          value.tiebreakerAnswers)
    }
  }

  /**
   * One pick slot within a ranked entry; pickInfo may be null, and the other three fields are
   * required.
   */
  public object Pick : Adapter<FootballPickemWeeklyStandingsQuery.Pick> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "cbsSlotId", "displayStatus",
        "pickInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Pick {
      var _id: String? = null
      var _cbsSlotId: Int? = null
      var _displayStatus: StandingsDisplayStatus? = null
      var _pickInfo: FootballPickemWeeklyStandingsQuery.PickInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads a non-null integer, unlike the NullableIntAdapter used for PickInfo's
          // ints.
          1 -> _cbsSlotId = IntAdapter.fromJson(reader, customScalarAdapters)
          // The same display status enum adapter also decodes TiebreakerAnswer.displayStatus.
          2 -> _displayStatus = StandingsDisplayStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _pickInfo = PickInfo.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Pick(
        id = _id ?: missingField(reader, "id"),
        cbsSlotId = _cbsSlotId ?: missingField(reader, "cbsSlotId"),
        displayStatus = _displayStatus ?: missingField(reader, "displayStatus"),
        pickInfo = _pickInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Pick,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cbsSlotId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsSlotId)
      writer.name("displayStatus")
      StandingsDisplayStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.displayStatus)
      writer.name("pickInfo")
      PickInfo.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.pickInfo)
    }
  }

  /**
   * Reads four required settings: id, the weights object, a list of sport type enums and a
   * games-per-period enum.
   */
  public object PoolSettings : Adapter<FootballPickemWeeklyStandingsQuery.PoolSettings> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "weights", "sportTypes",
        "gamesPerPeriod")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.PoolSettings {
      var _id: String? = null
      var _weights: FootballPickemWeeklyStandingsQuery.Weights? = null
      var _sportTypes: List<GameSportTypeEnumType>? = null
      var _gamesPerPeriod: GamesPerPeriodEnumType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _weights = Weights.obj().fromJson(reader, customScalarAdapters)
          // list() applies the enum adapter to each array element; an empty array is a valid
          // value, not a missing one.
          2 -> _sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader,
              customScalarAdapters)
          3 -> _gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.PoolSettings(
        id = _id ?: missingField(reader, "id"),
        weights = _weights ?: missingField(reader, "weights"),
        sportTypes = _sportTypes ?: missingField(reader, "sportTypes"),
        gamesPerPeriod = _gamesPerPeriod ?: missingField(reader, "gamesPerPeriod")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.PoolSettings,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("weights")
      Weights.obj().toJson(writer, customScalarAdapters, value.weights)
      writer.name("sportTypes")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.sportTypes)
      writer.name("gamesPerPeriod")
      GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.gamesPerPeriod)
    }
  }

  /**
   * Carries only the weighting option enum, which is required.
   */
  public object Weights : Adapter<FootballPickemWeeklyStandingsQuery.Weights> {
    public val RESPONSE_NAMES: List<String> = listOf("weightingOption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Weights {
      var _weightingOption: WeightingOptionOPMEnumType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _weightingOption = WeightingOptionOPMEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Weights(
        weightingOption = _weightingOption ?: missingField(reader, "weightingOption")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Weights,
    ) {
      writer.name("weightingOption")
      WeightingOptionOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.weightingOption)
    }
  }

  /**
   * Identifies the entry behind a ranked row; all three fields, the isMine flag included, are
   * required.
   */
  public object Entry : Adapter<FootballPickemWeeklyStandingsQuery.Entry> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "isMine", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Entry {
      var _name: String? = null
      var _isMine: Boolean? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Entry(
        name = _name ?: missingField(reader, "name"),
        isMine = _isMine ?: missingField(reader, "isMine"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Entry,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Once the rank object is present, both its fields are required; for example
   * {"formattedValue":"2nd","value":2} gives Rank(formattedValue = "2nd", value = 2).
   */
  public object Rank : Adapter<FootballPickemWeeklyStandingsQuery.Rank> {
    public val RESPONSE_NAMES: List<String> = listOf("formattedValue", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.Rank {
      var _formattedValue: String? = null
      var _value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.Rank(
        formattedValue = _formattedValue ?: missingField(reader, "formattedValue"),
        value = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.Rank,
    ) {
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * cbsItemId and weight go through NullableIntAdapter, so a JSON null or an absent key both give
   * null, while the two status enums are required.
   */
  public object PickInfo : Adapter<FootballPickemWeeklyStandingsQuery.PickInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("cbsItemId", "pickStatus", "trendingStatus",
        "weight")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.PickInfo {
      var _cbsItemId: Int? = null
      var _pickStatus: StandingsPickStatus? = null
      var _trendingStatus: StandingsTrendingStatus? = null
      var _weight: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cbsItemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pickStatus = StandingsPickStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _trendingStatus = StandingsTrendingStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _weight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Take a PickInfo object whose weight is null and whose cbsItemId key is missing: it still
      // builds, with both ints null, as long as both statuses are present.
      return FootballPickemWeeklyStandingsQuery.PickInfo(
        cbsItemId = _cbsItemId,
        pickStatus = _pickStatus ?: missingField(reader, "pickStatus"),
        trendingStatus = _trendingStatus ?: missingField(reader, "trendingStatus"),
        weight = _weight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.PickInfo,
    ) {
      writer.name("cbsItemId")
      // Null ints are written as explicit JSON nulls rather than being omitted.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
      writer.name("pickStatus")
      StandingsPickStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.pickStatus)
      writer.name("trendingStatus")
      StandingsTrendingStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.trendingStatus)
      writer.name("weight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)
    }
  }

  /**
   * One tiebreaker answer of an entry, tied to a pool period id and a question id; only
   * tiebreakerAnswerInfo may be missing.
   */
  public object TiebreakerAnswer : Adapter<FootballPickemWeeklyStandingsQuery.TiebreakerAnswer> {
    public val RESPONSE_NAMES: List<String> = listOf("displayStatus", "poolPeriodId",
        "tiebreakerAnswerInfo", "id", "tiebreakerQuestionId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.TiebreakerAnswer {
      var _displayStatus: StandingsDisplayStatus? = null
      var _poolPeriodId: String? = null
      var _tiebreakerAnswerInfo:
          FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo? = null
      var _id: String? = null
      var _tiebreakerQuestionId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayStatus = StandingsDisplayStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _poolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the info object and the value inside it may be null, so an absent number can show
          // up at either level.
          2 -> _tiebreakerAnswerInfo =
              TiebreakerAnswerInfo.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _tiebreakerQuestionId = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // When several required fields are absent, displayStatus is checked first and is the one
      // reported.
      return FootballPickemWeeklyStandingsQuery.TiebreakerAnswer(
        displayStatus = _displayStatus ?: missingField(reader, "displayStatus"),
        poolPeriodId = _poolPeriodId ?: missingField(reader, "poolPeriodId"),
        tiebreakerAnswerInfo = _tiebreakerAnswerInfo,
        id = _id ?: missingField(reader, "id"),
        tiebreakerQuestionId = _tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.TiebreakerAnswer,
    ) {
      writer.name("displayStatus")
      StandingsDisplayStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.displayStatus)
      writer.name("poolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
      writer.name("tiebreakerAnswerInfo")
      TiebreakerAnswerInfo.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.tiebreakerAnswerInfo)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
    }
  }

  /**
   * Holds one nullable integer, so an empty JSON object {} gives TiebreakerAnswerInfo(value =
   * null) rather than an error.
   */
  public object TiebreakerAnswerInfo :
      Adapter<FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo {
      var _value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo(
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo,
    ) {
      // value is always written, as null when unset, so {} read in comes back out as
      // {"value":null}.
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
