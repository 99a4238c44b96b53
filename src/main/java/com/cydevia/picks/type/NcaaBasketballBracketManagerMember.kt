/*
 * Holds the shared schema descriptor for the NcaaBasketballBracketManagerMember object type, built
 * once.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerMember {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballBracketManagerMember").build()
    }
}
