/*
 * Gives the same shape as the challenge-entry mutation but for a bracket manager entry: one
 * mutation field takes the "input" variable and returns a non-null
 * NcaaBasketballBracketManagerEntry, and only id and gameInstanceUid are read from it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry

public object AddBracketManagerEntryMutationSelections {
    /**
     * Kept above __root, which reads this list while the object initialises; both fields are
     * non-null scalars, so nothing nests below them.
     */
    private val __addBracketManagerEntry: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "gameInstanceUid",
                type = GraphQLString.type.notNull()
            ).build()
    )

    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "addBracketManagerEntry",
                type = NcaaBasketballBracketManagerEntry.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Mutation.__addBracketManagerEntry_input
                ).value(com.apollographql.apollo.api.CompiledVariable("input")).build()
            )).selections(__addBracketManagerEntry).build()
    )
}
