/*
 * Exposes the schema descriptor for the NcaaBasketballBracketManagerMemberConnection object type,
 * created once on first use.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballBracketManagerMemberConnection {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballBracketManagerMemberConnection").build()
    }
}
