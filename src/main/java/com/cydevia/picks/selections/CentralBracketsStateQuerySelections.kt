/*
 * Describes a query that fetches two bracket states in one request by selecting the same
 * bracketState field twice under different aliases. Each copy passes its own fixed gameInstanceUid
 * literal. Each copy selects the id, pre-tournament and lock fields from its own list.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.BracketState
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Query

object CentralBracketsStateQuerySelections {
  /**
   * bracketState and bracketStateWomen hold identical fields. They are kept as separate lists, one
   * per aliased field, so either can change without touching the other.
   */
  private val bracketState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPreTournament",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "locksAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLocked",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val bracketStateWomen: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPreTournament",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "locksAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLocked",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The aliases give the two results distinct response keys, mensBracketState and
   * womensBracketState. Without them, both fields would share the key bracketState with different
   * arguments, which GraphQL rejects as a field conflict.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bracketState",
      type = BracketState.type.notNull()
    ).alias("mensBracketState").arguments(listOf(
      CompiledArgument.Builder(
        Query.__bracketState_gameInstanceUid,
      ).value("cbs-ncaab-tournament-challenge").build()
    )).selections(bracketState).build(),
    CompiledField.Builder(
      name = "bracketState",
      type = BracketState.type.notNull()
    ).alias("womensBracketState").arguments(listOf(
      CompiledArgument.Builder(
        Query.__bracketState_gameInstanceUid,
      ).value("cbs-ncaaw-tournament-challenge").build()
    )).selections(bracketStateWomen).build()
  )
}
