package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType

/**
 * The suppressions quiet lint warnings raised by this file's naming and layout; behavior does not
 * depend on them.
 */
@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnnecessaryOptInAnnotation")
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {
  companion object {
    /**
     * The raw operation document string
     */
    val QUERY_DOCUMENT: String = "query pickemPoolSettingsQuery {\n  pickem {\n    __typename\n    settings {\n      __typename\n      sportTypes\n      periodLength\n      spreadType\n      includeMessageBoard\n      picksDeadlineType\n      maxEntriesPerUser\n      gamesPerPeriod\n      showPickPercentages\n      numPicksPerPeriodCount\n      missedPeriods\n      enableAutoPilot\n      playoffs {\n        __typename\n        sportTypesToInclude\n        includePlayoffs\n      }\n      tiebreaker {\n        __typename\n        gameType\n        gameType2\n        useOverUnderTiebreaker\n      }\n      finances {\n        __typename\n        feeAmount\n        prizeType\n        roundsToScore\n      }\n      weights {\n        __typename\n        breakNumbers\n        weightType\n      }\n    }\n  }\n}"

    /**
     * Operation name
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "pickemPoolSettingsQuery"
    }
  }

  /**
   * The __typename default only applies when this class is constructed in code. Parsed instances
   * always carry the server's value.
   */
  public data class Playoffs(
    public val __typename: String = "PlayoffsSettingsOPM",
    public val sportTypesToInclude: List<GameSportTypeEnumType>,
    public val includePlayoffs: Boolean,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The callback's value parameter is nullable, hence the safe call, even though
      // sportTypesToInclude itself is never null.
      writer.writeList(RESPONSE_FIELDS[1], sportTypesToInclude) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], includePlayoffs)
    }

    public companion object {
      /**
       * Marshaller and invoke both address these entries by index, so reordering or inserting an
       * entry shifts every later index in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("sportTypesToInclude", "sportTypesToInclude", null, false, null),
        ResponseField.forBoolean("includePlayoffs", "includePlayoffs", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Playoffs = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sportTypesToInclude = readList(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }
        val includePlayoffs = readBoolean(RESPONSE_FIELDS[2])!!
        Playoffs(
          __typename = __typename,
          sportTypesToInclude = sportTypesToInclude,
          includePlayoffs = includePlayoffs
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface for callers that need a mapper object
       * rather than a function.
       */
      public fun Mapper(): ResponseFieldMapper<Playoffs> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class PoolSettings(
    public val __typename: String = "PoolSettingsOPM",
    public val sportTypes: List<GameSportTypeEnumType>,
    public val periodLength: PeriodLengthEnumType,
    public val spreadType: SpreadEnumType,
    public val includeMessageBoard: Boolean?,
    public val picksDeadlineType: PicksDeadlineEnumType,
    public val maxEntriesPerUser: Int,
    public val gamesPerPeriod: GamesPerPeriodEnumType,
    public val showPickPercentages: Boolean,
    public val numPicksPerPeriodCount: Int?,
    public val missedPeriods: MissedPeriodsOPMEnumType,
    public val enableAutoPilot: Boolean,
    public val playoffs: Playoffs,
    public val tiebreaker: Tiebreaker,
    public val pickemFinances: PickemFinances,
    public val weights: Weights,
  ) {
    /**
     * Writes fields in the same index order used for reading. Enums go out as rawValue strings so
     * the written form mirrors what invoke parses.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], sportTypes) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeString(RESPONSE_FIELDS[2], periodLength.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], spreadType.rawValue)
      // writeBoolean accepts null here because this field is optional.
      writer.writeBoolean(RESPONSE_FIELDS[4], includeMessageBoard)
      writer.writeString(RESPONSE_FIELDS[5], picksDeadlineType.rawValue)
      writer.writeInt(RESPONSE_FIELDS[6], maxEntriesPerUser)
      writer.writeString(RESPONSE_FIELDS[7], gamesPerPeriod.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], showPickPercentages)
      // Null is written as-is, matching the optional declaration at index 9.
      writer.writeInt(RESPONSE_FIELDS[9], numPicksPerPeriodCount)
      writer.writeString(RESPONSE_FIELDS[10], missedPeriods.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[11], enableAutoPilot)
      writer.writeObject(RESPONSE_FIELDS[12], playoffs.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], tiebreaker.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], pickemFinances.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], weights.marshaller())
    }

    public companion object {
      /**
       * Indices 0 through 15 are shared by the marshaller and invoke below. Only
       * includeMessageBoard and numPicksPerPeriodCount are declared optional, which is why only
       * those two are read without a non-null assertion.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("sportTypes", "sportTypes", null, false, null),
        ResponseField.forEnum("periodLength", "periodLength", null, false, null),
        ResponseField.forEnum("spreadType", "spreadType", null, false, null),
        ResponseField.forBoolean("includeMessageBoard", "includeMessageBoard", null, true, null),
        ResponseField.forEnum("picksDeadlineType", "picksDeadlineType", null, false, null),
        ResponseField.forInt("maxEntriesPerUser", "maxEntriesPerUser", null, false, null),
        ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
        ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
        ResponseField.forInt("numPicksPerPeriodCount", "numPicksPerPeriodCount", null, true, null),
        ResponseField.forEnum("missedPeriods", "missedPeriods", null, false, null),
        ResponseField.forBoolean("enableAutoPilot", "enableAutoPilot", null, false, null),
        ResponseField.forObject("playoffs", "playoffs", null, false, null),
        ResponseField.forObject("tiebreaker", "tiebreaker", null, false, null),
        ResponseField.forObject("pickemFinances", "finances", null, false, null),
        ResponseField.forObject("weights", "weights", null, false, null)
      )

      /**
       * Every non-optional field is asserted with !!, so a response missing any of them throws a
       * NullPointerException instead of building a partial PoolSettings.
       */
      public operator fun invoke(reader: ResponseReader): PoolSettings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readList yields nullable items. The map with !! turns that into a non-null list and
        // fails on the first null entry, so an empty list passes but a list containing null does
        // not.
        val sportTypes = readList(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }
        // Enum fields arrive as strings. Turning a string into a constant is left entirely to each
        // type's safeValueOf.
        val periodLength = reader.readString(RESPONSE_FIELDS[2])!!.let {
          PeriodLengthEnumType.safeValueOf(it)
        }
        val spreadType = reader.readString(RESPONSE_FIELDS[3])!!.let {
          SpreadEnumType.safeValueOf(it)
        }
        // A missing includeMessageBoard stays null rather than defaulting to false.
        val includeMessageBoard = readBoolean(RESPONSE_FIELDS[4])
        val picksDeadlineType = reader.readString(RESPONSE_FIELDS[5])!!.let {
          PicksDeadlineEnumType.safeValueOf(it)
        }
        val maxEntriesPerUser = readInt(RESPONSE_FIELDS[6])!!
        val gamesPerPeriod = reader.readString(RESPONSE_FIELDS[7])!!.let {
          GamesPerPeriodEnumType.safeValueOf(it)
        }
        val showPickPercentages = readBoolean(RESPONSE_FIELDS[8])!!
        // A missing numPicksPerPeriodCount stays null rather than defaulting to zero.
        val numPicksPerPeriodCount = readInt(RESPONSE_FIELDS[9])
        val missedPeriods = reader.readString(RESPONSE_FIELDS[10])!!.let {
          MissedPeriodsOPMEnumType.safeValueOf(it)
        }
        val enableAutoPilot = readBoolean(RESPONSE_FIELDS[11])!!
        // Nested objects are parsed by their own invoke. A failure inside one, such as a null item
        // in Playoffs.sportTypesToInclude, aborts the whole PoolSettings.
        val playoffs = readObject<Playoffs>(RESPONSE_FIELDS[12]) { reader ->
          Playoffs(reader)
        }!!
        val tiebreaker = readObject<Tiebreaker>(RESPONSE_FIELDS[13]) { reader ->
          Tiebreaker(reader)
        }!!
        val pickemFinances = readObject<PickemFinances>(RESPONSE_FIELDS[14]) { reader ->
          PickemFinances(reader)
        }!!
        val weights = readObject<Weights>(RESPONSE_FIELDS[15]) { reader ->
          Weights(reader)
        }!!
        PoolSettings(
          __typename = __typename,
          sportTypes = sportTypes,
          periodLength = periodLength,
          spreadType = spreadType,
          includeMessageBoard = includeMessageBoard,
          picksDeadlineType = picksDeadlineType,
          maxEntriesPerUser = maxEntriesPerUser,
          gamesPerPeriod = gamesPerPeriod,
          showPickPercentages = showPickPercentages,
          numPicksPerPeriodCount = numPicksPerPeriodCount,
          missedPeriods = missedPeriods,
          enableAutoPilot = enableAutoPilot,
          playoffs = playoffs,
          tiebreaker = tiebreaker,
          pickemFinances = pickemFinances,
          weights = weights
        )
      }
    }
  }
}
