package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Information about a streak for the expert in a given market
 */
class ExpertStreak {
  companion object {
    /**
     * Definition of the argument named "short"; its name must stay identical to the schema
     * argument.
     */
    val __label_short: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name = "short").build()

    val type: ObjectType = ObjectType.Builder(
        name = "ExpertStreak"
    ).build()
  }
}
