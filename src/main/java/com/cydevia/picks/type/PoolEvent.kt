/*
 * Describes the GraphQL object PoolEvent, which implements the CommonEvent interface, and the
 * argument definitions for two of its fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class PoolEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolEvent").interfaces(listOf(CommonEvent.type)).build()

    /**
     * Both arguments are named input; the property name tells them apart.
     */
    val __homeTeamSpread_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __oddsMarket_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()
  }
}
