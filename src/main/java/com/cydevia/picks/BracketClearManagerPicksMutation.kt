/*
 * Sends one GraphQL mutation that, for a single entryId, clears a basketball bracket manager
 * entry's picks and its tiebreakers together. When a request is built, serializeVariables writes
 * entryId. The operation goes out as OPERATION_DOCUMENT or its OPERATION_ID. The reply is read
 * through adapter() into Data, whose picks result carries the updated entry fragment.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketClearManagerPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketClearManagerPicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment
import com.cydevia.picks.selections.BracketClearManagerPicksMutationSelections

data class BracketClearManagerPicksMutation(
    val entryId: String
) : Mutation<BracketClearManagerPicksMutation.Data> {
    /**
     * Returns the fixed OPERATION_ID, which Apollo can send in place of the full document text.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        // Delegates to the variables adapter, which writes entryId and passes withDefaultValues
        // through unchanged.
        BracketClearManagerPicksMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the response adapter so Data is read from a JSON object.
     */
    override fun adapter(): Adapter<Data> = BracketClearManagerPicksMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // Describes the root "data" field of the schema's Mutation type with this operation's
        // selection set.
        return CompiledField.Builder(
            name = "data",
            type = com.cydevia.picks.type.Mutation.type
        ).selections(BracketClearManagerPicksMutationSelections.__root).build()
    }

    /**
     * Both fields are non-null because both mutation fields run with the same entryId in one
     * request.
     */
    data class Data(
        val clearNcaaBasketballBracketManagerPicks: ClearNcaaBasketballBracketManagerPicks,
        val clearNcaaBasketballBracketManagerTiebreakers: ClearNcaaBasketballBracketManagerTiebreakers
    ) : Mutation.Data

    /**
     * __typename is kept next to the fragment data so the fragment's type condition can be
     * matched.
     */
    data class ClearNcaaBasketballBracketManagerPicks(
        val __typename: String,
        val bracketManagerUpdatedEntryFragment: BracketManagerUpdatedEntryFragment
    )

    data class ClearNcaaBasketballBracketManagerTiebreakers(
        val id: String
    )

    companion object {
        const val OPERATION_ID: String = "56d1db51747b82d6347e26bcc6bac54829769ab948c3817875f23543d7fea55f"

        const val OPERATION_NAME: String = "BracketClearManagerPicks"

        /**
         * The document includes both fragment definitions because
         * BracketManagerUpdatedEntryFragment spreads APICurrentUserFragment. The escaped \$ keeps
         * $entryId literal in the Kotlin string.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation BracketClearManagerPicks(\$entryId: ID!) { clearNcaaBasketballBracketManagerPicks(entryId: \$entryId) { __typename ...BracketManagerUpdatedEntryFragment } clearNcaaBasketballBracketManagerTiebreakers(entryId: \$entryId) { id } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketManagerUpdatedEntryFragment on NcaaBasketballBracketManagerEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"
    }
}
