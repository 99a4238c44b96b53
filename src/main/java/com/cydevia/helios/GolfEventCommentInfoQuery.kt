/*
 * Defines an Apollo GraphQL query that takes one event id and asks for that sports event's comment
 * board id and comment count when the event is a golf event. Variables are written by the
 * generated variables adapter. Responses are parsed by the response adapter into Data, then
 * SportsEvent, then OnGolfEvent. rootField gives Apollo the selection tree it uses to read and
 * write this query's normalized cache records.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GolfEventCommentInfoQuery_ResponseAdapter
import com.cydevia.helios.adapter.GolfEventCommentInfoQuery_VariablesAdapter
import com.cydevia.helios.selections.GolfEventCommentInfoQuerySelections

data class GolfEventCommentInfoQuery(
  val eventId: String
) : Query<GolfEventCommentInfoQuery.Data> {
  /**
   * With automatic persisted queries, Apollo sends this hash in place of the full document text
   * when the server already knows it.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    GolfEventCommentInfoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      GolfEventCommentInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type)
      .selections(GolfEventCommentInfoQuerySelections.__root)
      .build()

  data class Data(
    val sportsEvent: SportsEvent?
  ) : Query.Data

  /**
   * onGolfEvent is null whenever the returned __typename is not GolfEvent, because its fields come
   * only from the "... on GolfEvent" fragment.
   */
  data class SportsEvent(
    val __typename: String,
    val onGolfEvent: OnGolfEvent?
  )

  data class OnGolfEvent(
    val id: String,
    val commentBoardId: String?,
    val commentCount: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "c16c4a13f0b3b5cff7cdc6f027e4c75822c8b6dcd8e885456dc6a4b67c5e5aab"

    /**
     * ${'$'} puts a literal dollar sign in the Kotlin string, so the document declares the
     * variable $eventId.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GolfEventCommentInfoQuery(${'$'}eventId: ID!) { sportsEvent(id: ${'$'}eventId) { __typename ... on GolfEvent { id commentBoardId commentCount } } }"

    const val OPERATION_NAME: String = "GolfEventCommentInfoQuery"
  }
}
