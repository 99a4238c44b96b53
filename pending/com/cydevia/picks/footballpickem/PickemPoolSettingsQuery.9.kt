package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType

// This file shows part of the PickemPoolSettingsQuery class: the pool settings data type
// with its reader and hashing, and the survivor variant with its marshaller.
// Members declared in other parts that this code uses:
//   private static final String QUERY_DOCUMENT
//   private static final OperationName OPERATION_NAME
//   public static final class PickemFinances
//   public static final class Playoffs
//   private static final ResponseField[] RESPONSE_FIELDS (of PoolSettings)
//   public static final class SurvivorFinances
//   public static final class Tiebreaker
//   public static final class Weights
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier")
public class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data,
    Operation.Variables> {

  /**
   * Settings for a pick'em pool, built from a response by the companion's invoke. Only
   * includeMessageBoard and numPicksPerPeriodCount may be null; every other field is required.
   */
  public class PoolSettings(
    public val __typename: String,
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
    public val weights: Weights
  ) {
    /**
     * This compares every constructor field. sportTypes uses List equality, so element order
     * matters.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PoolSettings) return false
      return __typename == other.__typename && sportTypes == other.sportTypes && periodLength == other.periodLength
          && spreadType == other.spreadType && includeMessageBoard == other.includeMessageBoard &&
          picksDeadlineType == other.picksDeadlineType && maxEntriesPerUser == other.maxEntriesPerUser &&
          gamesPerPeriod == other.gamesPerPeriod && showPickPercentages == other.showPickPercentages &&
          numPicksPerPeriodCount == other.numPicksPerPeriodCount && missedPeriods == other.missedPeriods &&
          enableAutoPilot == other.enableAutoPilot && playoffs == other.playoffs && tiebreaker == other.tiebreaker
          && pickemFinances == other.pickemFinances && weights == other.weights
    }

    /**
     * This must cover the same fields as equals, or equal objects could hash differently. Null
     * optional fields add 0, and Int overflow just wraps.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + sportTypes.hashCode()
      result = result * 31 + periodLength.hashCode()
      result = result * 31 + spreadType.hashCode()
      result = result * 31 + (includeMessageBoard?.hashCode() ?: 0)
      result = result * 31 + picksDeadlineType.hashCode()
      result = result * 31 + maxEntriesPerUser.hashCode()
      result = result * 31 + gamesPerPeriod.hashCode()
      result = result * 31 + showPickPercentages.hashCode()
      result = result * 31 + (numPicksPerPeriodCount?.hashCode() ?: 0)
      result = result * 31 + missedPeriods.hashCode()
      result = result * 31 + enableAutoPilot.hashCode()
      result = result * 31 + playoffs.hashCode()
      result = result * 31 + tiebreaker.hashCode()
      result = result * 31 + pickemFinances.hashCode()
      result = result * 31 + weights.hashCode()
      return result
    }

    override fun toString(): String =
        "PoolSettings(__typename=$__typename, sportTypes=$sportTypes, periodLength=$periodLength, spreadType=$spreadType, includeMessageBoard=$includeMessageBoard, picksDeadlineType=$picksDeadlineType, maxEntriesPerUser=$maxEntriesPerUser, gamesPerPeriod=$gamesPerPeriod, showPickPercentages=$showPickPercentages, numPicksPerPeriodCount=$numPicksPerPeriodCount, missedPeriods=$missedPeriods, enableAutoPilot=$enableAutoPilot, playoffs=$playoffs, tiebreaker=$tiebreaker, pickemFinances=$pickemFinances, weights=$weights)"

    public companion object {
      /**
       * Each index must point at the matching entry of the PoolSettings RESPONSE_FIELDS array.
       * Reordering that array without updating these indices reads fields into the wrong
       * properties.
       */
      operator fun invoke(reader: ResponseReader): PoolSettings {
        // A missing required value fails the whole read with NullPointerException instead of
        // producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null list or any null element throws NullPointerException through the !! checks, so
        // the result never holds nulls.
        val sportTypes = reader.readList<GameSportTypeEnumType>(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString())
        }!!.map { it!! }
        val periodLength = reader.readString(RESPONSE_FIELDS[2])!!.let { PeriodLengthEnumType.safeValueOf(it) }
        val spreadType = reader.readString(RESPONSE_FIELDS[3])!!.let { SpreadEnumType.safeValueOf(it) }
        // This is read without !!, so an absent or null value stays null.
        val includeMessageBoard = reader.readBoolean(RESPONSE_FIELDS[4])
        val picksDeadlineType = reader.readString(RESPONSE_FIELDS[5])!!.let { PicksDeadlineEnumType.safeValueOf(it)
            }
        val maxEntriesPerUser = reader.readInt(RESPONSE_FIELDS[6])!!
        val gamesPerPeriod = reader.readString(RESPONSE_FIELDS[7])!!.let { GamesPerPeriodEnumType.safeValueOf(it)
            }
        val showPickPercentages = reader.readBoolean(RESPONSE_FIELDS[8])!!
        // This stays nullable like includeMessageBoard. Index 9 here is numPicksPerPeriodCount,
        // while the survivor variant uses index 9 for numByeWeeks.
        val numPicksPerPeriodCount = reader.readInt(RESPONSE_FIELDS[9])
        val missedPeriods = reader.readString(RESPONSE_FIELDS[10])!!.let { MissedPeriodsOPMEnumType.safeValueOf(it) }
        val enableAutoPilot = reader.readBoolean(RESPONSE_FIELDS[11])!!
        val playoffs = reader.readObject<Playoffs>(RESPONSE_FIELDS[12]) { reader ->
          Playoffs(reader)
        }!!
        val tiebreaker = reader.readObject<Tiebreaker>(RESPONSE_FIELDS[13]) { reader ->
          Tiebreaker(reader)
        }!!
        val pickemFinances = reader.readObject<PickemFinances>(RESPONSE_FIELDS[14]) { reader ->
          PickemFinances(reader)
        }!!
        val weights = reader.readObject<Weights>(RESPONSE_FIELDS[15]) { reader ->
          Weights(reader)
        }!!
        return PoolSettings(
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

      /**
       * Adapts invoke to Apollo's mapper interface so this type can be read as a nested object.
       */
      public fun Mapper(): ResponseFieldMapper<PoolSettings> =
          ResponseFieldMapper { invoke(it) }
    }
  }

  // Pool settings in their survivor form; "finances" is read under the alias survivorFinances.
  public class PoolSettings1(
    public val __typename: String = "PoolSettingsSurvivor",
    public val sportTypes: List<GameSportTypeEnumType>,
    public val periodLength: PeriodLengthEnumType,
    public val spreadType: SpreadEnumType,
    public val includeMessageBoard: Boolean?,
    public val picksDeadlineType: PicksDeadlineEnumType,
    public val maxEntriesPerUser: Int,
    public val gamesPerPeriod: GamesPerPeriodEnumType,
    public val showPickPercentages: Boolean,
    public val numByeWeeks: Int,
    public val restartPoolIfWinner: Boolean,
    public val continuePlayingIfAllAliveLose: Boolean,
    public val countTiesAsWins: Boolean,
    public val numPicksByPeriod: Any?,
    public val numMulligans: Int,
    public val enableAutoPilot: Boolean,
    public val survivorFinances: SurvivorFinances
  ) {
    /**
     * Writes the fields in the same order as this class's own RESPONSE_FIELDS, which shadows the
     * outer PoolSettings array. The index and the value must stay paired.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PoolSettings1.__typename)
      // Each enum is written as its rawValue, the string the server uses, not its Kotlin name.
      writer.writeList(RESPONSE_FIELDS[1], this@PoolSettings1.sportTypes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
      }
      writer.writeString(RESPONSE_FIELDS[2], this@PoolSettings1.periodLength.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], this@PoolSettings1.spreadType.rawValue)
      // The nullable value is passed straight through, matching the optional flag on field 4.
      writer.writeBoolean(RESPONSE_FIELDS[4], this@PoolSettings1.includeMessageBoard)
      writer.writeString(RESPONSE_FIELDS[5], this@PoolSettings1.picksDeadlineType.rawValue)
      writer.writeInt(RESPONSE_FIELDS[6], this@PoolSettings1.maxEntriesPerUser)
      writer.writeString(RESPONSE_FIELDS[7], this@PoolSettings1.gamesPerPeriod.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], this@PoolSettings1.showPickPercentages)
      writer.writeInt(RESPONSE_FIELDS[9], this@PoolSettings1.numByeWeeks)
      writer.writeBoolean(RESPONSE_FIELDS[10], this@PoolSettings1.restartPoolIfWinner)
      writer.writeBoolean(RESPONSE_FIELDS[11], this@PoolSettings1.continuePlayingIfAllAliveLose)
      writer.writeBoolean(RESPONSE_FIELDS[12], this@PoolSettings1.countTiesAsWins)
      // The array is typed as ResponseField, so writeCustom needs this cast. It throws
      // ClassCastException if index 13 stops being a forCustomType entry.
      writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@PoolSettings1.numPicksByPeriod)
      writer.writeInt(RESPONSE_FIELDS[14], this@PoolSettings1.numMulligans)
      writer.writeBoolean(RESPONSE_FIELDS[15], this@PoolSettings1.enableAutoPilot)
      // This writes under the response name survivorFinances. The schema field name finances is
      // kept in the field definition.
      writer.writeObject(RESPONSE_FIELDS[16], this@PoolSettings1.survivorFinances.marshaller())
    }

    public companion object {
      /**
       * The fourth argument of each entry marks the field optional. Only includeMessageBoard and
       * numPicksByPeriod are true, matching the two nullable properties. Because the marshaller
       * writes by index, inserting an entry shifts every later field.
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
          ResponseField.forInt("numByeWeeks", "numByeWeeks", null, false, null),
          ResponseField.forBoolean("restartPoolIfWinner", "restartPoolIfWinner", null, false, null),
          ResponseField.forBoolean("continuePlayingIfAllAliveLose", "continuePlayingIfAllAliveLose", null, false,
              null),
          ResponseField.forBoolean("countTiesAsWins", "countTiesAsWins", null, false, null),
          ResponseField.forCustomType("numPicksByPeriod", "numPicksByPeriod", null, true, CustomType.JSON, null),
          ResponseField.forInt("numMulligans", "numMulligans", null, false, null),
          ResponseField.forBoolean("enableAutoPilot", "enableAutoPilot", null, false, null),
          ResponseField.forObject("survivorFinances", "finances", null, false, null)
          )
    }
  }
}
