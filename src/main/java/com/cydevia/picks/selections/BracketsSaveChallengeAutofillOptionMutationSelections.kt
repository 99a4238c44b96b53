/*
 * Describes the response of a mutation that saves an autofill option for a bracket challenge
 * entry, taking one `input` variable. The mutation returns the entry, and from it `__typename` and
 * the shared `BracketChallengeUpdatedEntryFragmentSelections` tree are read. The updated entry
 * therefore arrives in the shape that fragment defines.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketChallengeUpdatedEntryFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntry

object BracketsSaveChallengeAutofillOptionMutationSelections {
    /**
     * The fragment's only possible type matches the field type, so a result of that type always
     * gets the fragment fields. This list is declared above `__root`, which embeds it, because
     * object properties initialize in order.
     */
    private val __saveNcaaBasketballBracketChallengeAutofillOption = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballBracketChallengeEntry",
                    possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
            )
                    .selections(
                            selections = BracketChallengeUpdatedEntryFragmentSelections.__root
                    )
                    .build()
    )

    /**
     * The result is a non-null entry. The argument definition comes from `Mutation` and takes its
     * value from the operation variable `input`.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "saveNcaaBasketballBracketChallengeAutofillOption",
                    type = NcaaBasketballBracketChallengeEntry.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Mutation.__saveNcaaBasketballBracketChallengeAutofillOption_input)
                                    .value(CompiledVariable("input"))
                                    .build()
                    ))
                    .selections(__saveNcaaBasketballBracketChallengeAutofillOption)
                    .build()
    )
}
