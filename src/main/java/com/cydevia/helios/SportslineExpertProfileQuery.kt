/*
 * Describes one GraphQL query that fetches an expert's profile, league streaks, upcoming picks,
 * the latest past picks and an optional subscriber flag. The data class holds the variables.
 * Apollo calls id, document and name to identify the operation, serializeVariables to write the
 * variables, and adapter to read the JSON reply into Data. The nested data classes follow the
 * selection set in OPERATION_DOCUMENT field for field.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.SportslineExpertProfileQuery_ResponseAdapter
import com.cydevia.helios.adapter.SportslineExpertProfileQuery_VariablesAdapter
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertPickGameFragment
import com.cydevia.helios.selections.SportslineExpertProfileQuerySelections

/**
 * expertId is used three times in the document: as the profile lookup id, and inside both pick
 * filters as a one-element cbsExpertId list. The three Optional variables default to Absent, while
 * the document declares includeOdds = false and null for both id lists.
 */
data class SportslineExpertProfileQuery(
  val expertId: Int,
  val includeSubscriptions: Boolean,
  val includeOdds: Optional<Boolean> = Optional.Absent,
  val sportsBookIds: Optional<List<Int>> = Optional.Absent,
  val cbsMarketIds: Optional<List<Int>> = Optional.Absent
) : Query<SportslineExpertProfileQuery.Data> {
  /**
   * Returns the constant unchanged, so every instance reports the same id whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands all the work to the variables adapter, passing withDefaultValues through untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SportslineExpertProfileQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = SportslineExpertProfileQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema Query; its __root selections match the four
   * top-level fields of Data.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type)
      .selections(selections = SportslineExpertProfileQuerySelections.__root)
      .build()

  data class Data(
    val isSportslineSubscriber: Boolean?,
    val sportslineExpertByCbsExpertId: SportslineExpertByCbsExpertId?,
    val upcomingPicks: UpcomingPicks?,
    val pastPicks: PastPicks?
  ) : Query.Data

  /**
   * Looked up by passing expertId as id; every field except __typename may be null.
   */
  data class SportslineExpertByCbsExpertId(
    val __typename: String,
    val cbsExpertId: Int?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val headshotUrl: String?,
    val bio: String?,
    val socialProfiles: SocialProfiles?,
    val leaguesStreaks: List<LeaguesStreak>?
  )

  data class SocialProfiles(
    val __typename: String,
    val twitterHandle: String?,
    val twitterUrl: String?
  )

  /**
   * league is the only non-null object here; streaks may be null.
   */
  data class LeaguesStreak(
    val __typename: String,
    val league: League,
    val streaks: List<Streak>?
  )

  data class League(
    val __typename: String,
    val id: String
  )

  /**
   * Each streak carries its own league and market type; profit and winPercentage are read as sent,
   * not derived from won, lost and pushed.
   */
  data class Streak(
    val __typename: String,
    val id: String,
    val rank: Int?,
    val profit: Double?,
    val won: Int?,
    val lost: Int?,
    val pushed: Int?,
    val winPercentage: Double?,
    val league: League1?,
    val marketType: MarketType?
  )

  /**
   * Has the same fields as League but is a distinct type, so values of the two are not
   * interchangeable.
   */
  data class League1(
    val __typename: String,
    val id: String
  )

  data class MarketType(
    val __typename: String,
    val type: String?,
    val label: String?
  )

  /**
   * Requested with state UPCOMING, sorted ascending by GAME_SCHEDULED_DATE_TIME and with no first
   * argument, so the soonest game comes first.
   */
  data class UpcomingPicks(
    val __typename: String,
    val edges: List<Edge>?
  )

  data class Edge(
    val __typename: String,
    val node: Node
  )

  /**
   * Both fragments are spread on the same pick, so each node holds the base pick data and the game
   * data; the game's standardOdds is included only when includeOdds is true.
   */
  data class Node(
    val __typename: String,
    val expertPickBaseFragment: ExpertPickBaseFragment,
    val expertPickGameFragment: ExpertPickGameFragment
  )

  /**
   * Requested with state PAST, first: 50 and descending GAME_SCHEDULED_DATE_TIME; for an expert
   * with 80 past picks, the request asks for only the 50 with the latest game times.
   */
  data class PastPicks(
    val __typename: String,
    val edges: List<Edge1>?
  )

  data class Edge1(
    val __typename: String,
    val node: Node1
  )

  data class Node1(
    val __typename: String,
    val expertPickBaseFragment: ExpertPickBaseFragment,
    val expertPickGameFragment: ExpertPickGameFragment
  )

  companion object {
    // A fixed 64-character hex string, returned by id().
    const val OPERATION_ID: String =
        "677421f453c4ba37f0e09681ea67961794b2b99c0af802261cdcd32768d588ab"

    // Defined as a getter, so the string is built on each access; each ${'$'} yields a literal
    // dollar sign for a GraphQL variable. The text ends with every fragment it spreads, including
    // the nested team, player and book-selection fragments.
    val OPERATION_DOCUMENT: String
      get() = "query SportslineExpertProfileQuery(${'$'}expertId: Int!, ${'$'}includeSubscriptions: Boolean!, ${'$'}includeOdds: Boolean = false , ${'$'}sportsBookIds: [Int!] = null , ${'$'}cbsMarketIds: [Int!] = null ) { isSportslineSubscriber @include(if: ${'$'}includeSubscriptions) sportslineExpertByCbsExpertId(id: ${'$'}expertId) { __typename cbsExpertId firstName lastName nickName headshotUrl bio socialProfiles { __typename twitterHandle twitterUrl } leaguesStreaks { __typename league { __typename id } streaks { __typename id rank profit won lost pushed winPercentage league { __typename id } marketType { __typename type label } } } } upcomingPicks: expertPicks(filter: { cbsExpertId: [${'$'}expertId] state: UPCOMING } , sortBy: { order: ASC field: GAME_SCHEDULED_DATE_TIME } ) { __typename edges { __typename node { __typename ...ExpertPickBaseFragment ...ExpertPickGameFragment } } } pastPicks: expertPicks(filter: { cbsExpertId: [${'$'}expertId] state: PAST } , first: 50, sortBy: { order: DESC field: GAME_SCHEDULED_DATE_TIME } ) { __typename edges { __typename node { __typename ...ExpertPickBaseFragment ...ExpertPickGameFragment } } } }  fragment ExpertPickTeamFragment on Team { __typename id }  fragment ExpertPickPlayerFragment on Player { __typename id firstName lastName }  fragment ExpertPickBaseFragment on ExpertPick { __typename id locked resultStatus writeup createdAt selection { __typename subLabel unit marketType marketTypeLabel odds side unit ... on ExpertPickSelectionStandard { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionGameProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionPlayerProps { label(variant: SHORT) player { __typename ...ExpertPickPlayerFragment } playerTeam { __typename ...ExpertPickTeamFragment } } ... on ExpertPickSelectionTeamProps { label(variant: SHORT) team { __typename ...ExpertPickTeamFragment } } } }  fragment ExpertPickGameTeamFragment on GameTeam { __typename id abbrev shortName mediumName location colorPrimaryHex colorSecondaryHex colorHexDex }  fragment BookSelectionFragment on SportsBookSelection { __typename cbsMarketId ... on StandardMoneylineOddsSelection { odds moneylineTeam { __typename id } } ... on StandardSpreadOddsSelection { odds line spreadTeam { __typename id } } ... on StandardTotalOddsSelection { odds selectionType line } }  fragment ExpertPickGameFragment on ExpertPick { __typename game { __typename id scheduledTime league { __typename id } awayTeam { __typename ...ExpertPickGameTeamFragment } homeTeam { __typename ...ExpertPickGameTeamFragment } standardOdds(sportsBookIds: ${'$'}sportsBookIds, cbsMarketIds: ${'$'}cbsMarketIds) @include(if: ${'$'}includeOdds) { __typename nodes { __typename cbsBookId selections { __typename nodes { __typename ...BookSelectionFragment } } } } } }"

    // Matches the operation name at the start of OPERATION_DOCUMENT; name() returns it.
    const val OPERATION_NAME: String = "SportslineExpertProfileQuery"
  }
}
