/*
 * Describes a GraphQL query that fetches two lists of expert picks in one request, a promoted list
 * and a size-limited locked list, and maps the response into typed Kotlin objects. An instance
 * carries the query's variables. When the request is built, serializeVariables hands them to a
 * variables adapter, and adapter() returns the response adapter that fills Data. rootField() ties
 * the root selection set to the Query type so the response is read against the same fields the
 * document requests. The companion object supplies the id, text and name that id(), document() and
 * name() return.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.PicksTabUnauthorizedExpertPicksQuery_ResponseAdapter
import com.cydevia.helios.adapter.PicksTabUnauthorizedExpertPicksQuery_VariablesAdapter
import com.cydevia.helios.fragment.ExpertPickNodeFragment
import com.cydevia.helios.selections.PicksTabUnauthorizedExpertPicksQuerySelections
import com.cydevia.helios.type.ExpertPickFilterInput
import com.cydevia.helios.type.ExpertPickSortByInput
import com.cydevia.helios.type.PromotedExpertPickFilterInput

import java.io.IOException

/**
 * Required filters, sort order and limit are plain values, while the three Optional variables
 * default to Absent, which leaves them out of the request. With includeOdds absent, the document's
 * default of false applies, so standardOdds is skipped and sportsBookIds and cbsMarketIds have no
 * effect on the result.
 */
data class PicksTabUnauthorizedExpertPicksQuery(
  val freePicksFilter: PromotedExpertPickFilterInput,
  val expertPicksFilter: ExpertPickFilterInput,
  val expertPicksSortBy: List<ExpertPickSortByInput>,
  val expertPicksLimit: Int,
  val includeOdds: Optional<Boolean> = Optional.Absent,
  val sportsBookIds: Optional<List<Int>> = Optional.Absent,
  val cbsMarketIds: Optional<List<Int>> = Optional.Absent,
) : Query<PicksTabUnauthorizedExpertPicksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates all writing to the variables adapter, passing this instance and the remaining
    // arguments unchanged, so how Absent values and withDefaultValues are treated is decided
    // there.
    PicksTabUnauthorizedExpertPicksQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The Data adapter is wrapped with obj() so the result is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      PicksTabUnauthorizedExpertPicksQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type =
        com.cydevia.helios.type.Query.type
  ).selections(PicksTabUnauthorizedExpertPicksQuerySelections.__root).build()

  /**
   * Both fields are nullable, so each aliased list can come back null independently of the other.
   */
  data class Data(
    val promotedPicks: PromotedPicks?,
    val lockedExpertPicks: LockedExpertPicks?,
  ) : Query.Data

  /**
   * Used only for promotedPicks edges. The pick itself is read through the shared
   * ExpertPickNodeFragment, and __typename is required because the document asks for it on every
   * edge.
   */
  data class Edge(
    val __typename: String,
    val expertPickNodeFragment: ExpertPickNodeFragment,
  )

  /**
   * Same shape as Edge but used only for lockedExpertPicks, so the two lists keep separate element
   * types.
   */
  data class Edge1(
    val __typename: String,
    val expertPickNodeFragment: ExpertPickNodeFragment,
  )

  /**
   * Aliased from the expertPicks field, capped by expertPicksLimit through the first argument and
   * sorted by the same expertPicksSortBy list as the promoted picks. A null edges list is kept as
   * null rather than turned into an empty list.
   */
  data class LockedExpertPicks(
    val __typename: String,
    val edges: List<Edge1>?,
  )

  /**
   * Aliased from promotedExpertPicks and filtered by freePicksFilter, with no limit argument, so
   * the server alone decides how many edges arrive.
   */
  data class PromotedPicks(
    val __typename: String,
    val edges: List<Edge>?,
  )

  companion object {
    /**
     * Opaque identifier returned by id() to name this operation alongside its text.
     */
    const val OPERATION_ID: String =
        "3cd8e4eaba0aa2309001bed797226120177c811a6ab4fd11cc2e2948220a26be"

    /**
     * Full operation text with every fragment the selections reach appended after the query. The
     * dollar signs are escaped so Kotlin does not read the variable names as string templates. The
     * value is produced by a getter instead of being held as a const.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PicksTabUnauthorizedExpertPicksQuery(\$freePicksFilter: PromotedExpertPickFilterInput!, \$expertPicksFilter: ExpertPickFilterInput!, \$expertPicksSortBy: [ExpertPickSortByInput!]!, \$expertPicksLimit: Int!, \$includeOdds: Boolean = false , \$sportsBookIds: [Int!], \$cbsMarketIds: [Int!]) { promotedPicks: promotedExpertPicks(filter: \$freePicksFilter, sortBy: \$expertPicksSortBy) { __typename edges { __typename ...ExpertPickNodeFragment } } lockedExpertPicks: expertPicks(filter: \$expertPicksFilter, first: \$expertPicksLimit, sortBy: \$expertPicksSortBy) { __typename edges { __typename ...ExpertPickNodeFragment } } }  fragment ExpertPickTeamFragment on Team { __typename id }  fragment ExpertPickPlayerFragment on Player { __typename id firstName lastName }  fragment ExpertPickBaseFragment on ExpertPick { __typename id locked resultStatus writeup createdAt selection { __typename subLabel unit marketType marketTypeLabel odds side unit ... on ExpertPickSelectionStandard { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionGameProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionPlayerProps { label(variant: SHORT) player { __typename ...ExpertPickPlayerFragment } playerTeam { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionTeamProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } } }  fragment PicksExpertFragment on ExpertPick { __typename expert { __typename id cbsExpertId headshotUrl firstName lastName nickName } }  fragment ExpertStreaksFragment on ExpertPick { __typename expertStreaks { __typename id rank shortLabel: label(short: true) profit winPercentage won lost pushed marketType { __typename abbr label type } team { __typename id } } }  fragment ExpertPickGameTeamFragment on GameTeam { __typename id abbrev shortName mediumName location colorPrimaryHex colorSecondaryHex colorHexDex }  fragment BookSelectionFragment on SportsBookSelection { __typename cbsMarketId ... on StandardMoneylineOddsSelection { odds moneylineTeam { __typename id } } ... on StandardSpreadOddsSelection { odds line spreadTeam { __typename id } } ... on StandardTotalOddsSelection { odds selectionType line } }  fragment ExpertPickGameFragment on ExpertPick { __typename game { __typename id scheduledTime league { __typename id } awayTeam { __typename ...ExpertPickGameTeamFragment } homeTeam { __typename ...ExpertPickGameTeamFragment } standardOdds(sportsBookIds: \$sportsBookIds, cbsMarketIds: \$cbsMarketIds) @include(if: \$includeOdds) { __typename nodes { __typename cbsBookId selections { __typename nodes { __typename ...BookSelectionFragment } } } } } }  fragment ExpertPickNodeFragment on ExpertPicksEdge { __typename node { __typename ...ExpertPickBaseFragment ...PicksExpertFragment ...ExpertStreaksFragment ...ExpertPickGameFragment } }"

    const val OPERATION_NAME: String = "PicksTabUnauthorizedExpertPicksQuery"
  }
}
