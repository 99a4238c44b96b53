/*
 * Holds the single schema descriptor for the NcaaBasketballMatchupAnalysisPreviousGames object
 * type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballMatchupAnalysisPreviousGames {
    companion object {
        val type = ObjectType.Builder("NcaaBasketballMatchupAnalysisPreviousGames").build()
    }
}
