package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsRemovePlayerFromPoolMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketsRemovePlayerFromPoolMutation_VariablesAdapter
import com.cydevia.picks.selections.BracketsRemovePlayerFromPoolMutationSelections

/**
 * Removes the given user from the given pool. Both ids are declared ID! in the document, so
 * neither may be null.
 */
data class BracketsRemovePlayerFromPoolMutation(val userId: String, val poolId: String) :
    Mutation<BracketsRemovePlayerFromPoolMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    BracketsRemovePlayerFromPoolMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BracketsRemovePlayerFromPoolMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
      )
      .selections(BracketsRemovePlayerFromPoolMutationSelections.__root)
      .build()

  /**
   * The mutation returns one non-null String scalar rather than an object, so no fields or
   * __typename are selected under it.
   */
  data class Data(
    val removeNcaaBasketballBracketManagerPlayer: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "5b2b5696376bca8976f071595b1df80b9552426bac81e89be0dfa7910cad7a70"

    const val OPERATION_NAME: String = "BracketsRemovePlayerFromPool"

    /**
     * ${'$'} writes a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation BracketsRemovePlayerFromPool(${'$'}userId: ID!, ${'$'}poolId: ID!) { removeNcaaBasketballBracketManagerPlayer(userId: ${'$'}userId, poolId: ${'$'}poolId) }"
  }
}
