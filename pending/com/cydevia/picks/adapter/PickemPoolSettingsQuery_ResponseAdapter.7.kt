package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.adapter.FinancesTrackWinningsOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.MissedPeriodsOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PeriodLengthEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PicksDeadlineEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.SpreadEnumType_ResponseAdapter

object PickemPoolSettingsQuery_ResponseAdapter {
  /**
   * Adapter for the finances block nested in PoolSettings. All four fields are required.
   */
  object PickemFinances : Adapter<PickemPoolSettingsQuery.PickemFinances> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PickemFinances {
      // Each holder starts as null so that after the loop, null means the key never appeared. If a
      // key appears twice, the later value overwrites the earlier one.
      var _fees: PickemPoolSettingsQuery.Fees? = null
      var _managerPlaysForFree: Boolean? = null
      var _payout: PickemPoolSettingsQuery.Payout? = null
      var _trackWinnings: FinancesTrackWinningsOPMEnumType? = null

      while (true) {
        // selectName returns the position of the next key in RESPONSE_NAMES, so each branch number
        // must match that position. Any other result, including the end of the object, ends the
        // loop through the else branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fees = Fees.obj().fromJson(reader, customScalarAdapters)
          1 -> _managerPlaysForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _payout = Payout.obj().fromJson(reader, customScalarAdapters)
          3 -> _trackWinnings = FinancesTrackWinningsOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys may arrive in any order, so required fields are checked only after the whole object
      // is read. missingField is used where a non-null value is needed, so it never returns
      // normally, and an absent required field fails the whole parse.
      return PickemPoolSettingsQuery.PickemFinances(
        fees = _fees ?: missingField(reader, "fees"),
        managerPlaysForFree = _managerPlaysForFree ?: missingField(reader, "managerPlaysForFree"),
        payout = _payout ?: missingField(reader, "payout"),
        trackWinnings = _trackWinnings ?: missingField(reader, "trackWinnings")
      )
    }

    /**
     * Only the field names and values are written here. The surrounding braces come from obj(),
     * which wraps this adapter wherever it is nested. The order matches RESPONSE_NAMES but is not
     * needed for reading back, since fromJson selects by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PickemFinances
    ) {
      writer.name("fees")
      Fees.obj().toJson(writer, customScalarAdapters, value.fees)

      writer.name("managerPlaysForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.managerPlaysForFree)

      writer.name("payout")
      Payout.obj().toJson(writer, customScalarAdapters, value.payout)

      writer.name("trackWinnings")
      FinancesTrackWinningsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.trackWinnings)
    }

    /**
     * Index positions must match the branches in fromJson above: "fees" is 0 and "trackWinnings"
     * is 3.
     */
    val RESPONSE_NAMES = listOf("fees", "managerPlaysForFree", "payout", "trackWinnings")
  }

  object PickemGameInstance : Adapter<PickemPoolSettingsQuery.PickemGameInstance> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PickemGameInstance {
      var _currentSeason: PickemPoolSettingsQuery.CurrentSeason? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() sits outside obj(), so a JSON null is accepted before any object is
          // expected.
          0 -> _currentSeason = CurrentSeason.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // currentSeason is nullable, so an absent key and an explicit null both give a null
      // currentSeason rather than an error.
      return PickemPoolSettingsQuery.PickemGameInstance(
        currentSeason = _currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason.obj().nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }

    /**
     * Single entry, so "currentSeason" is index 0 and every other key ends the loop.
     */
    val RESPONSE_NAMES = listOf("currentSeason")
  }

  /**
   * Both sportTypesToInclude and includePlayoffs are required here.
   */
  object Playoffs : Adapter<PickemPoolSettingsQuery.Playoffs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Playoffs {
      var _sportTypesToInclude: List<GameSportTypeEnumType>? = null
      var _includePlayoffs: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list adapter reads a JSON array of enum values. An empty array is a valid value
          // and is not treated as missing.
          0 -> _sportTypesToInclude = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader,
              customScalarAdapters)
          1 -> _includePlayoffs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Playoffs(
        sportTypesToInclude = _sportTypesToInclude ?: missingField(reader, "sportTypesToInclude"),
        includePlayoffs = _includePlayoffs ?: missingField(reader, "includePlayoffs")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Playoffs
    ) {
      writer.name("sportTypesToInclude")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.sportTypesToInclude)

      writer.name("includePlayoffs")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includePlayoffs)
    }

    val RESPONSE_NAMES = listOf("sportTypesToInclude", "includePlayoffs")
  }

  /**
   * Top-level settings object. It nests Playoffs, Tiebreaker, PickemFinances and Weights, each
   * through its own adapter.
   */
  object PoolSettings : Adapter<PickemPoolSettingsQuery.PoolSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PoolSettings {
      var _openInvites: Boolean? = null
      var _sportTypes: List<GameSportTypeEnumType>? = null
      var _periodLength: PeriodLengthEnumType? = null
      var _spreadType: SpreadEnumType? = null
      var _includeMessageBoard: Boolean? = null
      var _picksDeadlineType: PicksDeadlineEnumType? = null
      var _maxEntriesPerUser: Int? = null
      var _gamesPerPeriod: GamesPerPeriodEnumType? = null
      var _showPickPercentages: Boolean? = null
      var _numPicksPerPeriodCount: Int? = null
      var _missedPeriods: MissedPeriodsOPMEnumType? = null
      var _enableAutoPilot: Boolean? = null
      var _startWeek: Int? = null
      var _playoffs: PickemPoolSettingsQuery.Playoffs? = null
      var _tiebreaker: PickemPoolSettingsQuery.Tiebreaker? = null
      var _pickemFinances: PickemPoolSettingsQuery.PickemFinances? = null
      var _weights: PickemPoolSettingsQuery.Weights? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This uses the nullable adapter to match the optional constructor parameter. The
          // required Boolean fields use BooleanAdapter instead.
          0 -> _openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader,
              customScalarAdapters)
          2 -> _periodLength = PeriodLengthEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _includeMessageBoard = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _picksDeadlineType = PicksDeadlineEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> _showPickPercentages = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // numPicksPerPeriodCount may be null, while maxEntriesPerUser and startWeek are read
          // with the non-null IntAdapter.
          9 -> _numPicksPerPeriodCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> _missedPeriods = MissedPeriodsOPMEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> _enableAutoPilot = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects are read through obj(), which consumes the braces around them. The
          // adapters below read only the fields inside.
          13 -> _playoffs = Playoffs.obj().fromJson(reader, customScalarAdapters)
          14 -> _tiebreaker = Tiebreaker.obj().fromJson(reader, customScalarAdapters)
          15 -> _pickemFinances = PickemFinances.obj().fromJson(reader, customScalarAdapters)
          16 -> _weights = Weights.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // openInvites, includeMessageBoard and numPicksPerPeriodCount are passed through without
      // missingField. Leaving them out of the response gives null instead of an error. Every other
      // field is required.
      return PickemPoolSettingsQuery.PoolSettings(
        openInvites = _openInvites,
        sportTypes = _sportTypes ?: missingField(reader, "sportTypes"),
        periodLength = _periodLength ?: missingField(reader, "periodLength"),
        spreadType = _spreadType ?: missingField(reader, "spreadType"),
        includeMessageBoard = _includeMessageBoard,
        picksDeadlineType = _picksDeadlineType ?: missingField(reader, "picksDeadlineType"),
        maxEntriesPerUser = _maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        gamesPerPeriod = _gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
        showPickPercentages = _showPickPercentages ?: missingField(reader, "showPickPercentages"),
        numPicksPerPeriodCount = _numPicksPerPeriodCount,
        missedPeriods = _missedPeriods ?: missingField(reader, "missedPeriods"),
        enableAutoPilot = _enableAutoPilot ?: missingField(reader, "enableAutoPilot"),
        startWeek = _startWeek ?: missingField(reader, "startWeek"),
        playoffs = _playoffs ?: missingField(reader, "playoffs"),
        tiebreaker = _tiebreaker ?: missingField(reader, "tiebreaker"),
        pickemFinances = _pickemFinances ?: missingField(reader, "pickemFinances"),
        weights = _weights ?: missingField(reader, "weights")
      )
    }

    /**
     * Every field is written, including nested objects, and each nested object goes through obj()
     * so it gets its own braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PoolSettings
    ) {
      // Nullable fields are still written, with a JSON null, so the key is always present in the
      // output.
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)

      writer.name("sportTypes")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.sportTypes)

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

      writer.name("numPicksPerPeriodCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numPicksPerPeriodCount)

      writer.name("missedPeriods")
      MissedPeriodsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.missedPeriods)

      writer.name("enableAutoPilot")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableAutoPilot)

      writer.name("startWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("playoffs")
      Playoffs.obj().toJson(writer, customScalarAdapters, value.playoffs)

      writer.name("tiebreaker")
      Tiebreaker.obj().toJson(writer, customScalarAdapters, value.tiebreaker)

      writer.name("pickemFinances")
      PickemFinances.obj().toJson(writer, customScalarAdapters, value.pickemFinances)

      writer.name("weights")
      Weights.obj().toJson(writer, customScalarAdapters, value.weights)
    }

    /**
     * Order matters: the index of each name is the branch number in fromJson. For example,
     * "numPicksPerPeriodCount" is 9 and "startWeek" is 12. Inserting or reordering a name without
     * renumbering the when branches sends values to the wrong adapter.
     */
    val RESPONSE_NAMES = listOf("openInvites", "sportTypes", "periodLength", "spreadType",
        "includeMessageBoard", "picksDeadlineType", "maxEntriesPerUser", "gamesPerPeriod",
        "showPickPercentages", "numPicksPerPeriodCount", "missedPeriods", "enableAutoPilot",
        "startWeek", "playoffs", "tiebreaker", "pickemFinances", "weights")
  }
}
