/*
 * Defines the Apollo GraphQL query that fetches the autopick sources for an optional pool,
 * together with the user's Sportline subscription flag. The generated variables adapter writes the
 * two variables. The response adapter parses the JSON reply into the nested Data classes.
 * rootField binds the selection set to the schema's Query type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.AutoPickSourcesQuery_ResponseAdapter
import com.cydevia.picks.adapter.AutoPickSourcesQuery_VariablesAdapter
import com.cydevia.picks.selections.AutoPickSourcesQuerySelections

/**
 * Optional.Absent defaults leave a variable out of the request entirely, while poolId can also be
 * given Optional.Present(null) to send an explicit null.
 */
data class AutoPickSourcesQuery(
  val poolId: Optional<String?> = Optional.Absent,
  val userSubscriptionsNeedsRefresh: Optional<Boolean> = Optional.Absent,
) : Query<AutoPickSourcesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes withDefaultValues through unchanged, so the adapter alone decides whether absent
    // variables are filled with defaults.
    AutoPickSourcesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      AutoPickSourcesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", com.cydevia.picks.type.Query.type)
          .selections(AutoPickSourcesQuerySelections.__root)
          .build()
  }

  /**
   * The nesting of these classes mirrors the selection set in OPERATION_DOCUMENT, so a field added
   * to one must be added to the other.
   */
  data class Data(
    val autopickSources: AutopickSources
  ) : Query.Data

  data class AutopickSources(
    val sources: List<Source>,
    val sportlineMembership: SportlineMembership
  )

  data class Source(
    val description: String,
    val id: String,
    val isExpert: Boolean,
    val isSportLine: Boolean,
    val options: List<Option>
  )

  data class SportlineMembership(
    val isSubscriber: Boolean
  )

  data class Option(
    val id: String,
    val name: String,
    val description: String,
    val disabled: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
	        "6781548250bc1959d1f1c0a07c549d691825027d4a5d9f777fd23dbe2fecfd1e"

    const val OPERATION_NAME: String = "AutoPickSources"

    /**
     * ${'$'} produces a literal dollar sign, so Kotlin does not interpolate $poolId.
     * userSubscriptionsNeedsRefresh is passed only to sportlineMembership.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AutoPickSources(${'$'}poolId: ID, ${'$'}userSubscriptionsNeedsRefresh: Boolean) { autopickSources(poolId: ${'$'}poolId) { sources { description id isExpert isSportLine options { id name description disabled } } sportlineMembership(userSubscriptionsNeedsRefresh: ${'$'}userSubscriptionsNeedsRefresh) { isSubscriber } } }"
  }
}
