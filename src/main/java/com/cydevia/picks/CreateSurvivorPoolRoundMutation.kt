/*
 * Describes one GraphQL mutation that sends a CreateSurvivorPoolRoundInput and reads back the
 * round it creates. The Apollo runtime calls document(), name() and id() for the request text and
 * identifiers, and serializeVariables() to write the input. It then uses adapter() and rootField()
 * to turn the JSON response into Data, which holds a single CreateSurvivorPoolRound.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CreateSurvivorPoolRoundMutation_ResponseAdapter
import com.cydevia.picks.adapter.CreateSurvivorPoolRoundMutation_VariablesAdapter
import com.cydevia.picks.selections.CreateSurvivorPoolRoundMutationSelections
import com.cydevia.picks.type.CreateSurvivorPoolRoundInput

/**
 * This mutation allows to create a new round for a survivor pool.
 */
public data class CreateSurvivorPoolRoundMutation(
  public val input: CreateSurvivorPoolRoundInput,
) : Mutation<CreateSurvivorPoolRoundMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole object to the variables adapter, so the input property becomes the $input
    // variable; withDefaultValues is passed through unchanged.
    CreateSurvivorPoolRoundMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateSurvivorPoolRoundMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type, with its selections
   * taken from the __root of the matching selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  )
    .selections(CreateSurvivorPoolRoundMutationSelections.__root)
    .build()

  public companion object {
    public const val OPERATION_ID: String =
        "4a7501190e172cba6287c59e2229f6ae61a2b7f43966ec4bbd47c15dc949ff06"

    // The backslashes keep $input as literal text instead of a Kotlin string template. The seven
    // selected fields match the properties of CreateSurvivorPoolRound.
    public val OPERATION_DOCUMENT: String
      get() = "mutation CreateSurvivorPoolRound(\$input: CreateSurvivorPoolRoundInput!) { createSurvivorPoolRound(input: \$input) { id poolId round description startPoolPeriodId endPoolPeriodId isCurrent } }"

    public const val OPERATION_NAME: String = "CreateSurvivorPoolRound"

  }

  public data class Data(
    public val createSurvivorPoolRound: CreateSurvivorPoolRound,
  ) : Mutation.Data

  /**
   * Only endPoolPeriodId is nullable, so a returned round may have no end period while every other
   * field is non-null.
   */
  public data class CreateSurvivorPoolRound(
    public val id: String,
    public val poolId: String,
    public val round: Int,
    public val description: String,
    public val startPoolPeriodId: String,
    public val endPoolPeriodId: String?,
    public val isCurrent: Boolean,
  )
}
