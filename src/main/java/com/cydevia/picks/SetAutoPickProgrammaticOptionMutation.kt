/*
 * Describes a GraphQL mutation that calls upsertEntry for the current period of a pool to set an
 * entry's auto-pick programmatic option, then reads back the updated entry and the current user.
 * The client builds the request from id(), document() and name() and writes the three variables
 * through the variables adapter. It parses the reply with the response adapter into Data, whose
 * UpsertEntry holds an Entry and a CurrentUser. Each of those carries __typename plus a fragment
 * object, so callers reach entry fields through APIUpdatedEntryFragment and user entries through
 * APICurrentUserFragment.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SetAutoPickProgrammaticOptionMutation_ResponseAdapter
import com.cydevia.picks.adapter.SetAutoPickProgrammaticOptionMutation_VariablesAdapter
import com.cydevia.picks.fragment.APICurrentUserFragment
import com.cydevia.picks.fragment.APIUpdatedEntryFragment
import com.cydevia.picks.selections.SetAutoPickProgrammaticOptionMutationSelections

/**
 * All three values are declared as ID! variables, autoPickProgrammaticOption included. periodId is
 * not a parameter because the document fixes it to the literal "current".
 */
data class SetAutoPickProgrammaticOptionMutation(
    val entryId: String,
    val poolId: String,
    val autoPickProgrammaticOption: String
) : Mutation<SetAutoPickProgrammaticOptionMutation.Data> {
    /**
     * The document joins the operation and both fragment definitions into one string, since
     * GraphQL requires every spread fragment to be defined in the same request. The user fragment
     * asks for the first entry of two game instances under the aliases bpcEntriesMen and
     * bpcEntriesWomen.
     */
    companion object {
        /**
         * The identifier used to represent the operation.
         */
        const val OPERATION_ID: String =
            "c12b04fd9613f07fdf36e0a98d673de2c669509ec0ec201cc76c67801e665328"

        /**
         * The human-readable name of the operation.
         */
        const val OPERATION_NAME: String = "SetAutoPickProgrammaticOption"

        /**
         * The document of the operation.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SetAutoPickProgrammaticOption(\$entryId: ID!, \$poolId: ID!, \$autoPickProgrammaticOption: ID!) { upsertEntry(entryId: \$entryId, poolId: \$poolId, periodId: \"current\", autoPickProgrammaticOption: \$autoPickProgrammaticOption) { entry { __typename ...APIUpdatedEntryFragment } currentUser { __typename ...APICurrentUserFragment } } }  fragment APIUpdatedEntryFragment on Entry { id gameInstanceUid canDeleteEntry tiebreakerAnswers { id tiebreakerQuestionId value } championTeam { id abbrev } pool { id poolType } picks(period: { periodId: \"current\" } ) { bracketMatchupSlotIds cbsTeamId } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this instance so the adapter writes entryId, poolId and
        // autoPickProgrammaticOption into the JSON variables, with withDefaultValues passed
        // through.
        SetAutoPickProgrammaticOptionMutation_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() lets the Data adapter read the reply's data object, including the nested entry and
     * user.
     */
    override fun adapter(): Adapter<Data> =
        SetAutoPickProgrammaticOptionMutation_ResponseAdapter.Data.obj()

    /**
     * The selections in __root list the upsertEntry subtree with its fragment fields, so the
     * client can match the JSON reply to Data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
    ).selections(SetAutoPickProgrammaticOptionMutationSelections.__root).build()

    /**
     * upsertEntry is nullable, so a null result leaves no entry or user to read, while inside it
     * entry and currentUser are both non-null.
     */
    data class Data(
        val upsertEntry: UpsertEntry?,
    ) : Mutation.Data

    data class UpsertEntry(
        val entry: Entry,
        val currentUser: CurrentUser,
    )

    /**
     * __typename sits beside the fragment because the document requests it next to the spread, and
     * the fragment holds the entry's id, picks, tiebreaker answers, champion team and pool.
     */
    data class Entry(
        val __typename: String,
        val aPIUpdatedEntryFragment: APIUpdatedEntryFragment,
    )

    /**
     * The fragment object carries the two aliased entry lists, each limited by first: 1 to at most
     * one edge.
     */
    data class CurrentUser(
        val __typename: String,
        val aPICurrentUserFragment: APICurrentUserFragment,
    )
}
