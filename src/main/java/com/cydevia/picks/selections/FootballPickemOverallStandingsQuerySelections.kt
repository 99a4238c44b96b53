/*
 * Describes the compiled selection tree of a query that loads one pool by the poolId variable.
 * When that pool is a FootballPickemManagerPool, it also loads the pool's settings, all its
 * periods and the overall standings with ranked entries. The Apollo runtime starts at __root and
 * descends through nested selections(...) lists, where each private list is one field's child set.
 * At each polymorphic point, __typename plus a CompiledFragment keeps data only when the runtime
 * type matches. Period fields come from the shared CommonStandingsPoolPeriodSelections fragment.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonStandingsPoolPeriodSelections
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.FootballPickemEntry
import com.cydevia.picks.type.FootballPickemManagerOverallStandings
import com.cydevia.picks.type.FootballPickemManagerPoolStandings
import com.cydevia.picks.type.FootballPickemOverallStandingsEntry
import com.cydevia.picks.type.FootballPickemOverallStandingsScore
import com.cydevia.picks.type.FootballPickemPeriodScore
import com.cydevia.picks.type.FootballPickemStandingsRank
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PoolPeriod
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.Query

/**
 * Properties initialize top to bottom, so leaf lists such as __rank come before __rankedEntries,
 * and __commonPool comes before __root; reordering them would pass null children.
 */
public object FootballPickemOverallStandingsQuerySelections {
  /**
   * sportTypes is a non-null list of non-null enum values, which may still be empty.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sportTypes",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "missedPeriods",
      type = MissedPeriodsOPMEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    ).build()
  )

  /**
   * __typename is requested next to the inline fragment so the runtime can check each period's
   * type; a period whose type is not PoolPeriod keeps only __typename.
   */
  private val __poolPeriods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolPeriod",
      possibleTypes = listOf("PoolPeriod")
    ).selections(CommonStandingsPoolPeriodSelections.__root).build()
  )

  private val __entry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMine",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Inner object of a period score: the numeric value and whether it was adjusted.
   */
  private val __periodScore: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "periodScore",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAdjusted",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * One entry's result for one period; poolPeriodId links it to an element of allPoolPeriods. The
   * field named periodScore here is an object, and its own periodScore is the Float from
   * __periodScore.
   */
  private val __periodScores: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "weeklyLeader",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolPeriodId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periodScore",
      type = FootballPickemPeriodScore.type.notNull()
    ).selections(__periodScore).build()
  )

  private val __rank: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * rank is the only field in this list without notNull(), so an entry may come back with rank
   * null, and __rank is then not read.
   */
  private val __rankedEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "score",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entry",
      type = FootballPickemEntry.type.notNull()
    ).selections(__entry).build(),
    CompiledField.Builder(
      name = "periodScores",
      type = FootballPickemOverallStandingsScore.type.notNull().list().notNull()
    ).selections(__periodScores).build(),
    CompiledField.Builder(
      name = "rank",
      type = FootballPickemStandingsRank.type
    ).selections(__rank).build()
  )

  private val __overall: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rankedEntries",
      type = FootballPickemOverallStandingsEntry.type.notNull().list().notNull()
    ).selections(__rankedEntries).build()
  )

  /**
   * standings, then overall, then rankedEntries, which is a non-null list of non-null entries.
   */
  private val __standings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "overall",
      type = FootballPickemManagerOverallStandings.type.notNull()
    ).selections(__overall).build()
  )

  /**
   * poolPeriods is aliased, so its data sits under the response key allPoolPeriods while the
   * schema field stays poolPeriods.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsOPM.type.notNull()
    ).selections(__poolSettings).build(),
    CompiledField.Builder(
      name = "poolPeriods",
      type = PoolPeriod.type.notNull().list().notNull()
    ).alias("allPoolPeriods").selections(__poolPeriods).build(),
    CompiledField.Builder(
      name = "standings",
      type = FootballPickemManagerPoolStandings.type.notNull()
    ).selections(__standings).build()
  )

  /**
   * For a CommonPool of any type other than FootballPickemManagerPool, only __typename is
   * selected; settings, periods and standings are absent.
   */
  private val __commonPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(__onFootballPickemManagerPool).build()
  )

  /**
   * The id argument is bound to the poolId variable, so this one compiled tree serves any pool.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).arguments(listOf(CompiledArgument.Builder(
        Query.__commonPool_id
      ).value(CompiledVariable("poolId")).build())).selections(__commonPool).build()
  )
}
