/*
 * Declares a GraphQL query that fetches the signed-in user's profile fields and their pool
 * memberships. Each membership carries one pool and a list of entries, typed as either bracket
 * challenge or bracket manager objects. The two constructor values are written out by the
 * generated variables adapter. The response is parsed by the generated response adapter into the
 * nested Data classes. rootField exposes the compiled selection tree for the top-level "data"
 * field.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.NcaaBasketballBracketLobbyQuery_ResponseAdapter
import com.cydevia.picks.adapter.NcaaBasketballBracketLobbyQuery_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.selections.NcaaBasketballBracketLobbyQuerySelections

/**
 * Both values are required by the document. bpcProductAbbrev becomes the memberships productAbbrev
 * input, and includeBpmPools is sent as includeRelatedSeasons. Being a data class, two queries are
 * equal only when both values match.
 */
data class NcaaBasketballBracketLobbyQuery(
  val bpcProductAbbrev: String,
  val includeBpmPools: Boolean,
) : Query<NcaaBasketballBracketLobbyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes withDefaultValues through unchanged. This class writes no JSON itself, so all variable
   * encoding lives in the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    NcaaBasketballBracketLobbyQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = NcaaBasketballBracketLobbyQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a field named "data" of the schema's Query type whose children come from the generated
   * selections. It must stay in step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
      ).selections(
        selections = NcaaBasketballBracketLobbyQuerySelections.__root
      ).build()

  data class Data(
    val currentUser: CurrentUser,
  ) : Query.Data

  data class CurrentUser(
    val id: String,
    val picksDbId: String?,
    val firstName: String?,
    val lastName: String?,
    val preferredEntryName: String?,
    val memberships: List<Membership>,
  )

  /**
   * Each fragment field is nullable because the fragment applies only when __typename matches its
   * type condition. Code reading an Entry should check which field is set rather than assume
   * either.
   */
  data class Entry(
    val __typename: String,
    val bracketChallengeEntryFragment: BracketChallengeEntryFragment?,
    val bracketManagerEntryFragment: BracketManagerEntryFragment?,
  )

  data class Membership(
    val id: String,
    val isVisible: Boolean,
    val isManager: Boolean,
    val pool: Pool,
    val entries: List<Entry>,
  )

  /**
   * Same pattern as Entry: the document spreads both pool fragments, each bound to a different
   * pool type.
   */
  data class Pool(
    val __typename: String,
    val bracketChallengePoolFragment: BracketChallengePoolFragment?,
    val bracketManagerPoolFragment: BracketManagerPoolFragment?,
  )

  companion object {
    /**
     * Returned by id() as a fixed identifier for this operation. It differs from the full text in
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "ac495bc3b05d23b1d784212c650aa808ca459ac90e34d4d3bfb0ce9a9f6931e4"

    const val OPERATION_NAME: String = "NcaaBasketballBracketLobby"

    /**
     * Holds the operation plus every fragment it uses, including the settings fragments nested in
     * the pool fragments. ${'$'} yields a literal dollar sign, since a bare $ starts a Kotlin
     * string template.
     */
    val OPERATION_DOCUMENT: String =
        "query NcaaBasketballBracketLobby(${'$'}bpcProductAbbrev: String!, ${'$'}includeBpmPools: Boolean!) { currentUser { id picksDbId firstName lastName preferredEntryName memberships(input: { productAbbrev: ${'$'}bpcProductAbbrev includeRelatedSeasons: ${'$'}includeBpmPools } ) { id isVisible isManager pool { __typename ...BracketChallengePoolFragment ...BracketManagerPoolFragment } entries { __typename ...BracketChallengeEntryFragment ...BracketManagerEntryFragment } } } }  fragment BracketChallengePoolSettingsFragment on PoolSettingsNCAABasketballBracketChallenge { maxEntriesPerUser roundBonuses roundModifiers }  fragment BracketChallengePoolFragment on NcaaBasketballBracketChallengePool { id name url seasonId season { isCurrent } poolSettings { __typename ...BracketChallengePoolSettingsFragment } }  fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager { maxEntriesPerUser tiebreaker roundBonuses roundModifiers openInvites }  fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId name url inviteUrl seasonId season { isCurrent } password usesMagicLink constitution myEntries { id } poolSettings { __typename ...BracketManagerPoolSettingsFragment } }  fragment BracketChallengeEntryFragment on NcaaBasketballBracketChallengeEntry { id name gameInstanceUid poolRank championTeam { id abbrev } url maxPicksCount picksCount needsToMakePicks avatarUrl member { isManager } canDeleteEntry }  fragment BracketManagerEntryFragment on NcaaBasketballBracketManagerEntry { id name gameInstanceUid poolRank championTeam { id abbrev } isVisible url maxPicksCount picksCount needsToMakePicks tiebreakerAnswers { id tiebreakerQuestionId answer } avatarUrl member { isManager } canDeleteEntry }"
  }
}
