/*
 * Describes the GraphQL object type TotalSurvivorPoolFinances to Apollo as schema metadata, with
 * no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class TotalSurvivorPoolFinances {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "TotalSurvivorPoolFinances"
                        )
                        .build()
    }
}
