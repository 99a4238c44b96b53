/*
 * Describes the FootballSurvivorEntry object type, which implements CommonEntry, and the argument
 * of its entryPicks field.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FootballSurvivorEntry {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FootballSurvivorEntry").interfaces(listOf(
        CommonEntry.type)).build()

    /**
     * The argument is named input, the same name several other fields in this package use for
     * their arguments.
     */
    public val __entryPicks_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}
