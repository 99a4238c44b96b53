/*
 * Provides shared argument descriptors, grouped by a season or matches prefix in their property
 * names, plus the Competition object type descriptor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Competition {
  companion object {
    /**
     * Each definition is built from just the argument name as sent, such as activeSince, with
     * nothing else configured.
     */
    val __season_activeSince: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("activeSince").build()

    val __season_activeUntil: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("activeUntil").build()

    val __season_seasonId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("seasonId").build()

    val __matches_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __matches_scheduledSince: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("scheduledSince").build()

    val __matches_scheduledUntil: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("scheduledUntil").build()

    /**
     * The matches prefix has four argument descriptors here, season three.
     */
    val __matches_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sort").build()

    val type: ObjectType = ObjectType.Builder("Competition").build()
  }
}
