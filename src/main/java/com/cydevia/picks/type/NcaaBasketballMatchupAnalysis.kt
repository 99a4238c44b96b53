/*
 * Holds the one schema descriptor for the NcaaBasketballMatchupAnalysis object type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballMatchupAnalysis {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballMatchupAnalysis").build()
    }
}
