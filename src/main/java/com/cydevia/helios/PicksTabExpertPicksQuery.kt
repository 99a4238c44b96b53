/*
 * Models one GraphQL query that fetches expert picks grouped by league, plus a separate list of
 * picks filtered for favourite experts, for a picks tab. The constructor fields are the operation
 * variables; serializeVariables hands them to a variables adapter, and the response adapter parses
 * the reply into the nested Data classes. rootField ties the root selections to the schema's Query
 * type. The two include flags decide which top-level branch the server returns, so callers must
 * expect either branch of Data to be missing.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.PicksTabExpertPicksQuery_ResponseAdapter
import com.cydevia.helios.adapter.PicksTabExpertPicksQuery_VariablesAdapter
import com.cydevia.helios.fragment.ExpertPickNodeFragment
import com.cydevia.helios.selections.PicksTabExpertPicksQuerySelections
import com.cydevia.helios.type.ExpertPickFilterInput
import com.cydevia.helios.type.ExpertPickSortByInput

data class PicksTabExpertPicksQuery(
  val includeExpertPicks: Boolean,
  val leagueAbbrevs: List<String>,
  val expertPicksFilter: ExpertPickFilterInput,
  val includeFavoriteExpertsPicks: Boolean,
  val favoriteExpertsFilter: ExpertPickFilterInput,
  val expertPicksLimit: Int,
  val expertPicksSortBy: List<ExpertPickSortByInput>,
  val includeOdds: Optional<Boolean?> = Optional.Absent,
  val sportsBookIds: Optional<List<Int>?> = Optional.Absent,
  val cbsMarketIds: Optional<List<Int>?> = Optional.Absent
) : Query<PicksTabExpertPicksQuery.Data> {
  /**
   * id, document and name return companion constants, so every instance reports the same operation
   * no matter which variables it carries.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's variables as JSON through the generated adapter, passing
   * withDefaultValues and the scalar adapters through unchanged.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = PicksTabExpertPicksQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * Reads the response JSON into Data through the generated response adapter for Data.
   */
  public override fun adapter(): Adapter<Data> = PicksTabExpertPicksQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root as a field named "data" of the schema Query type, carrying the generated
   * root selection set.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.type
  ).
      selections(PicksTabExpertPicksQuerySelections.__root
  ).
      build()

  public data class Data(
    public val expertPicksByLeague: List<ExpertPicksByLeague?>?,
    public val favoriteExpertsPicks: FavoriteExpertsPicks?
  ) : Query.Data

  /**
   * One entry per league that leaguesByAbbrev returns for leagueAbbrevs. The list and its items
   * may be null.
   */
  public data class ExpertPicksByLeague(
    public val __typename: String,
    public val id: String,
    public val abbrev: String,
    public val expertPicks: ExpertPicks?
  )

  /**
   * totalCount counts all matching picks, while byLeagueEdges holds at most expertPicksLimit
   * edges. With a limit of 10 and 37 matches, totalCount is 37 and the list has at most 10
   * entries.
   */
  public data class ExpertPicks(
    public val __typename: String,
    public val totalCount: Int,
    public val byLeagueEdges: List<ByLeagueEdge?>?
  )

  /**
   * Holds one edge from the aliased byLeagueEdges selection, with its pick data in the shared node
   * fragment.
   */
  public data class ByLeagueEdge(
    public val __typename: String,
    public val expertPickNodeFragment: ExpertPickNodeFragment
  )

  /**
   * Comes from the top-level expertPicks field filtered by favoriteExpertsFilter, and uses the
   * same limit and sort as the per-league picks.
   */
  public data class FavoriteExpertsPicks(
    public val __typename: String,
    public val totalCount: Int,
    public val edges: List<Edge?>?
  )

  /**
   * Has the same shape as ByLeagueEdge but belongs to the unaliased edges list under
   * favoriteExpertsPicks.
   */
  public data class Edge(
    public val __typename: String,
    public val expertPickNodeFragment: ExpertPickNodeFragment
  )

  public companion object {
    /**
     * Identifies this operation to the server alongside the name and document text.
     */
    public const val OPERATION_ID: String =
        "ef2bcaec64ee843e959bf5887d3fbd1abda27c3487375930f0eec1a973d3815e"

    /**
     * The ${'$'} templates put literal dollar signs into the text for GraphQL variable names. The
     * getter joins the string on each access. It carries every fragment that
     * ExpertPickNodeFragment spreads, and standardOdds is only selected when includeOdds is true.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "query PicksTabExpertPicksQuery(${'$'}includeExpertPicks: Boolean!, ${'$'}leagueAbbrevs:" +
        " [String!]!, ${'$'}expertPicksFilter: ExpertPickFilterInput!, ${'$'}includeFavoriteExpertsPicks:" +
        " Boolean!, ${'$'}favoriteExpertsFilter: ExpertPickFilterInput!, ${'$'}expertPicksLimit: Int!,"+
        " ${'$'}expertPicksSortBy: [ExpertPickSortByInput!]!, ${'$'}includeOdds: Boolean = false ,"+
        " ${'$'}sportsBookIds: [Int!] = null , ${'$'}cbsMarketIds: [Int!] = null ) { expertPicksByLeague:"+
        " leaguesByAbbrev(abbrevs: ${'$'}leagueAbbrevs) @include(if: ${'$'}includeExpertPicks) { __typename id"+
        " abbrev expertPicks(filter: ${'$'}expertPicksFilter, first: ${'$'}expertPicksLimit, sortBy:"+
        " ${'$'}expertPicksSortBy) { __typename totalCount byLeagueEdges: edges { __typename ...ExpertPickNodeFragment"+
        " } } } favoriteExpertsPicks: expertPicks(filter: ${'$'}favoriteExpertsFilter, first: ${'$'}expertPicksLimit,"+
        " sortBy: ${'$'}expertPicksSortBy) @include(if: ${'$'}includeFavoriteExpertsPicks) { __typename"+
        " totalCount edges { __typename ...ExpertPickNodeFragment } } }  fragment ExpertPickTeamFragment"+
        " on Team { __typename id }  fragment ExpertPickPlayerFragment on Player { __typename id firstName"+
        " lastName }  fragment ExpertPickBaseFragment on ExpertPick { __typename id locked resultStatus writeup"+
        " createdAt selection { __typename subLabel unit marketType marketTypeLabel odds side unit ... on"+
        " ExpertPickSelectionStandard { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } }"+
        " ... on ExpertPickSelectionGameProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment"+
        " } } ... on ExpertPickSelectionPlayerProps { label(variant: SHORT) player { __typename ...ExpertPickPlayerFragment"+
        " } playerTeam { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionTeamProps {"+
        " label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } } }  fragment PicksExpertFragment"+
        " on ExpertPick { __typename expert { __typename id cbsExpertId headshotUrl firstName lastName nickName"+
        " } }  fragment ExpertStreaksFragment on ExpertPick { __typename expertStreaks { __typename id rank"+
        " shortLabel: label(short: true) profit winPercentage won lost pushed marketType { __typename abbr label"+
        " type } team { __typename id } } }  fragment ExpertPickGameTeamFragment on GameTeam { __typename"+
        " id abbrev shortName mediumName location colorPrimaryHex colorSecondaryHex colorHexDex }  fragment"+
        " BookSelectionFragment on SportsBookSelection { __typename cbsMarketId ... on StandardMoneylineOddsSelection"+
        " { odds moneylineTeam { __typename id } } ... on StandardSpreadOddsSelection { odds line spreadTeam"+
        " { __typename id } } ... on StandardTotalOddsSelection { odds selectionType line } }  fragment"+
        " ExpertPickGameFragment on ExpertPick { __typename game { __typename id scheduledTime league {"+
        " __typename id } awayTeam { __typename ...ExpertPickGameTeamFragment } homeTeam { __typename ...ExpertPickGameTeamFragment"+
        " } standardOdds(sportsBookIds: ${'$'}sportsBookIds, cbsMarketIds: ${'$'}cbsMarketIds) @include(if:"+
        " ${'$'}includeOdds) { __typename nodes { __typename cbsBookId selections { __typename nodes { __typename"+
        " ...BookSelectionFragment } } } } } }  fragment ExpertPickNodeFragment on ExpertPicksEdge { __typename"+
        " node { __typename ...ExpertPickBaseFragment ...PicksExpertFragment ...ExpertStreaksFragment ...ExpertPickGameFragment"+
        " } }"

    /**
     * Must match the operation name written in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "PicksTabExpertPicksQuery"
  }
}
