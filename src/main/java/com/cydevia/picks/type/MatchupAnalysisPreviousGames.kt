/*
 * Declares the MatchupAnalysisPreviousGames object type, which implements Node and defines no
 * field arguments.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MatchupAnalysisPreviousGames {
    companion object {
        val type = ObjectType.Builder(
            name = "MatchupAnalysisPreviousGames"
        ).interfaces(listOf(
            Node.type
        )).build()
    }
}
