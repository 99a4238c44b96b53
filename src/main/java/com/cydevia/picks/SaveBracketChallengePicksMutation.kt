/*
 * Defines a GraphQL mutation that sends one SaveBracketChallengePicksInput and reads back the
 * updated bracket entry. An Apollo client gets the operation id, name and query text from this
 * class. Writing the variables and parsing the response are handed to separate generated adapters.
 * The root field built from the generated selections lets cached results follow the query's shape.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SaveBracketChallengePicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.SaveBracketChallengePicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment
import com.cydevia.picks.selections.SaveBracketChallengePicksMutationSelections
import com.cydevia.picks.type.SaveBracketChallengePicksInput

data class SaveBracketChallengePicksMutation(val input: SaveBracketChallengePicksInput) : Mutation<SaveBracketChallengePicksMutation.Data> {
    companion object {
        /**
         * Returned by id() as the identifier the client may send instead of the full text, so it
         * must change whenever OPERATION_DOCUMENT changes.
         */
        const val OPERATION_ID: String = "cec1430f608ae1609d40b9c4ea3ea0839895031182a2ed697fb571b01d7cb212"
        const val OPERATION_NAME: String = "SaveBracketChallengePicks"
        /**
         * The text also carries APICurrentUserFragment because
         * BracketChallengeUpdatedEntryFragment spreads it on user, which asks for at most one
         * entry per game instance.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SaveBracketChallengePicks(\$input: SaveBracketChallengePicksInput!) { saveBracketChallengePicks(input: \$input) { __typename ...BracketChallengeUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketChallengeUpdatedEntryFragment on NcaaBasketballBracketChallengeEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The variables adapter writes the input field from this instance, so serializing works
        // the same whether or not defaults are included.
        SaveBracketChallengePicksMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = SaveBracketChallengePicksMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
            .selections(SaveBracketChallengePicksMutationSelections.__root)
            .build()

    data class Data(val saveBracketChallengePicks: SaveBracketChallengePicks) : Mutation.Data

    /**
     * The fragment's fields are parsed from the same JSON object as __typename, not from a nested
     * object.
     */
    data class SaveBracketChallengePicks(val __typename: String, val bracketChallengeUpdatedEntryFragment: BracketChallengeUpdatedEntryFragment)
}
