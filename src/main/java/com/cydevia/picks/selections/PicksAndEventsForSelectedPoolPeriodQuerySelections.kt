/*
 * Describes the query for one entry, looked up by the `commonEntryId` variable, along with its
 * pool's period data. Each level requests `__typename` so fragments can be applied by type. The
 * pool branches into a pick'em manager part, which reads tiebreaker questions and one period, and
 * a survivor part, which reads one period, the periods of a round, and the current round. The
 * variables `poolPeriodId` and `poolRoundId` feed those period lookups. Child lists are declared
 * before the lists that use them, because the object's properties are initialized in declaration
 * order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonPickingInfoSelections
import com.cydevia.picks.fragment.selections.CommonPoolPeriodSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorPoolPeriodLabelsSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorPoolPeriodSelections
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.EntryTiebreakerQuestion
import com.cydevia.picks.type.FootballPickemManagerPool
import com.cydevia.picks.type.FootballSurvivorPool
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolPeriod
import com.cydevia.picks.type.PoolRound
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SurvivorPoolPeriod

object PicksAndEventsForSelectedPoolPeriodQuerySelections {
  /**
   * Only the id of each tiebreaker question is read.
   */
  private val __entryTiebreakerQuestions = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Selections for a pick'em pool's period. The common period fragment applies when the returned
   * typename is `PoolPeriod`.
   */
  private val __poolPeriod = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolPeriod",
      possibleTypes = listOf("PoolPeriod")
    ).selections(
      selections = CommonPoolPeriodSelections.__root
    ).build()
  )

  /**
   * Fields read only when the pool is a `FootballPickemManagerPool`. `entryTiebreakerQuestions` is
   * a nullable list of non-null items. `poolPeriod` is nullable, so a `poolPeriodId` that matches
   * no period can yield null instead of an error.
   */
  private val __onFootballPickemManagerPool = listOf(
    CompiledField.Builder(
      name = "entryTiebreakerQuestions",
      type = EntryTiebreakerQuestion.type.notNull().list()
    ).selections(
      selections = __entryTiebreakerQuestions
    ).build(),
    CompiledField.Builder(
      name = "poolPeriod",
      type = PoolPeriod.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(FootballPickemManagerPool.__poolPeriod_poolPeriodId).value(CompiledVariable("poolPeriodId")).build()
      )
    ).selections(
      selections = __poolPeriod
    ).build()
  )

  /**
   * Selections for a survivor pool's single period. It uses the full survivor period fragment, and
   * the name is kept apart from `__poolPeriod` because that list already uses it.
   */
  private val __poolPeriod1 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SurvivorPoolPeriod",
      possibleTypes = listOf("SurvivorPoolPeriod")
    ).selections(
      selections = CommonSurvivorPoolPeriodSelections.__root
    ).build()
  )

  /**
   * Selections for each period in the round's list. Only the survivor period labels fragment is
   * used here, not the full period data.
   */
  private val __poolPeriods = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SurvivorPoolPeriod",
      possibleTypes = listOf("SurvivorPoolPeriod")
    ).selections(
      selections = CommonSurvivorPoolPeriodLabelsSelections.__root
    ).build()
  )

  /**
   * Only the round's id is read.
   */
  private val __poolRound = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Fields read only for a `FootballSurvivorPool`. `poolPeriod` uses the same `poolPeriodId`
   * variable as the pick'em branch. `poolPeriods` is filtered by `poolRoundId` and is a non-null
   * list, so it may be empty but not null. `poolRound` takes no argument and may be null.
   */
  private val __onFootballSurvivorPool = listOf(
    CompiledField.Builder(
      name = "poolPeriod",
      type = SurvivorPoolPeriod.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(FootballSurvivorPool.__poolPeriod_poolPeriodId).value(CompiledVariable("poolPeriodId")).build()
      )
    ).selections(
      selections = __poolPeriod1
    ).build(),
    CompiledField.Builder(
      name = "poolPeriods",
      type = SurvivorPoolPeriod.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(FootballSurvivorPool.__poolPeriods_poolRoundId).value(CompiledVariable("poolRoundId")).build()
      )
    ).selections(
      selections = __poolPeriods
    ).build(),
    CompiledField.Builder(
      name = "poolRound",
      type = PoolRound.type
    ).selections(
      selections = __poolRound
    ).build()
  )

  /**
   * Pool selections. `__typename` and `id` are read for every pool, and at most one of the two
   * type fragments applies, depending on the returned typename. Any other pool type returns only
   * those two fields.
   */
  private val __pool = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(
      selections = __onFootballPickemManagerPool
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    ).selections(
      selections = __onFootballSurvivorPool
    ).build()
  )

  /**
   * Entry selections. The common picking fragment applies when the returned typename is any one of
   * the eight concrete entry types listed. `pool` is non-null and always requested, whatever the
   * entry type.
   */
  private val __commonEntry = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommonEntry",
      possibleTypes = listOf("FootballSurvivorEntry", "Entry", "UCLBracketManagerEntry", "UCLBracketChallengeEntry", "FootballPickemEntry", "FootballPickemChallengeEntry", "NcaaBasketballBracketChallengeEntry", "NcaaBasketballBracketManagerEntry")
    ).selections(
      selections = CommonPickingInfoSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(
      selections = __pool
    ).build()
  )

  /**
   * Entry point. `commonEntry` is looked up by the `commonEntryId` variable and is non-null in the
   * declared types.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonEntry",
      type = CommonEntry.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__commonEntry_id).value(CompiledVariable("commonEntryId")).build()
      )
    ).selections(
      selections = __commonEntry
    ).build()
  )
}
