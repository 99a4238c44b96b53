/*
 * Describes the GraphQL object type SurvivorPoolPeriod to Apollo as schema metadata, with no
 * interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SurvivorPoolPeriod {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "SurvivorPoolPeriod"
                        )
                        .build()
    }
}
