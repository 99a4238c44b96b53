/*
 * Holds the single schema descriptor for the NcaaBasketballMatchupAnalysisSportsline object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballMatchupAnalysisSportsline {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballMatchupAnalysisSportsline").build()
    }
}
