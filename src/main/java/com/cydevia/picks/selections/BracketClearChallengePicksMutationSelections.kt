/*
 * Describes the mutation that clears the picks of a bracket challenge entry, identified by the
 * "entryId" variable, and reads back the updated entry through a shared fragment.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntry

public object BracketClearChallengePicksMutationSelections {
    /**
     * The return type is a concrete object type, yet __typename is still read and the fragment's
     * typeCondition names that same type, so its fields apply whenever the returned typename
     * matches.
     */
    private val __clearNcaaBasketballBracketChallengePicks: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketChallengeEntry",
                possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
            ).selections(com.cydevia.picks.fragment.selections.BracketChallengeUpdatedEntryFragmentSelections.__root).build()
    )

    /**
     * entryId is the only input, and the return type is non-null, so a null result does not fit
     * this response shape.
     */
    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "clearNcaaBasketballBracketChallengePicks",
                type = NcaaBasketballBracketChallengeEntry.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Mutation.__clearNcaaBasketballBracketChallengePicks_entryId
                ).value(com.apollographql.apollo.api.CompiledVariable("entryId")).build()
            )).selections(__clearNcaaBasketballBracketChallengePicks).build()
    )
}
