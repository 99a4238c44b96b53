/*
 * Describes one GraphQL mutation that sends a single input object to update a bracket manager pool
 * and returns the pool's fields through a shared fragment. serializeVariables writes that input
 * through the generated adapter. adapter() parses the reply into Data, whose pool object holds its
 * __typename and a BracketManagerPoolFragment instead of flat fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.UpdateBracketManagerPoolSettingsMutation_ResponseAdapter
import com.cydevia.picks.adapter.UpdateBracketManagerPoolSettingsMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.selections.UpdateBracketManagerPoolSettingsMutationSelections
import com.cydevia.picks.type.UpdateBracketManagerPoolInput

/**
 * The whole change travels as one UpdateBracketManagerPoolInput value, which matches the single
 * required $input variable in the document.
 */
data class UpdateBracketManagerPoolSettingsMutation(
  val input: UpdateBracketManagerPoolInput
) : Mutation<UpdateBracketManagerPoolSettingsMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UpdateBracketManagerPoolSettingsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      UpdateBracketManagerPoolSettingsMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.cydevia.picks.type.Mutation.type as CompiledType)
      .selections(UpdateBracketManagerPoolSettingsMutationSelections.__root).build()

  public data class Data(
    public val updateBracketManagerPool: UpdateBracketManagerPool
  ) : Mutation.Data

  /**
   * The fields are not copied in flat. They are grouped in bracketManagerPoolFragment, so code
   * that reads the pool goes through that fragment object, and __typename is kept beside it.
   */
  public data class UpdateBracketManagerPool(
    public val __typename: String,
    public val bracketManagerPoolFragment: BracketManagerPoolFragment
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8cf278e55735f2a722b29bb19ac2d3da64970f34f754f676cf2926b23d9d0e98"

    /**
     * Both fragment definitions are appended after the operation because the text spreads
     * BracketManagerPoolFragment, which spreads BracketManagerPoolSettingsFragment in turn. A
     * GraphQL server rejects a document whose spreads name fragments it does not define, so
     * removing either definition would break the request.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UpdateBracketManagerPoolSettings($" +
        "input: UpdateBracketManagerPoolInput!) " +
        "{ updateBracketManagerPool(input: $" +
        "input) { __typename " +
        "...BracketManagerPoolFragment } } " +
        " fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager { maxEntriesPerUser tiebreaker roundBonuses roundModifiers openInvites } " +
        " fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId name url inviteUrl seasonId season { isCurrent } password usesMagicLink constitution myEntries { id } poolSettings { __typename " +
        "...BracketManagerPoolSettingsFragment } }"

    /**
     * The name matches the one written after "mutation" in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "UpdateBracketManagerPoolSettings"
  }
}
