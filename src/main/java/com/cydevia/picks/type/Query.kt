/*
 * Describes the root Query object type and the arguments its fields accept, with each argument
 * held as a CompiledArgumentDefinition in the companion object. Every value is built once, when
 * the companion initialises, and is then shared. None of the definitions depend on each other, so
 * their order does not matter. Each val name joins a field and an argument in the form
 * __field_argument, but the builder receives only the argument name.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    /**
     * Several definitions use the same argument name. For example, gameInstanceUid also appears
     * under matchupAnalysis and ncaaBasketballAutofillSources. They are kept as separate values
     * because each one belongs to a different field.
     */
    val __bracketState_gameInstanceUid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gameInstanceUid").build()

    val __gameInstance_game: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("game").build()

    val __commonEntry_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    /**
     * This has the same argument name, id, as __commonEntry_id and __entry_id. Only the choice of
     * val tells which field the argument belongs to.
     */
    val __commonPool_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __footballMatchupAnalysisSportsLine_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __footballMatchupAnalysis_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __ncaaBasketballTournamentMatchupAnalysis_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __ncaaBasketballTournamentMatchupAnalysisSportsline_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __ncaaBasketballTournamentMatchupAnalysisSportsline_userSubscriptionsNeedsRefresh: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("userSubscriptionsNeedsRefresh").build()

    val __ncaaBasketballAutofillSources_gameInstanceUid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gameInstanceUid").build()

    /**
     * This is the object type descriptor for Query itself. It sits among the argument definitions,
     * and that position has no effect.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()

    val __autopickSources_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __entry_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __pool_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __matchupAnalysis_awayTeamAbbrev: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("awayTeamAbbrev").build()

    val __matchupAnalysis_gameInstanceUid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gameInstanceUid").build()

    val __matchupAnalysis_homeTeamAbbrev: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("homeTeamAbbrev").build()

    val __matchupAnalysis_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __matchupAnalysis_sportType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sportType").build()
  }
}
