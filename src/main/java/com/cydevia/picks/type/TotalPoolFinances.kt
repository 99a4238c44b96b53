/*
 * Describes the GraphQL object type TotalPoolFinances to Apollo as schema metadata, with no
 * interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class TotalPoolFinances {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "TotalPoolFinances"
                        )
                        .build()
    }
}
