/*
 * Declares TiebreakerQuestion as a GraphQL object type for Apollo that implements the Node
 * interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class TiebreakerQuestion {
    companion object {
        /**
         * Built once in the companion; the Node entry lets Node-typed selections cover this type.
         */
        val type: ObjectType =
                ObjectType.Builder(
                                name = "TiebreakerQuestion"
                        )
                        .interfaces(
                                implements = listOf(
                                        Node.type
                                )
                        )
                        .build()
    }
}
