/*
 * Describes the mutation that creates a survivor pool round from the "input" variable and reads
 * back the created round's fields.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.PoolRound

object CreateSurvivorPoolRoundMutationSelections {
  /**
   * Every field of the new round is non-null except endPoolPeriodId, the only one here that may
   * come back null. id, poolId and startPoolPeriodId use the ID scalar, while round is an Int.
   */
  private val createSurvivorPoolRound: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "round",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startPoolPeriodId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endPoolPeriodId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * CompiledVariable("input") is resolved by name against the operation's variables, so renaming
   * that variable requires changing this string too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createSurvivorPoolRound",
      type = PoolRound.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__createSurvivorPoolRound_input,
      ).value(CompiledVariable("input")).build()
    )).selections(createSurvivorPoolRound).build()
  )
}
