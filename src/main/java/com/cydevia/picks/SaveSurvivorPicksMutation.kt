/*
 * Describes one GraphQL mutation that saves survivor picks for an entry in a pool period,
 * optionally deletes others, and returns the saved slots. The constructor values are written out
 * as the operation's variables, document() supplies the text sent with them, and adapter() parses
 * the response into Data.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SaveSurvivorPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.SaveSurvivorPicksMutation_VariablesAdapter
import com.cydevia.picks.selections.SaveSurvivorPicksMutationSelections
import com.cydevia.picks.type.DeleteSurvivorPickInput
import com.cydevia.picks.type.SaveSurvivorPickInput

/**
 * deletePicks defaults to Optional.Absent, which differs from the Optional.Present(null) its type
 * also allows.
 */
data class SaveSurvivorPicksMutation(
  val entryId: String,
  val poolPeriodId: String,
  val savePicks: List<SaveSurvivorPickInput>,
  val deletePicks: Optional<List<DeleteSurvivorPickInput>?> = Optional.Absent
) : Mutation<SaveSurvivorPicksMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole instance to the generated adapter, along with the unchanged
    // withDefaultValues flag.
    SaveSurvivorPicksMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      SaveSurvivorPicksMutation_ResponseAdapter.Data.obj()

  /**
   * The selection tree comes from the generated selections object, not from parsing the document
   * text.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.cydevia.picks.type.Mutation.type as CompiledType)
      .selections(SaveSurvivorPicksMutationSelections.__root).build()

  public data class Data(
    public val saveSurvivorPicks: List<SaveSurvivorPick>
  ) : Mutation.Data

  /**
   * itemId and cbsItemId may be null, matching the nullable fields selected in OPERATION_DOCUMENT.
   */
  public data class SaveSurvivorPick(
    public val slotId: String,
    public val itemId: String?,
    public val cbsItemId: Int?,
    public val cbsSlotId: Int
  )

  public companion object {
    public const val OPERATION_ID: String =
        "df412db96dac220c06db7d391c895cc29a8dd9a70328e22c9fa5b4fb4f862d60"

    /**
     * Each "$" ends its literal so Kotlin does not treat it as a string template, and "$" +
     * "entryId" joins into the variable reference $entryId.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation SaveSurvivorPicks($" +
        "entryId: ID!, $" +
        "poolPeriodId: ID!, $" +
        "savePicks: [SaveSurvivorPickInput!]!, $" +
        "deletePicks: [DeleteSurvivorPickInput!]) " +
        "{ saveSurvivorPicks(entryId: $" +
        "entryId, poolPeriodId: $" +
        "poolPeriodId, savePicks: $" +
        "savePicks, deletePicks: $" +
        "deletePicks" +
        ") { slotId itemId cbsItemId cbsSlotId } }"

    public const val OPERATION_NAME: String = "SaveSurvivorPicks"
  }
}
