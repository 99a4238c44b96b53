/*
 * Describes the Segment object type, which implements Node and takes a period argument.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Segment {
  companion object {
    /**
     * Defines the period argument from its name alone.
     */
    val __period_period: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("period").build()

    val type: ObjectType = ObjectType.Builder("Segment").interfaces(listOf(Node.type)).build()
  }
}
