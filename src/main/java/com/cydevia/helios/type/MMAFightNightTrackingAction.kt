/*
 * Holds the GraphQL object type MMAFightNightTrackingAction as one build-once schema descriptor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAFightNightTrackingAction {
  companion object {
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAFightNightTrackingAction")
        .build()
  }
}
