/*
 * Registers the MemberEdge object type by name for compiled selections.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MemberEdge {
    companion object {
        val type = ObjectType.Builder(
            name = "MemberEdge"
        ).build()
    }
}
