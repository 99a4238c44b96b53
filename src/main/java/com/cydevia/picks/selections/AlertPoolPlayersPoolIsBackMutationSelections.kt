/*
 * Describes the mutation that alerts a pool's players that the pool is back: one root field, bound
 * to the "input" variable, whose result is a non-null String.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation

public object AlertPoolPlayersPoolIsBackMutationSelections {
    /**
     * Because the field is a scalar, it carries an argument list but no sub-selections.
     */
    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "alertPoolPlayersPoolIsBack",
                type = GraphQLString.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Mutation.__alertPoolPlayersPoolIsBack_input
                ).value(com.apollographql.apollo.api.CompiledVariable("input")).build()
            )).build()
    )
}
