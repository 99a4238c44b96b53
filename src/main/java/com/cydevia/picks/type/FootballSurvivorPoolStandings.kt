/*
 * Describes the FootballSurvivorPoolStandings object type and the arguments of its active and
 * eliminated fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorPoolStandings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorPoolStandings").build()

    /**
     * The active and eliminated fields each take an argument named input, and values for it take
     * the shape of FootballSurvivorStandingsInput.
     */
    public val __active_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    public val __eliminated_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}
