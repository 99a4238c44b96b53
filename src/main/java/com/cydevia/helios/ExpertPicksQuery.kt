/*
 * Defines one GraphQL query for Apollo Kotlin: its three variables, the operation text and the
 * typed shape of the reply. Apollo writes the variables through serializeVariables, sends the
 * operation named by id(), document() and name(), and then parses the JSON reply with adapter()
 * into Data. rootField() exposes the same selection tree under a root field named "data". The
 * nested data classes mirror that tree: Data holds four nullable results, and each ExpertPicks
 * edge leads to a Node made of three fragment objects.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.ExpertPicksQuery_ResponseAdapter
import com.cydevia.helios.adapter.ExpertPicksQuery_VariablesAdapter
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertStreaksFragment
import com.cydevia.helios.fragment.PicksExpertFragment
import com.cydevia.helios.selections.ExpertPicksQuerySelections
import com.cydevia.helios.type.ExpertPickFilterInput

data class ExpertPicksQuery(
  val filter: Optional<ExpertPickFilterInput?> = Optional.Absent,
  val includeSubscriptions: Boolean,
  val leagueAbbrev: String,
) : Query<ExpertPicksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this so the generated adapter can read all three properties, and forwards
    // withDefaultValues unchanged.
    ExpertPicksQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ExpertPicksQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The selections come from ExpertPicksQuerySelections.__root, so they must match
    // OPERATION_DOCUMENT and the data classes below.
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.type
    ).selections(ExpertPicksQuerySelections.__root).build()
  }

  /**
   * Every field is nullable. For example, viewer stays null when includeSubscriptions is false,
   * because the server then leaves that field out.
   */
  data class Data(
    val viewer: Viewer?,
    val leagueUpcomingPicks: LeagueUpcomingPicks?,
    val leagueByAbbrev: LeagueByAbbrev?,
    val expertPicks: ExpertPicks?,
  ) : Query.Data

  data class Viewer(
    val __typename: String,
    val isSportslineSubscriber: Boolean,
  )

  /**
   * Aliases expertPicks, filtered to the one league in state UPCOMING, and fetches only its count.
   */
  data class LeagueUpcomingPicks(
    val __typename: String,
    val totalCount: Int,
  )

  data class LeagueByAbbrev(
    val __typename: String,
    val hottestExperts: HottestExperts?,
  )

  /**
   * The list is aliased from experts(limit: 3). Both the list and its entries may be null.
   */
  data class HottestExperts(
    val __typename: String,
    val hotExperts: List<HotExpert?>?,
  )

  data class HotExpert(
    val __typename: String,
    val id: String,
    val cbsExpertId: Int?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val profit: Double?,
    val rank: Int?,
    val headshotUrl: String?,
    val streakLabel: String?,
    val winPercentage: Double?,
  )

  /**
   * Edges and their entries may be null, but an Edge that is present always carries a non-null
   * node.
   */
  data class ExpertPicks(
    val __typename: String,
    val totalCount: Int,
    val edges: List<Edge?>?,
  )

  data class Edge(
    val __typename: String,
    val node: Node,
  )

  /**
   * All three fragments are spread on ExpertPick without conditions, so each one is non-null and
   * is built from the same node JSON.
   */
  data class Node(
    val __typename: String,
    val expertPickBaseFragment: ExpertPickBaseFragment,
    val picksExpertFragment: PicksExpertFragment,
    val expertStreaksFragment: ExpertStreaksFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "2ca7ed4db652d81ab2bab87670363ee7a61b78dab28c4fdc500d6acb3f5c9172"

    const val OPERATION_NAME: String = "ExpertPicksQuery"

    /**
     * The text includes every fragment it spreads, including the nested team and player fragments.
     * Any edit must be matched in the selections, the adapters and these classes.
     */
    val OPERATION_DOCUMENT: String =
        "query ExpertPicksQuery(\$filter: ExpertPickFilterInput, \$includeSubscriptions: Boolean!, \$leagueAbbrev: String!) { viewer @include(if: \$includeSubscriptions) { __typename isSportslineSubscriber } leagueUpcomingPicks: expertPicks(filter: { leagues: [\$leagueAbbrev] state: UPCOMING } ) { __typename totalCount } leagueByAbbrev(abbrev: \$leagueAbbrev) { __typename hottestExperts { __typename hotExperts: experts(limit: 3) { __typename id cbsExpertId firstName lastName nickName profit rank headshotUrl streakLabel(short: true) winPercentage } } } expertPicks(filter: \$filter) { __typename totalCount edges { __typename node { __typename ...ExpertPickBaseFragment ...PicksExpertFragment ...ExpertStreaksFragment } } } }  fragment ExpertPickTeamFragment on Team { __typename id }  fragment ExpertPickPlayerFragment on Player { __typename id firstName lastName }  fragment ExpertPickBaseFragment on ExpertPick { __typename id locked resultStatus writeup createdAt selection { __typename subLabel unit marketType marketTypeLabel odds side unit ... on ExpertPickSelectionStandard { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionGameProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionPlayerProps { label(variant: SHORT) player { __typename ...ExpertPickPlayerFragment } playerTeam { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionTeamProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } } }  fragment PicksExpertFragment on ExpertPick { __typename expert { __typename id cbsExpertId headshotUrl firstName lastName nickName } }  fragment ExpertStreaksFragment on ExpertPick { __typename expertStreaks { __typename id rank shortLabel: label(short: true) profit winPercentage won lost pushed marketType { __typename abbr label type } team { __typename id } } }"
  }
}
