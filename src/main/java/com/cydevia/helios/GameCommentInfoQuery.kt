/*
 * Describes a GraphQL query that looks up a single game by ID and returns its comment board id and
 * comment count. The companion constants feed id(), document() and name(). Variable serialization
 * and response parsing are delegated to the generated adapters. rootField binds the selections to
 * the schema's Query type. The response parses into Data with an optional Game.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GameCommentInfoQuery_ResponseAdapter
import com.cydevia.helios.adapter.GameCommentInfoQuery_VariablesAdapter
import com.cydevia.helios.selections.GameCommentInfoQuerySelections

@Suppress("SpellCheckingInspection") data class GameCommentInfoQuery(
    val gameId: String
) : Query<GameCommentInfoQuery.Data> {

    companion object {
        const val OPERATION_ID = "14249a3ba681c8b59df9431a3af11c0c6238a76fa4614ca2e3b2294a70c1e382"

        @Suppress("MemberVisibilityCanBePrivate") const val OPERATION_NAME = "GameCommentInfoQuery"

        val OPERATION_DOCUMENT
            get() = "query GameCommentInfoQuery(${'$'}gameId: ID!) { game(id: ${'$'}gameId) { __typename id commentBoardId commentCount } }"
    }

    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * Expression body; the adapter writes gameId from this instance into the variables JSON.
     */
    override fun serializeVariables(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean
    ) = GameCommentInfoQuery_VariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters, withDefaultValues
    )

    override fun adapter(): Adapter<Data> = GameCommentInfoQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data", type = com.cydevia.helios.type.Query.type
    ).selections(GameCommentInfoQuerySelections.__root).build()

    data class Data(
        val game: Game?
    ) : Query.Data

    data class Game(
        val __typename: String, val id: String, val commentBoardId: String?, val commentCount: Int?
    )
}
