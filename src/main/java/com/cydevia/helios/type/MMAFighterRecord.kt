/*
 * Holds the GraphQL object type MMAFighterRecord as a single, build-once schema descriptor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * MMAFighterRecord
 */
class MMAFighterRecord {
  companion object {
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAFighterRecord")
        .build()
  }
}
