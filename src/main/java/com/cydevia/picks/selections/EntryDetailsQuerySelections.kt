/*
 * Describes, as Apollo compiled selections, the fields the entry-details query fetches for the one
 * entry chosen by the entryId variable. __root selects entry, whose list __entry nests the
 * tiebreaker answers, champion team, pool and picks. The pool in turn reaches its settings through
 * a PoolSettings fragment on a union. Leaf lists are declared first, because object properties
 * initialize top to bottom and each list is read when its parent is built.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Pick
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TiebreakerAnswer
import com.cydevia.picks.type.TiebreakerEnumType

object EntryDetailsQuerySelections {
  /**
   * Each answer carries its question ID and its value as a string.
   */
  private val __tiebreakerAnswers = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "tiebreakerQuestionId", type =
        GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "value", type = GraphQLString.type.notNull()).build()
  )

  private val __championTeam = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "abbrev", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Only the main tiebreaker type is read from the settings.
   */
  private val __onPoolSettings = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "mainTiebreaker",
        type = TiebreakerEnumType.type.notNull()
      ).build()
  )

  /**
   * __typename lets the union value be matched, and the fragment's field applies only when the
   * type name is PoolSettings.
   */
  private val __poolSettings = listOf<CompiledSelection>(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    ).selections(__onPoolSettings).build()
  )

  private val __pool = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "poolType", type = PoolType.type.notNull()).build(),
    CompiledField.Builder(
        name = "poolSettings",
        type = PoolSettingsUnion.type.notNull()
      ).selections(__poolSettings).build()
  )

  /**
   * bracketMatchupSlotIds is a non-null list whose items may be null.
   */
  private val __picks = listOf<CompiledSelection>(
    CompiledField.Builder(name = "cbsTeamId", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(
        name = "bracketMatchupSlotIds",
        type = GraphQLInt.type.list().notNull()
      ).build()
  )

  /**
   * championTeam is the only nullable field of the entry. tiebreakerAnswers and picks are non-null
   * lists of non-null items, so an empty list, never null, stands for none. picks passes a literal
   * object argument, period with periodId "current", instead of a variable, so every execution
   * asks for the same period.
   */
  private val __entry = listOf<CompiledSelection>(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "gameInstanceUid", type =
        GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "canDeleteEntry", type =
        GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(
        name = "tiebreakerAnswers",
        type =
            TiebreakerAnswer.type.notNull().list().notNull()
      ).selections(__tiebreakerAnswers).build(),
    CompiledField.Builder(name = "championTeam", type = Team.type).selections(__championTeam).build(),
    CompiledField.Builder(name = "pool", type = Pool.type.notNull()).selections(__pool).build(),
    CompiledField.Builder(
      name = "picks",
      type = Pick.type.notNull().list().notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Entry.__picks_period).value(mapOf(
            "periodId" to "current"
          )).build()
      ))
      .selections(__picks)
      .build()
  )

  /**
   * The entry ID comes from the entryId variable, and entry is non-null, so a missing entry cannot
   * come back as null.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(name = "entry", type = Entry.type.notNull()).arguments(listOf(
        CompiledArgument.Builder(Query.__entry_id).value(CompiledVariable("entryId")).build()
      )).selections(__entry).build()
  )
}
