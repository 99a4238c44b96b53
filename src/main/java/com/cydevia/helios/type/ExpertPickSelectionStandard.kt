/*
 * Supplies schema metadata for the standard selection: its GraphQL object type, declared as
 * implementing ExpertPickSelection.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Standard selection
 */
class ExpertPickSelectionStandard {
  companion object {
    /**
     * Describes an argument named variant, built from its name alone.
     */
    val __label_variant: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
        name = "variant",
        ).build()

    val type: ObjectType = ObjectType.Builder(name =
        "ExpertPickSelectionStandard")
        .interfaces(listOf(ExpertPickSelection.type)).build()
  }
}
