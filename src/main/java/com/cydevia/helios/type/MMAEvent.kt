/*
 * Describes the GraphQL object type MMAEvent, declared to implement SportsEvent, together with
 * argument definitions for fields tied to live blogs and videos. Each argument descriptor is built
 * once and kept on the companion.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MMAEvent {
  companion object {
    /**
     * Each descriptor carries only its argument name, so the two "first" definitions differ only
     * by the property holding them.
     */
    val __cmsLiveBlogs_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()
    val __cmsVideos_filters: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filters")
        .build()
    val __cmsVideos_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderBy")
        .build()
    val __cmsVideos_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
        .build()
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAEvent")
        .interfaces(listOf(SportsEvent.type))
        .build()
  }
}
