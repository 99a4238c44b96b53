/*
 * Describes a GraphQL mutation that takes two required IDs and asks the server to clear an entry's
 * picks for one pool period. The reply is a nullable list of the cleared picks' ids. Because it is
 * a data class, two mutations are equal when entryId and poolPeriodId match. Variable writing goes
 * to a separate generated adapter. Response parsing uses the response adapter and the Mutation
 * root selections.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.ClearFootballPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.ClearFootballPicksMutation_VariablesAdapter
import com.cydevia.picks.selections.ClearFootballPicksMutationSelections

/**
 * Clears the picks of an entry for a football pool period.
 */
data class ClearFootballPicksMutation(
    val entryId: String,
    val poolPeriodId: String
) : Mutation<ClearFootballPicksMutation.Data> {
    /**
     * Holds only id, because the document selects nothing else.
     */
    data class ClearFootballPick(
        val id: String
    )

    /**
     * The list is nullable, so a null clearFootballPicks in the reply parses without error.
     */
    data class Data(
        val clearFootballPicks: List<ClearFootballPick>?
    ) : Mutation.Data

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Writes entryId and poolPeriodId as the $entryId and $poolPeriodId variables, passing
        // withDefaultValues through unchanged.
        ClearFootballPicksMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
            withDefaultValues = withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = ClearFootballPicksMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selections at the Mutation type rather than Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.cydevia.picks.type.Mutation.type
        )
        .selections(ClearFootballPicksMutationSelections.__root)
        .build()

    companion object {
        // ${'$'} puts a literal dollar sign into the string without starting a Kotlin template.
        // The variable names here must match those the variables adapter writes.
        val OPERATION_DOCUMENT: String
            get() =
                "mutation ClearFootballPicks(${'$'}entryId: ID!, ${'$'}poolPeriodId: ID!) { clearFootballPicks(entryId: ${'$'}entryId, poolPeriodId: ${'$'}poolPeriodId) { id } }"

        const val OPERATION_ID: String = "587637dfd348e35ded994f3b874816d3974fdd5862534d13378f737082d48d8c"

        const val OPERATION_NAME: String = "ClearFootballPicks"
    }
}
