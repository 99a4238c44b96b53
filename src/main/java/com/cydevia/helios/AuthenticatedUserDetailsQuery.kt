/*
 * Defines a GraphQL query that fetches the user's auth scopes and, depending on two boolean flags,
 * the preferences for a customer ID and the viewer's birth date. The Apollo runtime reads the ID,
 * document and name from this object. It writes variables through the variables adapter and parses
 * responses through the response adapter into the nested Data classes.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.AuthenticatedUserDetailsQuery_ResponseAdapter
import com.cydevia.helios.adapter.AuthenticatedUserDetailsQuery_VariablesAdapter
import com.cydevia.helios.selections.AuthenticatedUserDetailsQuerySelections
import java.io.IOException

data class AuthenticatedUserDetailsQuery(
  val includeViewerDetails: Boolean,
  val includePrefs: Boolean,
  val custId: Int
) : Query<AuthenticatedUserDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes this instance's variables to the JSON writer, passing withDefaultValues through
    // unchanged.
    AuthenticatedUserDetailsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AuthenticatedUserDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field on the schema's Query type with its selection tree, which
   * Apollo uses to read and write its normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Query.type
  ).selections(AuthenticatedUserDetailsQuerySelections.__root).build()

  data class UserPreferences(
    val `__typename`: String,
    val teamPreferencesById: List<Int?>?
  )

  data class Viewer(
    val `__typename`: String,
    val birthDate: String?
  )

  data class Data(
    val authScopes: List<String>?,
    val userPreferences: UserPreferences?,
    val viewer: Viewer?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "266d2d1ec2b50dcec06a21e170d2998ca5a1de159c74ca628cedf884e81baef1"

    /**
     * ${'$'} puts a literal dollar sign into the text, so Kotlin does not read the GraphQL
     * variable names as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query AuthenticatedUserDetails(${'$'}includeViewerDetails: Boolean!, ${'$'}includePrefs: Boolean!, ${'$'}custId: Int!) { authScopes userPreferences(custId: ${'$'}custId) @include(if: ${'$'}includePrefs) { __typename teamPreferencesById } viewer @include(if: ${'$'}includeViewerDetails) { __typename birthDate } }"""

    const val OPERATION_NAME: String = "AuthenticatedUserDetails"
  }
}
