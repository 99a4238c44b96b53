/*
 * Describes a GraphQL query for a league's events in a window around a reference date, for the
 * Apollo client. The client reads the operation text, ID and name, then writes the constructor
 * fields as variables through the variables adapter. It parses the reply with the response adapter
 * into Data. rootField attaches the generated selection set to the root "data" field.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAEventsScheduleQuery_ResponseAdapter
import com.cydevia.helios.adapter.MMAEventsScheduleQuery_VariablesAdapter
import com.cydevia.helios.fragment.MMAEventInfoFragment
import com.cydevia.helios.selections.MMAEventsScheduleQuerySelections

/**
 * Optional.Absent marks the two counts as not given, unlike Optional.Present(null); referenceDate
 * is typed Any though the document declares it Date!.
 */
data class MMAEventsScheduleQuery(
  val leagueAbbrev: String,
  val referenceDate: Any,
  val pastEvents: Optional<Int?> = Optional.Absent,
  val upcomingEvents: Optional<Int?> = Optional.Absent,
  val includeEventLiveBlogs: Boolean,
) : Query<MMAEventsScheduleQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged; the adapter decides how absent optionals are
    // written.
    MMAEventsScheduleQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = MMAEventsScheduleQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder("data",
      type = com.cydevia.helios.type.Query.type)
      .selections(MMAEventsScheduleQuerySelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String =
        "76e262a7449ead218804633a424559929f96ec9d90ff87b89442ad7384c11c4e"

    const val OPERATION_NAME: String = "MMAEventsSchedule"

    // A getter rebuilds the text on each read, and ${'$'} yields the literal dollar signs GraphQL
    // variables need; includeEventLiveBlogs only toggles the cmsLiveBlogs selection through
    // @include.
    val OPERATION_DOCUMENT: String
      get() =
        "query MMAEventsSchedule(${'$'}leagueAbbrev: String!, ${'$'}referenceDate: Date!, ${'$'}pastEvents: Int, ${'$'}upcomingEvents: Int, ${'$'}includeEventLiveBlogs: Boolean!) { leagueEventsWindow(leagueAbbrev: ${'$'}leagueAbbrev, referenceDate: ${'$'}referenceDate, pastEvents: ${'$'}pastEvents, upcomingEvents: ${'$'}upcomingEvents) { __typename ... on MMAEvent { ...MMAEventInfoFragment } } }  fragment MMAEventInfoFragment on MMAEvent { __typename id commentBoardId commentCount mainCardStartingAt name prelim1StartingAt prelim2StartingAt scheduledTime status venue { __typename city country name state } tvNetworks { __typename abbrev } cmsLiveBlogs(first: 1) @include(if: ${'$'}includeEventLiveBlogs) { __typename liveBlogs: nodes { __typename deepLink { __typename cydevia } } } }"
  }

  data class Data(
    val leagueEventsWindow: List<LeagueEventsWindow?>?,
  ) : Query.Data

  /**
   * Both the list and its entries may be null, and onMMAEvent is filled only when an entry's
   * __typename is MMAEvent.
   */
  data class LeagueEventsWindow(
    val __typename: String,
    val onMMAEvent: OnMMAEvent?,
  )

  data class OnMMAEvent(
    val mMAEventInfoFragment: MMAEventInfoFragment,
  )
}
