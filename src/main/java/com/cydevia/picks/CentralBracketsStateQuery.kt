/*
 * Describes a GraphQL query with no variables that reads the same bracketState field twice, under
 * two aliases with different game instance ids, and exposes both results together as Data. A
 * client takes the text, id and name from the companion constants. serializeVariables writes
 * nothing. The generated response adapter turns the JSON reply into Data. rootField supplies the
 * selection tree that the normalized cache walks.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CentralBracketsStateQuery_ResponseAdapter
import com.cydevia.picks.selections.CentralBracketsStateQuerySelections

/**
 * Query to fetch the bracket state (pre-tournament, locksAt and locked flags) for both
 * men's and women's challenge brackets.
 */
class CentralBracketsStateQuery : Query<CentralBracketsStateQuery.Data> {
    /**
     * With no variables, every instance describes the same request, so any two are equal by class
     * alone.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Hashes by class, so it stays consistent with equals.
     */
    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Has the same shape as WomensBracketState, but each alias gets its own type. A change to the
     * selected fields must touch both.
     */
    data class MensBracketState(
        val id: String,
        val isPreTournament: Boolean,
        val locksAt: Double,
        val isLocked: Boolean
    )

    data class WomensBracketState(
        val id: String,
        val isPreTournament: Boolean,
        val locksAt: Double,
        val isLocked: Boolean
    )

    /**
     * Both fields are non-null, so parsing expects both aliases to be present in the reply.
     */
    data class Data(
        val mensBracketState: MensBracketState,
        val womensBracketState: WomensBracketState
    ) : Query.Data

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // This operation has no variables
    }

    /**
     * Reads the reply object into Data, matching JSON keys to the alias names.
     */
    override fun adapter(): Adapter<Data> = CentralBracketsStateQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.cydevia.picks.type.Query.type
        )
        .selections(CentralBracketsStateQuerySelections.__root)
        .build()

    companion object {
        // The aliases in this text must match the Data property names that the response adapter
        // reads.
        val OPERATION_DOCUMENT: String
            get() =
                "query CentralBracketsState { mensBracketState: bracketState(gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { id isPreTournament locksAt isLocked } womensBracketState: bracketState(gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { id isPreTournament locksAt isLocked } }"

        // Returned by id() to identify this exact document text.
        const val OPERATION_ID: String = "28deeb7a722d9568bfacd57913b9508b53039eb0bb3aa1696599709b87436b8b"

        const val OPERATION_NAME: String = "CentralBracketsState"
    }
}
