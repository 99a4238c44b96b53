package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketPoolSettingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketPoolSettingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.selections.BracketPoolSettingsQuerySelections

/**
 * Query for one pool's settings. The id is sent as the non-null $id variable (ID!), so it must be
 * a valid pool id.
 */
data class BracketPoolSettingsQuery(
  val id: String
) : Query<BracketPoolSettingsQuery.Data> {
  /**
   * Hash tied to the exact document text. Regenerate it together with OPERATION_DOCUMENT, or
   * lookups by id will name a different query.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates so the written variable name and type stay in step with "$id: ID!" in the
    // document.
    BracketPoolSettingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter. Parsing follows BracketPoolSettingsQuerySelections,
   * so the selections and the adapter must match the document.
   */
  override fun adapter(): Adapter<Data> = BracketPoolSettingsQuery_ResponseAdapter.Data.obj()

  /**
   * The rootField method returns a root field that can be used as a starting point when traversing
   * the response.
   *
   * This method can be used in conjunction with a [com.apollographql.apollo.api.parseJsonResponse] to
   * parse a json source into the response corresponding to this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data", type = com.cydevia.picks.type.Query.type
  ).selections(BracketPoolSettingsQuerySelections.__root).build()

  data class Data(
    val commonPool: CommonPool
  ) : Query.Data

  /**
   * Each fragment is filled only when __typename matches its type condition:
   * NcaaBasketballBracketManagerPool or NcaaBasketballBracketChallengePool. A pool of any other
   * type leaves both null, so callers must null-check instead of assuming one is present.
   */
  data class CommonPool(
    val __typename: String,
    val bracketManagerPoolFragment: BracketManagerPoolFragment?,
    val bracketChallengePoolFragment: BracketChallengePoolFragment?
  )

  /**
   * The document uses ${'$'} so Kotlin emits a literal $ for GraphQL variables instead of starting
   * string interpolation.
   */
  companion object {
    const val OPERATION_ID: String =
        "7f3b5d34963f2bde40dde48959bc559adb31b6ea0a91b2325fd0c24c5ff66868"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query BracketPoolSettings($id: ID!) {
     *   commonPool(id: $id) {
     *     __typename
     *     ...BracketManagerPoolFragment
     *     ...BracketChallengePoolFragment
     *   }
     * }
     *
     * fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager {
     *   maxEntriesPerUser
     *   tiebreaker
     *   roundBonuses
     *   roundModifiers
     *   openInvites
     * }
     *
     * fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool {
     *   id
     *   parentPoolId
     *   name
     *   url
     *   inviteUrl
     *   seasonId
     *   season {
     *     isCurrent
     *   }
     *   password
     *   usesMagicLink
     *   constitution
     *   myEntries {
     *     id
     *   }
     *   poolSettings {
     *     __typename
     *     ...BracketManagerPoolSettingsFragment
     *   }
     * }
     *
     * fragment BracketChallengePoolSettingsFragment on PoolSettingsNCAABasketballBracketChallenge {
     *   maxEntriesPerUser
     *   roundBonuses
     *   roundModifiers
     * }
     *
     * fragment BracketChallengePoolFragment on NcaaBasketballBracketChallengePool {
     *   id
     *   name
     *   url
     *   seasonId
     *   season {
     *     isCurrent
     *   }
     *   poolSettings {
     *     __typename
     *     ...BracketChallengePoolSettingsFragment
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query BracketPoolSettings(${'$'}id: ID!) { commonPool(id: ${'$'}id) { __typename ...BracketManagerPoolFragment ...BracketChallengePoolFragment } }  fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager { maxEntriesPerUser tiebreaker roundBonuses roundModifiers openInvites }  fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId name url inviteUrl seasonId season { isCurrent } password usesMagicLink constitution myEntries { id } poolSettings { __typename ...BracketManagerPoolSettingsFragment } }  fragment BracketChallengePoolSettingsFragment on PoolSettingsNCAABasketballBracketChallenge { maxEntriesPerUser roundBonuses roundModifiers }  fragment BracketChallengePoolFragment on NcaaBasketballBracketChallengePool { id name url seasonId season { isCurrent } poolSettings { __typename ...BracketChallengePoolSettingsFragment } }"

    const val OPERATION_NAME: String = "BracketPoolSettings"
  }
}
