/*
 * Describes the FootballPickemManagerPoolStandings object type and the argument of its weekly
 * field.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FootballPickemManagerPoolStandings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballPickemManagerPoolStandings").build()

    /**
     * The argument is named input; values for it take the shape of
     * FootballPickemWeeklyStandingsInput.
     */
    public val __weekly_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}
