/*
 * Declares, as static data, the field tree that the entry-picks query asks for, using Apollo
 * Kotlin compiled selections that give each field its name, its GraphQL type and nullability, its
 * arguments and its nested selections. Reading starts at __root, which fetches one commonEntry by
 * the commonEntryId variable. That entry's pool then branches on __typename into a pick'em-manager
 * shape or a survivor shape, and each shape has its own settings, periods, membership and season
 * lists. Shared shapes such as period labels and picking info come from fragment selection objects
 * in another package, and every inner list here is private and reached only through __root.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonPickingInfoSelections
import com.cydevia.picks.fragment.selections.CommonPoolPeriodLabelsSelections
import com.cydevia.picks.fragment.selections.CommonPoolPeriodSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorPoolPeriodLabelsSelections
import com.cydevia.picks.fragment.selections.CommonSurvivorPoolPeriodSelections
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.EntryTiebreakerQuestion
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.PoolPeriod
import com.cydevia.picks.type.PoolRound
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.PoolSettingsSurvivor
import com.cydevia.picks.type.PoolSettingsWeightsOPM
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.SurvivorPoolPeriod
import com.cydevia.picks.type.TiebreakerSettingsOPM
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Object properties are initialized in declaration order, so each nested list is declared above
 * the list that embeds it. Moving a list below the list that uses it would have its parent read it
 * before it is set.
 */
object EntryPicksQuerySelections {
  /**
   * Only the id of each tiebreaker question is selected. The parent field is a nullable list of
   * non-null items, so both a null list and an empty list are valid answers.
   */
  private val __entryTiebreakerQuestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Selected under the nullable myMembership field of the pick'em branch. When the server returns
   * null for that field, these two non-null fields are never read.
   */
  private val __myMembership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Nested under poolSettings.tiebreaker, and both of those fields are non-null. Under GraphQL
   * null rules, a null totalScore therefore propagates past both of them to the nearest nullable
   * ancestor.
   */
  private val __tiebreaker: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalScore",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Holds the single enum field under the non-null weights object of the pick'em settings.
   */
  private val __weights: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weightingOption",
      type = WeightingOptionOPMEnumType.type.notNull()
    )
    .build()
  )

  /**
   * Selects the pick'em pool settings. numPicksPerPeriodCount and openInvites have no notNull()
   * and may come back null; every other field must be present. sportTypes is a non-null list of
   * non-null items, so an empty list is valid, but null or a list holding a null item is not.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "showPickPercentages",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "spreadType",
      type = SpreadEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "sportTypes",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "numPicksPerPeriodCount",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "tiebreaker",
      type = TiebreakerSettingsOPM.type.notNull()
    )
    .selections(__tiebreaker)
    .build(),
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "weights",
      type = PoolSettingsWeightsOPM.type.notNull()
    )
    .selections(__weights)
    .build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * Period list for the pick'em branch. __typename is selected beside the fragment so that the
   * fragment's type condition can be tested: a __typename of PoolPeriod merges in the label
   * fields, and any other name leaves only __typename.
   */
  private val __poolPeriods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PoolPeriod",
      possibleTypes = listOf("PoolPeriod")
    )
    .selections(CommonPoolPeriodLabelsSelections.__root)
    .build()
  )

  /**
   * Follows the same pattern as __poolPeriods but merges the full period selection instead of the
   * labels, into the single nullable currentPoolPeriod.
   */
  private val __currentPoolPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PoolPeriod",
      possibleTypes = listOf("PoolPeriod")
    )
    .selections(CommonPoolPeriodSelections.__root)
    .build()
  )

  /**
   * Selects season year and id, both non-null, under the non-null season field of the pick'em
   * branch. __season1 repeats these two fields for the survivor branch.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Merged into a pool only when its __typename is FootballPickemManagerPool. poolPeriods carries
   * a non-inverted condition on the requestAvailablePoolPeriods variable, so it is selected only
   * when that variable is true; when the variable is false the list is left out even though its
   * type is non-null. password and parentPoolId are the only nullable scalars in this list.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "hasStarted",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "areGamesAvailable",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "canSelectCustomGames",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "entryTiebreakerQuestions",
      type = EntryTiebreakerQuestion.type.notNull().list()
    )
    .selections(__entryTiebreakerQuestions)
    .build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    )
    .selections(__myMembership)
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsOPM.type.notNull()
    )
    .selections(__poolSettings)
    .build(),
    CompiledField.Builder(
      name = "poolPeriods",
      type = PoolPeriod.type.notNull().list().notNull()
    )
    .condition(listOf(
        CompiledCondition(
          name = "requestAvailablePoolPeriods",
          inverted = false
        )
      ))
    .selections(__poolPeriods)
    .build(),
    CompiledField.Builder(
      name = "currentPoolPeriod",
      type = PoolPeriod.type
    )
    .selections(__currentPoolPeriod)
    .build(),
    CompiledField.Builder(
      name = "isUsingSpread",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    )
    .selections(__season)
    .build()
  )

  /**
   * Survivor counterpart of __poolPeriods: the fragment matches only a __typename of
   * SurvivorPoolPeriod and merges in the survivor label selection.
   */
  private val __poolPeriods1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SurvivorPoolPeriod",
      possibleTypes = listOf("SurvivorPoolPeriod")
    )
    .selections(CommonSurvivorPoolPeriodLabelsSelections.__root)
    .build()
  )

  /**
   * Survivor counterpart of __currentPoolPeriod, merging the full survivor period selection into
   * the nullable currentPoolPeriod.
   */
  private val __currentPoolPeriod1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SurvivorPoolPeriod",
      possibleTypes = listOf("SurvivorPoolPeriod")
    )
    .selections(CommonSurvivorPoolPeriodSelections.__root)
    .build()
  )

  /**
   * Selects the rounds of a survivor pool, each carrying a round number and the id of the period
   * it starts at. All four fields and the outer list are non-null, so the server must send at
   * least an empty list.
   */
  private val __poolRounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "round",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "startPoolPeriodId",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Survivor pool settings. Compared with __poolSettings, this list adds countTiesAsWins and
   * numMulligans and drops tiebreaker, weights and numPicksPerPeriodCount. openInvites is the only
   * nullable field here.
   */
  private val __poolSettings1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "sportTypes",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "showPickPercentages",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "spreadType",
      type = SpreadEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "countTiesAsWins",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "numMulligans",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * Holds the same two fields as __myMembership, kept as a separate list for the survivor branch's
   * nullable myMembership.
   */
  private val __myMembership1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  private val __season1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Merged when the pool's __typename is FootballSurvivorPool. It shares the id, password,
   * magic-link, start, end and invite fields with the pick'em branch, but it omits
   * canSelectCustomGames, entryTiebreakerQuestions and the pick'em settings, and it adds
   * poolRounds. Its poolPeriods uses the same requestAvailablePoolPeriods condition as the pick'em
   * branch.
   */
  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "hasStarted",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "areGamesAvailable",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "poolPeriods",
      type = SurvivorPoolPeriod.type.notNull().list().notNull()
    )
    .condition(listOf(
        CompiledCondition(
          name = "requestAvailablePoolPeriods",
          inverted = false
        )
      ))
    .selections(__poolPeriods1)
    .build(),
    CompiledField.Builder(
      name = "currentPoolPeriod",
      type = SurvivorPoolPeriod.type
    )
    .selections(__currentPoolPeriod1)
    .build(),
    CompiledField.Builder(
      name = "poolRounds",
      type = PoolRound.type.notNull().list().notNull()
    )
    .selections(__poolRounds)
    .build(),
    CompiledField.Builder(
      name = "isUsingSpread",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsSurvivor.type.notNull()
    )
    .selections(__poolSettings1)
    .build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    )
    .selections(__myMembership1)
    .build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    )
    .selections(__season1)
    .build()
  )

  /**
   * Fields selected on every pool whatever its concrete type, followed by two type-conditioned
   * fragments. For example, a pool with __typename FootballSurvivorPool gets __typename, id, name
   * and url plus the __onFootballSurvivorPool fields, while a FootballPickemManagerPool gets the
   * pick'em fields instead. Any other type gets only the four common fields.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    )
    .selections(__onFootballPickemManagerPool)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    )
    .selections(__onFootballSurvivorPool)
    .build()
  )

  /**
   * Entry-level selection. The CommonEntry fragment lists eight concrete entry types as
   * possibleTypes, so an entry whose __typename is, for example, FootballPickemEntry has the
   * picking-info fields merged in. A type outside that list receives only __typename, name, pool
   * and id.
   */
  private val __commonEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CommonEntry",
      possibleTypes = listOf("FootballSurvivorEntry", "Entry", "UCLBracketManagerEntry", "UCLBracketChallengeEntry",
          "FootballPickemEntry", "FootballPickemChallengeEntry", "NcaaBasketballBracketChallengeEntry",
          "NcaaBasketballBracketManagerEntry")
    )
    .selections(CommonPickingInfoSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    )
    .selections(__pool)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Entry point of the query: one non-null commonEntry field whose id argument is bound to the
   * commonEntryId operation variable. Its value therefore comes from the variables supplied when
   * the operation runs, not from this file.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonEntry",
      type = CommonEntry.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__commonEntry_id)
        .value(CompiledVariable("commonEntryId"))
        .build()
    ))
    .selections(__commonEntry)
    .build()
  )
}
