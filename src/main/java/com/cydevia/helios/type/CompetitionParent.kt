package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class CompetitionParent {
  /**
   * The builder string is the argument name, not the Kotlin property name, so it must match the
   * schema's spelling exactly.
   */
  companion object {
    /**
     * Filter for only tournaments with these types
     */
    val __childTournaments_types: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("types").build()

    /**
     * Filter for only tournaments with these levels
     */
    val __childTournaments_levels: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("levels").build()

    /**
     * Filter for only tournaments with these league abbreviations
     */
    val __childTournaments_leagueAbbrevs: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("leagueAbbrevs").build()

    /**
     * Return seasons that have occurred after this date
     */
    val __season_activeSince: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("activeSince").build()

    /**
     * Return seasons that have occurred before this date
     */
    val __season_activeUntil: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("activeUntil").build()

    /**
     * A season identifier
     */
    val __season_seasonId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("seasonId").build()

    /**
     * Built with a name only, so no interfaces are declared for this type.
     */
    val type: ObjectType = ObjectType.Builder("CompetitionParent").build()
  }
}
