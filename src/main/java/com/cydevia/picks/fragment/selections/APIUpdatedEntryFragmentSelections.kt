/*
 * Describes, as Apollo compiled selections, the field tree for an updated entry. It covers
 * identifiers, canDeleteEntry, tiebreaker answers, an optional champion team, the pool's id and
 * type, and the entry's picks fetched with an argument. The private lists precede __root because
 * object properties initialize in source order, and __root reads them as it is built.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Pick
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TiebreakerAnswer

object APIUpdatedEntryFragmentSelections {
  private val __tiebreakerAnswers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerQuestionId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __championTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Requests only id and poolType; no pool name, links or settings are asked for here.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolType",
      type = PoolType.type.notNull()
    ).build()
  )

  /**
   * bracketMatchupSlotIds is [Int]!, because calling list() before notNull() makes the list
   * required but leaves each element nullable. This is the reverse of the tiebreakerAnswers and
   * picks element rule.
   */
  private val __picks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bracketMatchupSlotIds",
      type = GraphQLInt.type.list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * picks is built with the argument defined by Entry.__picks_period, set to a map of periodId to
   * the string "current", and its type is [Pick!]!. Apollo keys a field by its arguments, so picks
   * stored under this argument stay separate from picks requested with other argument values.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canDeleteEntry",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type = TiebreakerAnswer.type.notNull().list().notNull()
    ).selections(
      selections = __tiebreakerAnswers
    ).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(
      selections = __championTeam
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = Pool.type.notNull()
    ).selections(
      selections = __pool
    ).build(),
    CompiledField.Builder(
      name = "picks",
      type = Pick.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Entry.__picks_period).value(mapOf("periodId" to "current")).build())
    ).selections(
      selections = __picks
    ).build()
  )
}
