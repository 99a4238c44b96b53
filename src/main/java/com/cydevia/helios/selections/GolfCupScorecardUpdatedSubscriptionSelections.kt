/*
 * Describes the golfCupScorecardUpdated subscription's selection tree. The root field binds its
 * eventIds and roundNumbers arguments to operation variables of the same names. Its object
 * selections are __typename plus the fields of the GolfCupScorecard fragment, reused from
 * GolfCupScorecardFragmentSelections rather than listed here.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.GolfCupScorecardFragmentSelections
import com.cydevia.helios.type.GolfCupScorecard
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Subscription

object GolfCupScorecardUpdatedSubscriptionSelections {
    /**
     * The fragment's possible types hold only GolfCupScorecard, so its fields apply when the
     * returned __typename is GolfCupScorecard. The __typename entry is what that check reads,
     * which is why it sits beside the fragment.
     */
    private val __golfCupScorecardUpdated: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("GolfCupScorecard", listOf("GolfCupScorecard")).selections(GolfCupScorecardFragmentSelections.__root).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("golfCupScorecardUpdated", GolfCupScorecard.type.notNull()).arguments(listOf(
            CompiledArgument.Builder(Subscription.__golfCupScorecardUpdated_eventIds).value(CompiledVariable("eventIds")).build(),
            CompiledArgument.Builder(Subscription.__golfCupScorecardUpdated_roundNumbers).value(CompiledVariable("roundNumbers")).build()
        )).selections(__golfCupScorecardUpdated).build()
    )
}
