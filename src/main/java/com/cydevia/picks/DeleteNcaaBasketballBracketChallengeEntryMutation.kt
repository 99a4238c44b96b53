/*
 * Describes a GraphQL mutation that deletes a bracket challenge entry given its entryId and reads
 * back only the id of the returned entry. The runtime takes the request text and identifiers from
 * the companion constants through document(), name() and id(). It writes entryId through the
 * variables adapter, then uses adapter() and rootField() to parse the response into Data.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.DeleteNcaaBasketballBracketChallengeEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.DeleteNcaaBasketballBracketChallengeEntryMutation_VariablesAdapter
import com.cydevia.picks.selections.DeleteNcaaBasketballBracketChallengeEntryMutationSelections

/**
 * This mutation allows to delete a entry.
 */
public data class DeleteNcaaBasketballBracketChallengeEntryMutation(
  public val entryId: String,
) : Mutation<DeleteNcaaBasketballBracketChallengeEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The document declares $entryId as ID!, a non-null value, which matches the non-null String
    // property passed here through this.
    DeleteNcaaBasketballBracketChallengeEntryMutation_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      DeleteNcaaBasketballBracketChallengeEntryMutation_ResponseAdapter.Data.obj()

  /**
   * The response is read from a "data" field of the schema's Mutation type, with the selections
   * defined under __root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  )
    .selections(DeleteNcaaBasketballBracketChallengeEntryMutationSelections.__root)
    .build()

  public companion object {
    public const val OPERATION_ID: String =
        "6c6fd0d7582c2de47005950beba20a0c0aa4fe9bb7a0a8b1d3a314476748fb8b"

    // The selection set requests only id, so the result class below has exactly one property; the
    // query text and that class must list the same fields.
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeleteNcaaBasketballBracketChallengeEntry(\$entryId: ID!) { deleteNcaaBasketballBracketChallengeEntry(entryId: \$entryId) { id } }"

    public const val OPERATION_NAME: String = "DeleteNcaaBasketballBracketChallengeEntry"

  }

  public data class Data(
    public val deleteNcaaBasketballBracketChallengeEntry: DeleteNcaaBasketballBracketChallengeEntry,
  ) : Mutation.Data

  /**
   * Holds just the id string that the mutation returns for the deleted entry.
   */
  public data class DeleteNcaaBasketballBracketChallengeEntry(
    public val id: String,
  )
}
