/*
 * Defines a GraphQL query that takes a list of game ids and fetches each game's id, comment board
 * id and comment count. The query object holds the variables, the variables adapter writes them,
 * the response adapter parses the reply into Data, and rootField describes the same selections
 * starting from the root data field.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GamesCommentInfoQuery_ResponseAdapter
import com.cydevia.helios.adapter.GamesCommentInfoQuery_VariablesAdapter
import com.cydevia.helios.selections.GamesCommentInfoQuerySelections

data class GamesCommentInfoQuery(
  val gameIds: List<String>
) : Query<GamesCommentInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes gameIds into the request's variables JSON and passes the default-values flag through
    // unchanged.
    GamesCommentInfoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GamesCommentInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", com.cydevia.helios.type.Query.type)
        .selections(selections = GamesCommentInfoQuerySelections.__root)
        .build()
  }

  data class Data(
    val games: List<Game>
  ) : Query.Data

  data class Game(
    val __typename: String,
    val id: String,
    val commentBoardId: String?,
    val commentCount: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "0903cfd1b2e237a609d602a367a8e6a1f6c079a3cc5f77f11b4d6803fcf061d9"

    val OPERATION_DOCUMENT: String
      get() = "query GamesCommentInfoQuery(${'$'}gameIds: [ID!]!) { games(ids: ${'$'}gameIds) { __typename id commentBoardId commentCount } }"

    const val OPERATION_NAME: String = "GamesCommentInfoQuery"
  }
}
