/*
 * Exposes the GraphQL object type Entry, declared as implementing CommonEntry and Node, and one
 * argument definition for its fields.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Entry {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Entry").interfaces(listOf(
        com.cydevia.picks.type.CommonEntry.type,
        com.cydevia.picks.type.Node.type)).build()

    /**
     * Describes an argument named period; only its name is set, so it carries no other settings.
     */
    val __picks_period: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("period").build()
  }
}
