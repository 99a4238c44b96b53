/*
 * Defines one GraphQL query for the Apollo client: it asks for the signed-in user and that user's
 * memberships, filtered by a product abbreviation and a flag for related seasons. Apollo writes
 * the two constructor values into the request through the variables adapter and sends the
 * operation id, name and document text. The response adapter parses the reply into the nested data
 * classes below, and rootField gives the same selection tree for normalized caching. The document
 * text, the selections and the data classes have to describe the same fields, or parsing and
 * caching disagree.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PicksLobbyQuery_ResponseAdapter
import com.cydevia.picks.adapter.PicksLobbyQuery_VariablesAdapter
import com.cydevia.picks.selections.PicksLobbyQuerySelections
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus

/**
 * The two constructor properties are exactly the GraphQL variables $productAbbrev and
 * $includeRelatedSeasons. Both are non-null here, matching String! and Boolean! in the document.
 */
data class PicksLobbyQuery(
  val productAbbrev: String,
  val includeRelatedSeasons: Boolean
) : Query<PicksLobbyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged, so the variables adapter alone decides how
   * defaults are written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = PicksLobbyQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * obj() wraps the response adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PicksLobbyQuery_ResponseAdapter.Data.obj()

  /**
   * The root is typed as the schema's Query type. Its selections must mirror the document so that
   * cached records line up with parsed results.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(PicksLobbyQuerySelections.__root).build()

  data class Data(
    val currentUser: CurrentUser
  ) : Query.Data

  data class CurrentUser(
    val id: String,
    val picksDbId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val memberships: List<Membership>
  )

  data class Membership(
    val id: String,
    val isVisible: Boolean,
    val entries: List<Entry>
  )

  /**
   * __typename tells the concrete entry type. Each On* property is non-null only when that type
   * matched the corresponding inline fragment, and null otherwise.
   */
  data class Entry(
    val __typename: String,
    val id: String,
    val name: String,
    val avatarUrl: String,
    val pool: Pool,
    val onFootballPickemEntry: OnFootballPickemEntry?,
    val onFootballPickemChallengeEntry: OnFootballPickemChallengeEntry?,
    val onFootballSurvivorEntry: OnFootballSurvivorEntry?
  )

  /**
   * Same pattern as Entry: the three On* pool properties carry fragment-specific fields and stay
   * null when the pool's type does not match.
   */
  data class Pool(
    val __typename: String,
    val id: String,
    val gameInstanceUid: String,
    val season: Season,
    val name: String,
    val url: String,
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
    val onFootballPickemChallengePool: OnFootballPickemChallengePool?,
    val onFootballSurvivorPool: OnFootballSurvivorPool?
  )

  data class Season(
    val year: Int,
    val isCurrent: Boolean,
    val masterProductId: Int
  )

  data class OnFootballPickemManagerPool(
    val id: String,
    val parentPoolId: String?,
    val hasEnded: Boolean,
    val currentPoolPeriod: CurrentPoolPeriod?
  )

  data class CurrentPoolPeriod(
    val id: String
  )

  data class OnFootballPickemChallengePool(
    val id: String,
    val hasEnded: Boolean
  )

  data class OnFootballSurvivorPool(
    val id: String,
    val parentPoolId: String?,
    val hasEnded: Boolean,
    val remainingPlayers: Int,
    val winnerCount: Int
  )

  data class OnFootballPickemEntry(
    val id: String,
    val pickStatus: EntryPickStatus?,
    val entryScore: EntryScore?,
    val poolRankFormatted: String
  )

  data class EntryScore(
    val periodRankFormatted: String
  )

  data class OnFootballPickemChallengeEntry(
    val id: String,
    val pickStatus: EntryPickStatus?,
    val entryScore: EntryScore1?,
    val poolRankFormatted: String
  )

  /**
   * Has the same shape as EntryScore but is a separate class, because it belongs to the
   * challenge-entry fragment rather than the pickem-entry fragment.
   */
  data class EntryScore1(
    val periodRankFormatted: String
  )

  data class OnFootballSurvivorEntry(
    val id: String,
    val survivorEntryStatus: SurvivorEntryStatus?,
    val hasMadeAPick: Boolean,
    val pickStatus: EntryPickStatus?,
    val entryPicks: List<EntryPick>
  )

  data class EntryPick(
    val cbsItemId: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "5158a111303002112b47c3576fdca6af93ba5fdc7ecae9eefdf86b37e55fce87"

    // A getter, so the string is built again on each access. ${'$'} produces a literal dollar sign
    // for the GraphQL variable references that a plain $ would start as Kotlin interpolation.
    val OPERATION_DOCUMENT: String
      get() = "query PicksLobbyQuery(${'$'}productAbbrev: String!, " +
          "${'$'}includeRelatedSeasons: Boolean!) { currentUser { id picksDbId firstName lastName email " +
          "memberships(input: { productAbbrev: ${'$'}productAbbrev includeRelatedSeasons: ${'$'}includeRelatedSeasons } ) " +
          "{ id isVisible entries { __typename id name avatarUrl pool { __typename id gameInstanceUid season " +
          "{ year isCurrent masterProductId } name url ... on FootballPickemManagerPool { id parentPoolId hasEnded currentPoolPeriod " +
          "{ id } } ... on FootballPickemChallengePool { id hasEnded } ... on FootballSurvivorPool { id parentPoolId hasEnded remainingPlayers " +
          "winnerCount } } ... on FootballPickemEntry { id pickStatus entryScore { periodRankFormatted } poolRankFormatted } ... on FootballPickemChallengeEntry { id pickStatus " +
          "entryScore { periodRankFormatted } poolRankFormatted } ... on FootballSurvivorEntry { id survivorEntryStatus hasMadeAPick pickStatus entryPicks { cbsItemId } } } } } }"

    const val OPERATION_NAME: String = "PicksLobbyQuery"
  }
}
