/*
 * Selection shape for an MMA schedule request. It reads a window of league events around a
 * reference date, chosen by four variables, and fills each MMA event through the
 * MMAEventInfoFragment selections.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.MMAEventInfoFragmentSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportsEvent

object MMAEventsScheduleQuerySelections {
  /**
   * This list has no __typename. It serves as the selection set of the MMAEvent fragment in
   * __leagueEventsWindow, placing a second MMAEvent fragment around the MMAEventInfoFragment
   * selections.
   */
  private val __onMMAEvent: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(MMAEventInfoFragmentSelections.__root).build()
  )

  /**
   * Every event gets __typename. An event whose type is not MMAEvent matches neither fragment
   * condition and so carries only __typename.
   */
  private val __leagueEventsWindow: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(__onMMAEvent).build()
  )

  /**
   * The list and its elements are both nullable. All four arguments are variables: leagueAbbrev,
   * referenceDate, pastEvents and upcomingEvents.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("leagueEventsWindow", SportsEvent.type.list()).arguments(listOf(
          CompiledArgument.Builder(Query.__leagueEventsWindow_leagueAbbrev).value(CompiledVariable("leagueAbbrev")).build(),
          CompiledArgument.Builder(Query.__leagueEventsWindow_referenceDate).value(CompiledVariable("referenceDate")).build(),
          CompiledArgument.Builder(Query.__leagueEventsWindow_pastEvents).value(CompiledVariable("pastEvents")).build(),
          CompiledArgument.Builder(Query.__leagueEventsWindow_upcomingEvents).value(CompiledVariable("upcomingEvents")).build()
        )).selections(__leagueEventsWindow).build()
  )
}
