/*
 * Describes the golfCupScorecards query's selection tree, with its eventId argument bound to the
 * eventId variable. It reuses the same GolfCupScorecard fragment selections as the scorecard
 * subscription, so a change to that fragment alters both operations.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.GolfCupScorecardFragmentSelections
import com.cydevia.helios.type.GolfCupScorecard
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object GolfCupScorecardsQuerySelections {
    private val __golfCupScorecards: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("GolfCupScorecard", listOf("GolfCupScorecard")).selections(GolfCupScorecardFragmentSelections.__root).build()
    )

    /**
     * notNull().list().notNull() reads inside out: a required list of required scorecards. Neither
     * the list nor any element may be null, unlike the rounds list in the leaderboard
     * subscription, where the list itself may be null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("golfCupScorecards", GolfCupScorecard.type.notNull().list().notNull()).arguments(listOf(
            CompiledArgument.Builder(Query.__golfCupScorecards_eventId).value(CompiledVariable("eventId")).build()
        )).selections(__golfCupScorecards).build()
    )
}
