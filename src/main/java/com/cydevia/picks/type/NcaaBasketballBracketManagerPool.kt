/*
 * Describes the NcaaBasketballBracketManagerPool object type and the argument names that its
 * standings and players fields accept. Each argument gets its own definition even when names
 * repeat, so the standings and players fields each hold separate "first" and "after" definitions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerPool {
    companion object {
        val __standings_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        val __standings_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        val __standings_sortingOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortingOrder").build()

        val __players_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

        val __players_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

        val __players_searchTerm: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("searchTerm").build()

        /**
         * Declares that the pool type implements the CommonPool interface type, whose descriptor
         * is read when this one is built.
         */
        val type = ObjectType.Builder("NcaaBasketballBracketManagerPool").interfaces(listOf(CommonPool.type)).build()
    }
}
