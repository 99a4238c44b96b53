/*
 * Holds a single schema descriptor for the NcaaBasketballBracketManagerMemberEdge object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerMemberEdge {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballBracketManagerMemberEdge").build()
    }
}
