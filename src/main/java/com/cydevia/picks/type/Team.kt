/*
 * Declares Team as a GraphQL object type for Apollo and records that it implements Node.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Team {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "Team"
                        )
                        .interfaces(
                                implements = listOf(
                                        Node.type
                                )
                        )
                        .build()
    }
}
