/*
 * Describes the response of a mutation that leaves the pools given by the `poolIds` variable. The
 * mutation returns a non-null `User`, of which only the `id` is read.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.User

object BracketsLeavePoolsMutationSelections {
    /**
     * This list has a single field. It is declared above `__root`, which embeds it, because object
     * properties initialize in declaration order.
     */
    private val __leaveNcaaBasketballBracketManagerPools = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "id",
                    type = GraphQLID.type.notNull()
            )
                    .build()
    )

    /**
     * The argument definition comes from `Mutation` and takes its value from the operation
     * variable `poolIds`.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "leaveNcaaBasketballBracketManagerPools",
                    type = User.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Mutation.__leaveNcaaBasketballBracketManagerPools_poolIds)
                                    .value(CompiledVariable("poolIds"))
                                    .build()
                    ))
                    .selections(__leaveNcaaBasketballBracketManagerPools)
                    .build()
    )
}
