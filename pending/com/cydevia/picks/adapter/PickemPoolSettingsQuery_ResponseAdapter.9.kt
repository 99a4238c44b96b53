package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import com.cydevia.picks.type.adapter.FinancesPayoutDistributionUnitEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.WeightingOptionOPMEnumType_ResponseAdapter

/**
 * Each nested adapter reads and writes only the fields inside one JSON object. Neither fromJson
 * nor toJson opens or closes that object, so callers wrap these adapters with obj(), as the
 * currentSeason and fees fields do below.
 */
public object PickemPoolSettingsQuery_ResponseAdapter {
  

  public object SettingsLockedStatus1 : Adapter<PickemPoolSettingsQuery.SettingsLockedStatus1> {
    /**
     * selectName answers with a position in this list, so the order here must match the numbered
     * branches in fromJson. Reordering names without renumbering the branches would put values
     * into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("spreadType", "startWeek", "gamesPerPeriod",
        "tiebreaker", "playoffs", "restartPoolIfWinner", "countTiesAsWins",
        "continuePlayingIfAllAliveLose", "picksDeadlineType", "numMulligans")

    /**
     * Every field here is nullable, so no field is ever reported missing. An empty object gives an
     * instance with all ten fields null, as does an object whose names are all unknown here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SettingsLockedStatus1 {
      var spreadType: Boolean? = null
      var startWeek: Boolean? = null
      var gamesPerPeriod: Boolean? = null
      var tiebreaker: Boolean? = null
      var playoffs: Boolean? = null
      var restartPoolIfWinner: Boolean? = null
      var countTiesAsWins: Boolean? = null
      var continuePlayingIfAllAliveLose: Boolean? = null
      var picksDeadlineType: Boolean? = null
      var numMulligans: Boolean? = null
      // The loop ends on any selectName result outside 0..9, which is how the end of the object is
      // reached. If a name appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> spreadType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> startWeek = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> gamesPerPeriod = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> tiebreaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> playoffs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> restartPoolIfWinner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> countTiesAsWins = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> continuePlayingIfAllAliveLose =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> picksDeadlineType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> numMulligans = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields absent from the object keep their initial null here.
      return PickemPoolSettingsQuery.SettingsLockedStatus1(
        spreadType = spreadType,
        startWeek = startWeek,
        gamesPerPeriod = gamesPerPeriod,
        tiebreaker = tiebreaker,
        playoffs = playoffs,
        restartPoolIfWinner = restartPoolIfWinner,
        countTiesAsWins = countTiesAsWins,
        continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose,
        picksDeadlineType = picksDeadlineType,
        numMulligans = numMulligans
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SettingsLockedStatus1
    ) {
      // Every field is written, null ones included, in the same order as RESPONSE_NAMES. The
      // output therefore always carries all ten names.
      writer.name("spreadType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.spreadType)
      writer.name("startWeek")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startWeek)
      writer.name("gamesPerPeriod")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)
      writer.name("tiebreaker")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)
      writer.name("playoffs")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playoffs)
      writer.name("restartPoolIfWinner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.restartPoolIfWinner)
      writer.name("countTiesAsWins")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.countTiesAsWins)
      writer.name("continuePlayingIfAllAliveLose")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.continuePlayingIfAllAliveLose)
      writer.name("picksDeadlineType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.picksDeadlineType)
      writer.name("numMulligans")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.numMulligans)
    }
  }

  public object SimPickemGameInstance : Adapter<PickemPoolSettingsQuery.SimPickemGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SimPickemGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets currentSeason be JSON null. Leaving the name out also leaves it null,
          // so this adapter never fails for lack of it.
          0 -> currentSeason = CurrentSeason2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.SimPickemGameInstance(
        currentSeason = currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SimPickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason2.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  public object SimSurvivorGameInstance :
      Adapter<PickemPoolSettingsQuery.SimSurvivorGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SimSurvivorGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentSeason = CurrentSeason3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.SimSurvivorGameInstance(
        currentSeason = currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SimSurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason3.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  public object SurvivorFinances : Adapter<PickemPoolSettingsQuery.SurvivorFinances> {
    public val RESPONSE_NAMES: List<String> = listOf("fees", "managerPlaysForFree")

    /**
     * Both fields are required. If either is absent, missingField raises an error naming that
     * field once the loop ends, instead of building the instance.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SurvivorFinances {
      var fees: PickemPoolSettingsQuery.Fees1? = null
      var managerPlaysForFree: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike currentSeason, fees is read without nullable(), so the value must be an object
          // rather than null.
          0 -> fees = Fees1.obj().fromJson(reader, customScalarAdapters)
          1 -> managerPlaysForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.SurvivorFinances(
        fees = fees ?: missingField(reader, "fees"),
        managerPlaysForFree = managerPlaysForFree ?: missingField(reader,
            "managerPlaysForFree")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SurvivorFinances
    ) {
      writer.name("fees")
      // value.fees is non-null in the model, so no nullable() wrapper is needed on the way out
      // either.
      Fees1.obj().toJson(writer, customScalarAdapters, value.fees)
      writer.name("managerPlaysForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.managerPlaysForFree)
    }
  }

  public object SurvivorGameInstance : Adapter<PickemPoolSettingsQuery.SurvivorGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SurvivorGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentSeason = CurrentSeason1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.SurvivorGameInstance(
        currentSeason = currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason1.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  public object Tiebreaker : Adapter<PickemPoolSettingsQuery.Tiebreaker> {
    public val RESPONSE_NAMES: List<String> = listOf("totalScore")

    /**
     * totalScore is required. An object without it fails in missingField rather than defaulting to
     * false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Tiebreaker {
      var totalScore: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalScore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Tiebreaker(
        totalScore = totalScore ?: missingField(reader, "totalScore")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Tiebreaker
    ) {
      writer.name("totalScore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.totalScore)
    }
  }

  public object Weekly : Adapter<PickemPoolSettingsQuery.Weekly> {
    public val RESPONSE_NAMES: List<String> = listOf("distributionUnit", "includeNFLPostseason",
        "prizes", "usesWeeklyPayout")

    /**
     * All four fields are required. prizes must be present as a list, but its entries may each be
     * null, so [100.0, null, 25.0] reads into three elements with the middle one null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Weekly {
      var distributionUnit: FinancesPayoutDistributionUnitEnumType? = null
      var includeNFLPostseason: Boolean? = null
      var prizes: List<Double?>? = null
      var usesWeeklyPayout: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter decodes the raw value. The result is then only checked for presence
          // after the loop, like the Boolean fields.
          0 -> distributionUnit =
              FinancesPayoutDistributionUnitEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> includeNFLPostseason = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> prizes = NullableDoubleAdapter.list().fromJson(reader,
              customScalarAdapters)
          3 -> usesWeeklyPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Presence is checked only after the whole object has been read, so the order of names in
      // the JSON does not matter. The first absent field in this list is the one reported.
      return PickemPoolSettingsQuery.Weekly(
        distributionUnit = distributionUnit ?: missingField(reader, "distributionUnit"),
        includeNFLPostseason = includeNFLPostseason ?: missingField(reader,
            "includeNFLPostseason"),
        prizes = prizes ?: missingField(reader, "prizes"),
        usesWeeklyPayout = usesWeeklyPayout ?: missingField(reader, "usesWeeklyPayout")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Weekly
    ) {
      writer.name("distributionUnit")
      FinancesPayoutDistributionUnitEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.distributionUnit)
      writer.name("includeNFLPostseason")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includeNFLPostseason)
      writer.name("prizes")
      // prizes is written as a list whose null entries are kept in place, so positions in the list
      // survive a write and read back.
      NullableDoubleAdapter.list().toJson(writer, customScalarAdapters,
          value.prizes)
      writer.name("usesWeeklyPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesWeeklyPayout)
    }
  }

  public object Weights : Adapter<PickemPoolSettingsQuery.Weights> {
    public val RESPONSE_NAMES: List<String> = listOf("weightingOption")

    /**
     * weightingOption is required. An object without it fails in missingField rather than
     * producing a Weights with no option.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Weights {
      var weightingOption: WeightingOptionOPMEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> weightingOption =
              WeightingOptionOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Weights(
        weightingOption = weightingOption ?: missingField(reader, "weightingOption")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Weights
    ) {
      writer.name("weightingOption")
      WeightingOptionOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.weightingOption)
    }
  }
}
