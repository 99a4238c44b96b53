/*
 * Converts the JSON response of the football pick'em overall standings query to and from its
 * Kotlin model, one stateless adapter object per response object. Parsing starts at Data, goes
 * through CommonPool, and reaches the manager-pool fields only when the pool's __typename matches
 * FootballPickemManagerPool. From there it descends into the pool settings, the list of pool
 * periods and the standings, down to each ranked entry, its per-period scores and its rank. Most
 * fromJson methods collect fields into nullable locals, check the required ones, and then build
 * the model. CommonPool and AllPoolPeriod read the same JSON object twice through reader.rewind(),
 * so their parents wrap them with obj(true). Each toJson writes its fields in the same order as
 * its RESPONSE_NAMES list.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.fragment.CommonStandingsPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.MissedPeriodsOPMEnumType_ResponseAdapter

/**
 * Every nested adapter matches keys by position: the index that selectName returns is the position
 * of the key in that adapter's RESPONSE_NAMES. Renaming or reordering an entry means the when
 * branches must change with it.
 */
public object FootballPickemOverallStandingsQuery_ResponseAdapter {
  /**
   * Reads a pool-period object as its __typename plus the CommonStandingsPoolPeriod fragment, and
   * both are taken from the same JSON object.
   */
  public object AllPoolPeriod : Adapter<FootballPickemOverallStandingsQuery.AllPoolPeriod> {
    /**
     * Only __typename is listed, so this loop skips every other key and leaves those keys for the
     * fragment adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemOverallStandingsQuery.AllPoolPeriod {
      var __typename: String? = null

      // Any selectName result other than 0 ends the loop, which happens once no more listed keys
      // are found in the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.rewind()
      // The fragment adapter gets the rewound reader and parses the whole object again, so its
      // fields do not depend on the loop above.
      val commonStandingsPoolPeriod =
          CommonStandingsPoolPeriodImpl_ResponseAdapter.CommonStandingsPoolPeriod.fromJson(reader, customScalarAdapters)

      // The check runs only after the fragment has been parsed, so a period without __typename
      // still reads the whole fragment before parsing fails.
      if (__typename == null) missingField(reader, "__typename")

      return FootballPickemOverallStandingsQuery.AllPoolPeriod(
        __typename = __typename,
        commonStandingsPoolPeriod = commonStandingsPoolPeriod
      )
    }

    /**
     * No beginObject or endObject is written here. The surrounding obj wrapper used by
     * OnFootballPickemManagerPool supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemOverallStandingsQuery.AllPoolPeriod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same JSON object right after __typename, which
      // mirrors how fromJson reads both parts from one object.
      CommonStandingsPoolPeriodImpl_ResponseAdapter.CommonStandingsPoolPeriod.toJson(writer, customScalarAdapters, value.commonStandingsPoolPeriod)
    }
  }

  /**
   * Reads the pool object, which must carry a __typename. The manager-pool fields are read only
   * when that type name passes the possibleTypes check.
   */
  public object CommonPool : Adapter<FootballPickemOverallStandingsQuery.CommonPool> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemOverallStandingsQuery.CommonPool {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename raises IllegalStateException here, not the missingField error that
      // the other adapters use.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found") 
      }
      var onFootballPickemManagerPool: FootballPickemOverallStandingsQuery.OnFootballPickemManagerPool? = null
      // The check compares __typename with the single possible type FootballPickemManagerPool,
      // using the skip variables and deferred-fragment identifiers carried in
      // customScalarAdapters. For example, a pool with any other type name fails the check.
      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already moved past the keys, so the reader must go back to the start
        // of the object. This rewind only works because Data wraps this adapter in obj(true).
        reader.rewind()
        onFootballPickemManagerPool = OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      }
      // When the type check fails, onFootballPickemManagerPool stays null and the result carries
      // only __typename.
      return FootballPickemOverallStandingsQuery.CommonPool(__typename = __typename,
        onFootballPickemManagerPool = onFootballPickemManagerPool)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemOverallStandingsQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null inline part is left out, so the written object then contains only __typename.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
      }
    }
  }

  /**
   * Root adapter for the query's data, which holds the single required commonPool field.
   */
  public object Data : Adapter<FootballPickemOverallStandingsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("commonPool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemOverallStandingsQuery.Data {
      var commonPool: FootballPickemOverallStandingsQuery.CommonPool? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered mode (obj(true)) is required because CommonPool calls reader.rewind() on this
          // same object. An unbuffered wrapper would leave nothing to rewind to.
          0 -> commonPool = CommonPool.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A commonPool that is absent from the data stops parsing through missingField.
      if (commonPool == null) missingField(reader, "commonPool")

      return FootballPickemOverallStandingsQuery.Data(
        commonPool = commonPool
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemOverallStandingsQuery.Data) {
      writer.name("commonPool")
      // The obj wrapper writes the braces around the pool's __typename and inline fields.
      CommonPool.obj(true).toJson(writer, customScalarAdapters,
          value.commonPool)
    }
  }

  /**
   * Reads the entry that a ranked row belongs to: its id, its name, and whether it is marked as
   * the caller's own.
   */
  public object Entry : Adapter<FootballPickemOverallStandingsQuery.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "isMine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemOverallStandingsQuery.Entry {
      var id: String? = null
      var name: String? = null
      var isMine: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, so the first one found missing stops parsing through
      // missingField.
      if (id == null) missingField(reader, "id")

      if (name == null) missingField(reader, "name")

      if (isMine == null) missingField(reader, "isMine")

      return FootballPickemOverallStandingsQuery.Entry(
        id = id,
        name = name,
        isMine = isMine
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemOverallStandingsQuery.Entry) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
    }
  }

  /**
   * Reads the manager-pool part of the pool from the rewound pool object. Keys that belong to no
   * listed field, such as __typename, are skipped by selectName.
   */
  public object OnFootballPickemManagerPool :
      Adapter<FootballPickemOverallStandingsQuery.OnFootballPickemManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf("poolSettings", "allPoolPeriods", "standings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.OnFootballPickemManagerPool {
      var poolSettings: FootballPickemOverallStandingsQuery.PoolSettings? = null
      var allPoolPeriods: List<FootballPickemOverallStandingsQuery.AllPoolPeriod?>? = null
      var standings: FootballPickemOverallStandingsQuery.Standings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // These children never rewind, so an unbuffered obj() is enough for them.
          0 -> poolSettings = PoolSettings.obj().fromJson(reader, customScalarAdapters)
          // The list itself is required but its items may be null. For example, [null,
          // {"__typename": "X", ...}] gives a two-element list whose first item is null. The items
          // are buffered because AllPoolPeriod rewinds.
          1 -> allPoolPeriods = AllPoolPeriod.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          2 -> standings = Standings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (poolSettings == null) missingField(reader, "poolSettings")

      if (allPoolPeriods == null) missingField(reader, "allPoolPeriods")

      if (standings == null) missingField(reader, "standings")

      return FootballPickemOverallStandingsQuery.OnFootballPickemManagerPool(
        poolSettings = poolSettings,
        allPoolPeriods = allPoolPeriods,
        standings = standings
      )
    }

    /**
     * Only the three manager-pool fields are written here. CommonPool has already written
     * __typename into the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.OnFootballPickemManagerPool) {
      writer.name("poolSettings")
      PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)

      writer.name("allPoolPeriods")
      AllPoolPeriod.obj(true).nullable().list().toJson(writer,
          customScalarAdapters, value.allPoolPeriods)

      writer.name("standings")
      Standings.obj().toJson(writer, customScalarAdapters, value.standings)
    }
  }

  /**
   * Holds the required rankedEntries list of the overall standings.
   */
  public object Overall : Adapter<FootballPickemOverallStandingsQuery.Overall> {
    val RESPONSE_NAMES: List<String> = listOf("rankedEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.Overall {
      var rankedEntries: List<FootballPickemOverallStandingsQuery.RankedEntry>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its items may be null, so a null item fails inside the
          // RankedEntry adapter.
          0 -> rankedEntries = RankedEntry.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (rankedEntries == null) missingField(reader, "rankedEntries")

      return FootballPickemOverallStandingsQuery.Overall(
        rankedEntries = rankedEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.Overall) {
      writer.name("rankedEntries")
      RankedEntry.obj().list().toJson(writer, customScalarAdapters, value.rankedEntries)
    }
  }

  /**
   * Reads one entry's result for one pool period: the period's id, the weekly-leader flag, and a
   * nested score object. All four fields are required.
   */
  public object PeriodScore : Adapter<FootballPickemOverallStandingsQuery.PeriodScore> {
    val RESPONSE_NAMES: List<String> = listOf("id", "weeklyLeader", "poolPeriodId",
        "periodScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.PeriodScore {
      var id: String? = null
      var weeklyLeader: Boolean? = null
      var poolPeriodId: String? = null
      var periodScore: FootballPickemOverallStandingsQuery.PeriodScore1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> weeklyLeader = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> poolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The value under "periodScore" is an object read by PeriodScore1, and that object holds
          // its own numeric "periodScore", as in
          // {"periodScore":{"periodScore":7.5,"isAdjusted":false}}.
          3 -> periodScore = PeriodScore1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (id == null) missingField(reader, "id")

      if (weeklyLeader == null) missingField(reader, "weeklyLeader")

      if (poolPeriodId == null) missingField(reader, "poolPeriodId")

      if (periodScore == null) missingField(reader, "periodScore")

      return FootballPickemOverallStandingsQuery.PeriodScore(
        id = id,
        weeklyLeader = weeklyLeader,
        poolPeriodId = poolPeriodId,
        periodScore = periodScore
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.PeriodScore) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("weeklyLeader")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.weeklyLeader)
      writer.name("poolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
      writer.name("periodScore")
      PeriodScore1.obj().toJson(writer, customScalarAdapters, value.periodScore)
    }
  }

  /**
   * Reads the inner score object: the numeric score as a Double and the isAdjusted flag. Both are
   * required.
   */
  public object PeriodScore1 : Adapter<FootballPickemOverallStandingsQuery.PeriodScore1> {
    val RESPONSE_NAMES: List<String> = listOf("periodScore", "isAdjusted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.PeriodScore1 {
      var periodScore: Double? = null
      var isAdjusted: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> periodScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> isAdjusted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (periodScore == null) missingField(reader, "periodScore")

      if (isAdjusted == null) missingField(reader, "isAdjusted")

      return FootballPickemOverallStandingsQuery.PeriodScore1(
        periodScore = periodScore,
        isAdjusted = isAdjusted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.PeriodScore1) {
      writer.name("periodScore")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.periodScore)
      writer.name("isAdjusted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdjusted)
    }
  }

  /**
   * Reads the pool's settings: a list of sport types and two enum values. Each is parsed by its
   * own generated enum adapter.
   */
  public object PoolSettings : Adapter<FootballPickemOverallStandingsQuery.PoolSettings> {
    val RESPONSE_NAMES: List<String> = listOf("sportTypes", "missedPeriods",
        "gamesPerPeriod")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.PoolSettings {
      var sportTypes: List<GameSportTypeEnumType>? = null
      var missedPeriods: MissedPeriodsOPMEnumType? = null
      var gamesPerPeriod: GamesPerPeriodEnumType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the sportTypes list and each of its items must be non-null.
          0 -> sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> missedPeriods = MissedPeriodsOPMEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Each setting is required, and the first one found missing stops parsing through
      // missingField.
      if (sportTypes == null) missingField(reader, "sportTypes")

      if (missedPeriods == null) missingField(reader, "missedPeriods")

      if (gamesPerPeriod == null) missingField(reader, "gamesPerPeriod")

      return FootballPickemOverallStandingsQuery.PoolSettings(
        sportTypes = sportTypes,
        missedPeriods = missedPeriods,
        gamesPerPeriod = gamesPerPeriod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.PoolSettings) {
      writer.name("sportTypes")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer,
          customScalarAdapters, value.sportTypes)

      writer.name("missedPeriods")
      MissedPeriodsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.missedPeriods)

      writer.name("gamesPerPeriod")
      GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.gamesPerPeriod)
    }
  }

  /**
   * Reads a rank as a single string, formattedValue, which is passed through exactly as received.
   */
  public object Rank : Adapter<FootballPickemOverallStandingsQuery.Rank> {
    val RESPONSE_NAMES: List<String> = listOf("formattedValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.Rank {
      var formattedValue: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (formattedValue == null) missingField(reader, "formattedValue")

      return FootballPickemOverallStandingsQuery.Rank(
        formattedValue = formattedValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.Rank) {
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
    }
  }

  /**
   * Reads one row of the overall standings: its id, the total score as a Double, the entry, the
   * per-period scores and an optional rank.
   */
  public object RankedEntry : Adapter<FootballPickemOverallStandingsQuery.RankedEntry> {
    val RESPONSE_NAMES: List<String> = listOf("id", "score", "entry", "periodScores",
        "rank")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.RankedEntry {
      var id: String? = null
      var score: Double? = null
      var entry: FootballPickemOverallStandingsQuery.Entry? = null
      var periodScores: List<FootballPickemOverallStandingsQuery.PeriodScore?>? = null
      var rank: FootballPickemOverallStandingsQuery.Rank? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> entry = Entry.obj().fromJson(reader, customScalarAdapters)
          // The list is required but may hold null items, so a period without a score comes
          // through as a null element.
          3 -> periodScores = PeriodScore.obj().nullable().list().fromJson(reader, customScalarAdapters)
          // Rank is nullable, so both an explicit JSON null and an absent key leave rank as null.
          4 -> rank = Rank.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, score, entry and periodScores are checked. Rank is the one optional field of a
      // ranked entry.
      if (id == null) missingField(reader, "id")

      if (score == null) missingField(reader, "score")

      if (entry == null) missingField(reader, "entry")

      if (periodScores == null) missingField(reader, "periodScores")

      return FootballPickemOverallStandingsQuery.RankedEntry(
        id = id,
        score = score,
        entry = entry,
        periodScores = periodScores,
        rank = rank
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.RankedEntry) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("score")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("entry")
      Entry.obj().toJson(writer, customScalarAdapters, value.entry)

      writer.name("periodScores")
      PeriodScore.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.periodScores)

      // The rank key is always written, and a null rank is written as JSON null.
      writer.name("rank")
      Rank.obj().nullable().toJson(writer, customScalarAdapters, value.rank)
    }
  }

  /**
   * Wraps the overall standings. The required overall field holds the ranked entries.
   */
  public object Standings : Adapter<FootballPickemOverallStandingsQuery.Standings> {
    val RESPONSE_NAMES: List<String> = listOf("overall")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemOverallStandingsQuery.Standings {
      var overall: FootballPickemOverallStandingsQuery.Overall? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> overall = Overall.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A standings object without overall stops parsing through missingField.
      if (overall == null) missingField(reader, "overall")

      return FootballPickemOverallStandingsQuery.Standings(
        overall = overall
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FootballPickemOverallStandingsQuery.Standings) {
      writer.name("overall")
      Overall.obj().toJson(writer, customScalarAdapters, value.overall)
    }
  }
}
