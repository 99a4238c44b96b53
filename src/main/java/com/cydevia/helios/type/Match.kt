/*
 * Describes the GraphQL object type Match and records that it implements the SportsMatch
 * interface, so SportsMatch.type is read whenever this descriptor is built.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class Match {
    companion object {
        val type: ObjectType = ObjectType.Builder("Match")
            .interfaces(
                listOf(com.cydevia.helios.type.SportsMatch.type)
            )
            .build()
    }
}
