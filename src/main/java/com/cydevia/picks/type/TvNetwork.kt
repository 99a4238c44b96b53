/*
 * Gives Apollo the schema name of the TvNetwork GraphQL object type, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

/**
 * Tv Network data
 */
class TvNetwork {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "TvNetwork"
                        )
                        .build()
    }
}
