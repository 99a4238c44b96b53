package com.cydevia.picks

import com.apollographql.apollo.api.Query
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType

/**
 * Query<Data> ties this query to its Data result type. In the nested data classes below, a
 * property marked with ? may hold null, while the rest must always be given a value. Because they
 * are data classes, two instances with equal fields compare equal.
 */
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {
    /**
     * The Pick'Em Pool League Settings
     */
    data class PoolSettings1(
      val openInvites: Boolean?,
      /**
       * The different types of Games allowed in this Pickem Pool
       */
      val sportTypes: List<GameSportTypeEnumType>,
      /**
       * The period length used for pickem pool
       */
      val periodLength: PeriodLengthEnumType,
      val spreadType: SpreadEnumType,
      val includeMessageBoard: Boolean?,
      val picksDeadlineType: PicksDeadlineEnumType,
      /**
       * How many entries can a User have per Pool
       */
      val maxEntriesPerUser: Int,
      /**
       * How many games to pick per period
       */
      val gamesPerPeriod: GamesPerPeriodEnumType,
      val showPickPercentages: Boolean,
      /**
       * How many bye weeks to force players to take
       */
      val numByeWeeks: Int,
      /**
       * Should the pool restart when there's a winner OR should the pool just completely end
       */
      val restartPoolIfWinner: Boolean,
      val continuePlayingIfAllAliveLose: Boolean,
      /**
       * Count Tie Game as a Win
       */
      val countTiesAsWins: Boolean,
      val numPicksByPeriod: Any?,
      /**
       * How many extra lives can you use to buy back to the game
       */
      val numMulligans: Int,
      val enableAutoPilot: Boolean,
      val startWeek: Int,
      val survivorFinances: SurvivorFinances
    )

    /**
     * A season for a sports league
     */
    data class Season(
      /**
       * ID of the object.
       */
      val id: String,
      /**
       * The maximum number of games users can pick from
       */
      val maxGamesToPickFrom: MaxGamesToPickFrom?
    )

    /**
     * prizes is a List<Double>, so amounts with fractions are kept, and the type allows an empty
     * list. distributionUnit and usesSeasonPayout must always be set.
     */
    data class Season1(
      val distributionUnit: FinancesPayoutDistributionUnitEnumType,
      val prizes: List<Double>,
      val usesSeasonPayout: Boolean
    )
}
