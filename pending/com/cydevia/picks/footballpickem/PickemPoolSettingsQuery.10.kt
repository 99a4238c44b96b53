package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {
  companion object {
    val QUERY_DOCUMENT: String

    val OPERATION_NAME: OperationName
  }

  data class PoolSettings1(
    val __typename: String,
    val sportTypes: List<GameSportTypeEnumType>,
    val periodLength: PeriodLengthEnumType,
    val spreadType: SpreadEnumType,
    val includeMessageBoard: Boolean?,
    val picksDeadlineType: PicksDeadlineEnumType,
    val maxEntriesPerUser: Int,
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val showPickPercentages: Boolean,
    val numByeWeeks: Int,
    val restartPoolIfWinner: Boolean,
    val continuePlayingIfAllAliveLose: Boolean,
    val countTiesAsWins: Boolean,
    val numPicksByPeriod: Any?,
    val numMulligans: Int,
    val enableAutoPilot: Boolean,
    val survivorFinances: SurvivorFinances,
  ) {
    companion object {
      /**
       * Each read uses a fixed RESPONSE_FIELDS index, so these indices must stay in step with that
       * list's order. Every field ending in !! throws NullPointerException when the response omits
       * it or sends null. Only includeMessageBoard and numPicksByPeriod may be null.
       */
      operator fun invoke(reader: ResponseReader): PoolSettings1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each of its elements must be non-null. A single null sport type fails
        // the whole parse.
        val sportTypes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }
        val periodLength = PeriodLengthEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        val spreadType = SpreadEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        val includeMessageBoard = reader.readBoolean(RESPONSE_FIELDS[4])
        val picksDeadlineType =
            PicksDeadlineEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
        val maxEntriesPerUser = reader.readInt(RESPONSE_FIELDS[6])!!
        val gamesPerPeriod =
            GamesPerPeriodEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!)
        val showPickPercentages = reader.readBoolean(RESPONSE_FIELDS[8])!!
        val numByeWeeks = reader.readInt(RESPONSE_FIELDS[9])!!
        val restartPoolIfWinner = reader.readBoolean(RESPONSE_FIELDS[10])!!
        val continuePlayingIfAllAliveLose = reader.readBoolean(RESPONSE_FIELDS[11])!!
        val countTiesAsWins = reader.readBoolean(RESPONSE_FIELDS[12])!!
        // readCustomType needs a CustomTypeField, so this cast throws ClassCastException if entry
        // 13 of RESPONSE_FIELDS is declared as any other field kind. The value stays Any? and may
        // be null.
        val numPicksByPeriod = reader.readCustomType<Any>(RESPONSE_FIELDS[13] as
            ResponseField.CustomTypeField)
        val numMulligans = reader.readInt(RESPONSE_FIELDS[14])!!
        val enableAutoPilot = reader.readBoolean(RESPONSE_FIELDS[15])!!
        // The lambda's reader is scoped to the nested survivorFinances object, not to this one.
        val survivorFinances = reader.readObject<SurvivorFinances>(RESPONSE_FIELDS[16]) { reader ->
          SurvivorFinances(reader)
        }!!
        return PoolSettings1(
          __typename = __typename,
          sportTypes = sportTypes,
          periodLength = periodLength,
          spreadType = spreadType,
          includeMessageBoard = includeMessageBoard,
          picksDeadlineType = picksDeadlineType,
          maxEntriesPerUser = maxEntriesPerUser,
          gamesPerPeriod = gamesPerPeriod,
          showPickPercentages = showPickPercentages,
          numByeWeeks = numByeWeeks,
          restartPoolIfWinner = restartPoolIfWinner,
          continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose,
          countTiesAsWins = countTiesAsWins,
          numPicksByPeriod = numPicksByPeriod,
          numMulligans = numMulligans,
          enableAutoPilot = enableAutoPilot,
          survivorFinances = survivorFinances
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface, so callers can pass it where a mapper
       * is expected.
       */
      fun Mapper(): ResponseFieldMapper<PoolSettings1> = ResponseFieldMapper.invoke { reader ->
        PoolSettings1(reader)
      }
    }
  }
}
