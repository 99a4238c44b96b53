/*
 * Holds Apollo schema metadata for the GraphQL object type SurvivorSettingsLockedStatus.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SurvivorSettingsLockedStatus {
    companion object {
        /**
         * Built once when the companion is first used and then shared.
         */
        val type: ObjectType =
                ObjectType.Builder(
                                name = "SurvivorSettingsLockedStatus"
                        )
                        .build()
    }
}
