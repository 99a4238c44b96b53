/*
 * Describes the GraphQL object type MMAFight, declared to implement SportsMatch, plus the filters,
 * orderBy and first argument definitions kept for its video field.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MMAFight {
  companion object {
    /**
     * Each builder sets only the argument name, with nothing further configured.
     */
    val __cmsVideos_filters: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filters")
        .build()
    val __cmsVideos_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderBy")
        .build()
    val __cmsVideos_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAFight")
        .interfaces(listOf(SportsMatch.type))
        .build()
  }
}
