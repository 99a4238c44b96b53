/*
 * Declares the FootballPickemEntry object type as an implementation of the CommonEntry interface.
 * It also defines the arguments of its entryPicks, entryTiebreakersAnswers and
 * defaultAvailableWeights fields, so that selections on those fields can refer to them.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FootballPickemEntry {
  companion object {
    /**
     * The interface list reads CommonEntry.type when this companion is initialized.
     */
    val type: ObjectType = ObjectType.Builder("FootballPickemEntry")
        .interfaces(listOf(CommonEntry.type)).build()

    val __entryPicks_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __entryTiebreakersAnswers_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * Unlike the other two fields, this one takes an argument named poolPeriodId rather than
     * input.
     */
    val __defaultAvailableWeights_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()
  }
}
