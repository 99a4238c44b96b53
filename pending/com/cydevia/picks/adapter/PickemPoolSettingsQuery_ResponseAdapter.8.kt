package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.adapter.FinancesPayoutDistributionUnitEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PeriodLengthEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PicksDeadlineEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.SpreadEnumType_ResponseAdapter

/**
 * Each adapter pairs a RESPONSE_NAMES list with a fromJson loop and a toJson that writes every
 * field by name. The when branches are keyed by position in that list, so reordering, inserting or
 * removing a name without renumbering the branches routes values into the wrong variables.
 */
object PickemPoolSettingsQuery_ResponseAdapter {
  object PoolSettings1: Adapter<PickemPoolSettingsQuery.PoolSettings1> {
    /**
     * Index order here is the contract for the when below. For example, "spreadType" sits at index
     * 3, so selectName returning 3 runs branch 3. Appending "newField" at the end would need a new
     * branch 18.
     */
    val RESPONSE_NAMES = listOf("openInvites", "sportTypes", "periodLength", "spreadType",
        "includeMessageBoard", "picksDeadlineType", "maxEntriesPerUser", "gamesPerPeriod",
        "showPickPercentages", "numByeWeeks", "restartPoolIfWinner",
        "continuePlayingIfAllAliveLose", "countTiesAsWins", "numPicksByPeriod", "numMulligans",
        "enableAutoPilot", "startWeek", "survivorFinances")

    /**
     * Fields are accumulated as nulls, then checked once after the object ends. This lets the JSON
     * keys arrive in any order. A key seen twice overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.PoolSettings1 {
      var openInvites: Boolean? = null
      var sportTypes: List<GameSportTypeEnumType>? = null
      var periodLength: PeriodLengthEnumType? = null
      var spreadType: SpreadEnumType? = null
      var includeMessageBoard: Boolean? = null
      var picksDeadlineType: PicksDeadlineEnumType? = null
      var maxEntriesPerUser: Int? = null
      var gamesPerPeriod: GamesPerPeriodEnumType? = null
      var showPickPercentages: Boolean? = null
      var numByeWeeks: Int? = null
      var restartPoolIfWinner: Boolean? = null
      var continuePlayingIfAllAliveLose: Boolean? = null
      var countTiesAsWins: Boolean? = null
      var numPicksByPeriod: Any? = null
      var numMulligans: Int? = null
      var enableAutoPilot: Boolean? = null
      var startWeek: Int? = null
      var survivorFinances: PickemPoolSettingsQuery.SurvivorFinances? = null
      while (true) {
        // An index outside 0..17 from selectName ends the loop. The object is then taken as
        // finished, and required fields are validated below.
        when (reader.selectName(RESPONSE_NAMES)) {
          // openInvites and includeMessageBoard use the nullable adapter, so JSON null or an
          // absent key both end up as null in the result.
          0 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> periodLength = PeriodLengthEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> includeMessageBoard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> picksDeadlineType = PicksDeadlineEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Non-nullable adapters such as BooleanAdapter and IntAdapter expect a real value, so a
          // JSON null for these fields fails here rather than being stored.
          8 -> showPickPercentages = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> numByeWeeks = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> restartPoolIfWinner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> continuePlayingIfAllAliveLose = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> countTiesAsWins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // numPicksByPeriod is kept as an untyped value (Any?). Callers must inspect its runtime
          // shape, and absence is allowed.
          13 -> numPicksByPeriod = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> numMulligans = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> enableAutoPilot = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> survivorFinances = SurvivorFinances.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except openInvites, includeMessageBoard and numPicksByPeriod is required. If
      // one never appeared in the object, missingField aborts parsing with that field's name
      // instead of building a partial PoolSettings1.
      return PickemPoolSettingsQuery.PoolSettings1(
        openInvites = openInvites,
        sportTypes = sportTypes ?: missingField(reader, "sportTypes"),
        periodLength = periodLength ?: missingField(reader, "periodLength"),
        spreadType = spreadType ?: missingField(reader, "spreadType"),
        includeMessageBoard = includeMessageBoard,
        picksDeadlineType = picksDeadlineType ?: missingField(reader, "picksDeadlineType"),
        maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        gamesPerPeriod = gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
        showPickPercentages = showPickPercentages ?: missingField(reader, "showPickPercentages"),
        numByeWeeks = numByeWeeks ?: missingField(reader, "numByeWeeks"),
        restartPoolIfWinner = restartPoolIfWinner ?: missingField(reader, "restartPoolIfWinner"),
        continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose ?: missingField(reader, "continuePlayingIfAllAliveLose"),
        countTiesAsWins = countTiesAsWins ?: missingField(reader, "countTiesAsWins"),
        numPicksByPeriod = numPicksByPeriod,
        numMulligans = numMulligans ?: missingField(reader, "numMulligans"),
        enableAutoPilot = enableAutoPilot ?: missingField(reader, "enableAutoPilot"),
        startWeek = startWeek ?: missingField(reader, "startWeek"),
        survivorFinances = survivorFinances ?: missingField(reader, "survivorFinances")
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, but only the field names and values. The
     * surrounding object is opened and closed by the caller, as obj() does for survivorFinances
     * here. Nullable fields are written as explicit nulls, not omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PoolSettings1
    ) {
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)

      writer.name("sportTypes")
      // The list must be written with the same list() wrapping used when reading. Otherwise a
      // round trip would change the JSON shape.
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer,
            customScalarAdapters, value.sportTypes)

      writer.name("periodLength")
      PeriodLengthEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.periodLength)

      writer.name("spreadType")
      SpreadEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.spreadType)

      writer.name("includeMessageBoard")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.includeMessageBoard)

      writer.name("picksDeadlineType")
      PicksDeadlineEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.picksDeadlineType)

      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)

      writer.name("gamesPerPeriod")
      GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.gamesPerPeriod)

      writer.name("showPickPercentages")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showPickPercentages)

      writer.name("numByeWeeks")
      IntAdapter.toJson(writer, customScalarAdapters, value.numByeWeeks)

      writer.name("restartPoolIfWinner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.restartPoolIfWinner)

      writer.name("continuePlayingIfAllAliveLose")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.continuePlayingIfAllAliveLose)

      writer.name("countTiesAsWins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.countTiesAsWins)

      writer.name("numPicksByPeriod")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.numPicksByPeriod)

      writer.name("numMulligans")
      IntAdapter.toJson(writer, customScalarAdapters, value.numMulligans)

      writer.name("enableAutoPilot")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableAutoPilot)

      writer.name("startWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("survivorFinances")
      SurvivorFinances.obj().toJson(writer, customScalarAdapters, value.survivorFinances)
    }
  }

  object Season: Adapter<PickemPoolSettingsQuery.Season> {
    val RESPONSE_NAMES = listOf("id", "maxGamesToPickFrom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Season {
      var id: String? = null
      var maxGamesToPickFrom: PickemPoolSettingsQuery.MaxGamesToPickFrom? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // maxGamesToPickFrom is optional, and null or absent both give null. obj(true) selects
          // the buffered form of the object adapter, and toJson below uses the identical chain so
          // both directions stay symmetric.
          1 -> maxGamesToPickFrom = MaxGamesToPickFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required field of Season. A missing id fails parsing even when
      // maxGamesToPickFrom was read.
      return PickemPoolSettingsQuery.Season(
        id = id ?: missingField(reader, "id"),
        maxGamesToPickFrom = maxGamesToPickFrom
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Season
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("maxGamesToPickFrom")
      MaxGamesToPickFrom.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.maxGamesToPickFrom)
    }
  }

  object Season1: Adapter<PickemPoolSettingsQuery.Season1> {
    val RESPONSE_NAMES = listOf("distributionUnit", "prizes", "usesSeasonPayout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Season1 {
      var distributionUnit: FinancesPayoutDistributionUnitEnumType? = null
      // The list itself is required, but individual prize entries may be null. For example,
      // [100.0, null, 25.0] is accepted and keeps its three positions.
      var prizes: List<Double?>? = null
      var usesSeasonPayout: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> distributionUnit =
              FinancesPayoutDistributionUnitEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> prizes = NullableDoubleAdapter.list().fromJson(reader,
              customScalarAdapters)
          2 -> usesSeasonPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three Season1 fields are required. An object lacking any of them fails via
      // missingField rather than defaulting.
      return PickemPoolSettingsQuery.Season1(
        distributionUnit = distributionUnit ?: missingField(reader, "distributionUnit"),
        prizes = prizes ?: missingField(reader, "prizes"),
        usesSeasonPayout = usesSeasonPayout ?: missingField(reader, "usesSeasonPayout")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Season1
    ) {
      writer.name("distributionUnit")
      FinancesPayoutDistributionUnitEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.distributionUnit)

      writer.name("prizes")
      NullableDoubleAdapter.list().toJson(writer, customScalarAdapters, value.prizes)

      writer.name("usesSeasonPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesSeasonPayout)
    }
  }

  /**
   * Every lock flag is nullable and never checked for presence. An empty JSON object parses to a
   * status with all eight flags null, and callers must treat null separately from false.
   */
  object SettingsLockedStatus: Adapter<PickemPoolSettingsQuery.SettingsLockedStatus> {
    val RESPONSE_NAMES = listOf("sportTypes", "spreadType", "startWeek", "gamesPerPeriod",
        "weights", "missedPeriods", "tiebreaker", "playoffs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.SettingsLockedStatus {
      var sportTypes: Boolean? = null
      var spreadType: Boolean? = null
      var startWeek: Boolean? = null
      var gamesPerPeriod: Boolean? = null
      var weights: Boolean? = null
      var missedPeriods: Boolean? = null
      var tiebreaker: Boolean? = null
      var playoffs: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sportTypes = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> spreadType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startWeek = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> gamesPerPeriod = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> weights = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> missedPeriods = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> tiebreaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> playoffs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There are no missingField checks here, so unknown or absent keys never cause this adapter
      // to fail.
      return PickemPoolSettingsQuery.SettingsLockedStatus(
        sportTypes = sportTypes,
        spreadType = spreadType,
        startWeek = startWeek,
        gamesPerPeriod = gamesPerPeriod,
        weights = weights,
        missedPeriods = missedPeriods,
        tiebreaker = tiebreaker,
        playoffs = playoffs
      )
    }

    /**
     * Writes all eight flags, emitting null for unset ones. The written object therefore always
     * carries every key, even when the parsed input had fewer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SettingsLockedStatus
    ) {
      writer.name("sportTypes")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sportTypes)

      writer.name("spreadType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.spreadType)

      writer.name("startWeek")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("gamesPerPeriod")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)

      writer.name("weights")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.weights)

      writer.name("missedPeriods")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.missedPeriods)

      writer.name("tiebreaker")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)

      writer.name("playoffs")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playoffs)
    }
  }
}
