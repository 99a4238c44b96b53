/*
 * Defines the GraphQL mutation that calls `upsertEntry` for a pool and returns the resulting
 * entry. Apollo sends the `OPERATION_DOCUMENT` text together with the constructor values.
 * `CreateEntryMutation_VariablesAdapter` writes those values out as variables.
 * `CreateEntryMutation_ResponseAdapter` reads the reply into `Data`, which holds `UpsertEntry`,
 * which holds `Entry`, whose fields come from `APIUpdatedEntryFragment`.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CreateEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.CreateEntryMutation_VariablesAdapter
import com.cydevia.picks.fragment.APIUpdatedEntryFragment
import com.cydevia.picks.selections.CreateEntryMutationSelections
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.SapiApplication
import com.cydevia.picks.type.SponsorDataInputType

/**
 * In Apollo, an `Optional.Absent` variable is left out of the request, while
 * `Optional.Present(null)` sends an explicit null, so the defaults here send only `poolId`,
 * `platform` and `application`.
 */
data class CreateEntryMutation(
  val poolId: String,
  val name: Optional<String?> = Optional.Absent,
  val entryIdToCopy: Optional<String?> = Optional.Absent,
  val invitationId: Optional<String?> = Optional.Absent,
  val sponsorData: Optional<SponsorDataInputType?> = Optional.Absent,
  val platform: Platform,
  val application: SapiApplication,
) : Mutation<CreateEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The `withDefaultValues` flag is passed to the generated adapter unchanged.
    CreateEntryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateEntryMutation_ResponseAdapter.Data.obj()

  /**
   * The fully qualified name is needed because the imported `Mutation` here is the Apollo
   * interface, not the schema's root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    )
    .selections(CreateEntryMutationSelections.__root)
    .build()

  /**
   * `upsertEntry` is nullable, so a reply whose `upsertEntry` is null parses as `Data(null)`
   * rather than failing.
   */
  data class Data(
    val upsertEntry: UpsertEntry?,
  ) : Mutation.Data

  /**
   * `__typename` is kept next to the fragment data so that both come from the same `entry` object.
   */
  data class Entry(
    val __typename: String,
    val aPIUpdatedEntryFragment: APIUpdatedEntryFragment,
  )

  data class UpsertEntry(
    val entry: Entry,
  )

  companion object {
    const val OPERATION_ID: String =
        "d896afccdaf551f9524c202be95d2ed1a61bdfeaf5b94664fd577b2519e570d9"

    const val OPERATION_NAME: String = "CreateEntry"

    /**
     * Both `upsertEntry` and `picks` fix the period to `"current"`, so no variable can choose
     * another period.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateEntry(\$poolId: ID!, \$name: String, \$entryIdToCopy: ID, \$invitationId: ID, \$sponsorData: SponsorDataInputType, \$platform: Platform!, \$application: SapiApplication!) { upsertEntry(poolId: \$poolId, periodId: \"current\", name: \$name, entryIdToCopy: \$entryIdToCopy, invitationId: \$invitationId, sponsorData: \$sponsorData, platform: \$platform, application: \$application) { entry { __typename ...APIUpdatedEntryFragment } } }  fragment APIUpdatedEntryFragment on Entry { id gameInstanceUid canDeleteEntry tiebreakerAnswers { id tiebreakerQuestionId value } championTeam { id abbrev } pool { id poolType } picks(period: { periodId: \"current\" } ) { bracketMatchupSlotIds cbsTeamId } }"
  }
}
