/*
 * Describes a query that fetches one sportsEvent, binding its id argument to the sportsEventId
 * variable. It selects the MMAEventFragmentSelections fields only when the returned __typename is
 * MMAEvent.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.MMAEventFragmentSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportsEvent

object MMAEventByIdQuerySelections {
    /**
     * An event whose __typename is not MMAEvent gets only __typename, because the fragment's
     * possible types hold just MMAEvent.
     */
    private val __sportsEvent: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(MMAEventFragmentSelections.__root).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("sportsEvent", SportsEvent.type).arguments(listOf(
            CompiledArgument.Builder(Query.__sportsEvent_id).value(CompiledVariable("sportsEventId")).build()
        )).selections(__sportsEvent).build()
    )
}
