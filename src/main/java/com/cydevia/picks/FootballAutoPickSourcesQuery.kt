/*
 * Defines a GraphQL query operation for the Apollo client that fetches football auto-pick sources
 * with their options, plus the user's sportline membership. The query object holds the two
 * variables, and writing them is delegated to the variables adapter. The response is parsed by the
 * response adapter into the nested data classes below. The companion constants give the document
 * text, identifier and name that the client sends.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballAutoPickSourcesQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballAutoPickSourcesQuery_VariablesAdapter
import com.cydevia.picks.selections.FootballAutoPickSourcesQuerySelections
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum
import com.cydevia.picks.type.FootballAutoPickSourceEnum
import com.cydevia.picks.type.FootballAutoPickSourcesSportsLineInput
import com.cydevia.picks.type.SourcesInput

/**
 * footballAutoPickInput is required, matching SourcesInput! in the document. sportsLineInput
 * defaults to Optional.Absent, which is distinct from Optional.Present(null), an explicit null
 * value.
 */
data class FootballAutoPickSourcesQuery(
  val footballAutoPickInput: SourcesInput,
  val sportsLineInput: Optional<FootballAutoPickSourcesSportsLineInput?> = Optional.Absent
) : Query<FootballAutoPickSourcesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the compiled selection tree at a field named "data" of the schema's Query type, taking
   * child fields from the generated selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
      ).selections(FootballAutoPickSourcesQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes withDefaultValues through unchanged, so the adapter decides how default and optional
    // variables are written.
    FootballAutoPickSourcesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FootballAutoPickSourcesQuery_ResponseAdapter.Data.obj()

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val footballAutoPickSources: FootballAutoPickSources
  ) : Query.Data {
  }

  /**
   * Each sportlineMembership is resolved with $sportsLineInput and each sources list with
   * $footballAutoPickInput, while id is selected without arguments.
   */
  data class FootballAutoPickSources(
    val sportlineMembership: SportlineMembership,
    val sources: List<Source>,
    val id: String
  ) {
  }

  data class Option(
    val id: String,
    val description: String,
    val disabled: Boolean,
    val name: String,
    val option: FootballAutoPickProgrammaticEnum
  ) {
  }

  data class Source(
    val description: String,
    val id: FootballAutoPickSourceEnum,
    val isSportLine: Boolean,
    val options: List<Option>
  ) {
  }

  data class SportlineMembership(
    val id: String,
    val isSubscriber: Boolean,
    val subscribeUrl: String
  ) {
  }

  companion object {
    /**
     * gql document used as the request body
     */
    val OPERATION_DOCUMENT: String = "query FootballAutoPickSources(" +
    "${'$'}footballAutoPickInput: SourcesInput!, ${'\$'}sportsLineInput: FootballAutoPickSourcesSportsLineInput" +
    ") { footballAutoPickSources { sportlineMembership(input: ${'$'}sportsLineInput) { id isSubscriber subscribeUrl } sources(input: ${'$'}footballAutoPickInput) { description id isSportLine options { id description disabled name option } } id } }"

    const val OPERATION_ID: String = "84a9ca175cd69b5e426c5311e3402af45d486e8ffbddc4f64ad7671a5cb8c637"

    const val OPERATION_NAME: String = "FootballAutoPickSources"
  }
}
