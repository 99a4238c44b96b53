/*
 * Builds a GraphQL query that fetches the auto-pick sources for one game instance, each with its
 * selectable options. The Apollo runtime reads id(), document() and name() to send the request,
 * and calls serializeVariables to write gameInstanceUid. It then parses the JSON reply into Data
 * through adapter(). rootField() attaches the generated selections to the root Query type so a raw
 * response can be traversed.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsAutoPickSourcesQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketsAutoPickSourcesQuery_VariablesAdapter
import com.cydevia.picks.selections.BracketsAutoPickSourcesQuerySelections

/**
 * gameInstanceUid is the only variable, so two queries built with the same uid are equal as data
 * classes.
 */
data class BracketsAutoPickSourcesQuery(
  val gameInstanceUid: String
) : Query<BracketsAutoPickSourcesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing the variables is left to the variables adapter, which receives this instance to read
    // gameInstanceUid from it.
    BracketsAutoPickSourcesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BracketsAutoPickSourcesQuery_ResponseAdapter.Data.obj()

  /**
   * The rootField method returns a root field that can be used as a starting point when traversing
   * the response.
   *
   * This method can be used in conjunction with a [com.apollographql.apollo.api.parseJsonResponse] to
   * parse a json source into the response corresponding to this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data", type = com.cydevia.picks.type.Query.type
  ).selections(BracketsAutoPickSourcesQuerySelections.__root).build()

  data class Data(
    val ncaaBasketballAutofillSources: List<NcaaBasketballAutofillSource>
  ) : Query.Data

  /**
   * Each source carries its own list of options, and no field here is declared nullable.
   */
  data class NcaaBasketballAutofillSource(
    val description: String,
    val id: String,
    val isExpert: Boolean,
    val isSportsline: Boolean,
    val options: List<Option>
  )

  data class Option(
    val id: String,
    val name: String,
    val description: String,
    val disabled: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "0da147da10df2f1f3983affbd2fcafb7615a5b0cbb2d462cbc9a96773cbe267f"

    /**
     * Both the escaped \$ and ${'$'} produce a literal dollar sign, so the document text reads
     * $gameInstanceUid as a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BracketsAutoPickSources(\$gameInstanceUid: String!) { ncaaBasketballAutofillSources(gameInstanceUid: ${'$'}gameInstanceUid) { description id isExpert isSportsline options { id name description disabled } } }"

    const val OPERATION_NAME: String = "BracketsAutoPickSources"
  }
}
