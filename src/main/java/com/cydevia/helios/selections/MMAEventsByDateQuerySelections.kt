/*
 * Describes a query that finds a league by abbreviation and lists its events between two scheduled
 * bounds, keeping the MMA event fields for nodes whose type is MMAEvent. The arguments follow the
 * nesting: __root binds abbrev, and __leagueByAbbrev binds scheduledSince and scheduledUntil on
 * the events field. __events then selects the nodes, and __nodes applies the shared MMA fragment.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.MMAEventFragmentSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.LeagueEventsConnection
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportsEvent

object MMAEventsByDateQuerySelections {
    /**
     * Nodes of other SportsEvent types carry only __typename, since the fragment applies only when
     * __typename is MMAEvent.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(MMAEventFragmentSelections.__root).build()
    )

    /**
     * nodes is SportsEvent.type.list() with no notNull, so both the list and each of its items may
     * be null.
     */
    private val __events: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("nodes", SportsEvent.type.list()).selections(__nodes).build()
    )

    /**
     * Both window bounds come from variables. Their argument definitions are taken from League,
     * not Query, because events is a field of the league object. The events connection itself is
     * nullable.
     */
    private val __leagueByAbbrev: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("abbrev", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("events", LeagueEventsConnection.type).arguments(listOf(
            CompiledArgument.Builder(League.__events_scheduledSince).value(CompiledVariable("scheduledSince")).build(),
            CompiledArgument.Builder(League.__events_scheduledUntil).value(CompiledVariable("scheduledUntil")).build()
        )).selections(__events).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("leagueByAbbrev", League.type).arguments(listOf(
            CompiledArgument.Builder(Query.__leagueByAbbrev_abbrev).value(CompiledVariable("abbrev")).build()
        )).selections(__leagueByAbbrev).build()
    )
}
