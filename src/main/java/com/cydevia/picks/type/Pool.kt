/*
 * Describes the GraphQL object type Pool and the argument definitions that its entries and players
 * fields accept.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

class Pool {
  companion object {
    /**
     * The entries field takes a first and after pair; each name is prefixed by its field so the
     * two first definitions can coexist.
     */
    val __entries_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()

    val __entries_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    /**
     * The players field takes the same first and after pair, plus a searchTerm argument.
     */
    val __players_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()

    val __players_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __players_searchTerm: CompiledArgumentDefinition
        = CompiledArgumentDefinition.Builder("searchTerm")
        .build()

    /**
     * Pool is declared to implement both the CommonPool and Node interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Pool")
        .interfaces(listOf<InterfaceType>(
          CommonPool.type,
          Node.type
        ))
        .build()
  }
}
