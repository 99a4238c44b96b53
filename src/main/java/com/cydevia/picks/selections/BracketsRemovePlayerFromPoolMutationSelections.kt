/*
 * Describes a mutation that removes one player from one pool, addressed by the `poolId` and
 * `userId` variables, and returns a single non-null ID.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation

object BracketsRemovePlayerFromPoolMutationSelections {
    /**
     * The result is a scalar `GraphQLID`, so no sub-selections are attached. Both argument
     * definitions come from `Mutation`, and each takes the operation variable of the same name.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "removeNcaaBasketballBracketManagerPlayer",
                    type = GraphQLID.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Mutation.__removeNcaaBasketballBracketManagerPlayer_poolId)
                                    .value(CompiledVariable("poolId"))
                                    .build(),
                            CompiledArgument.Builder(Mutation.__removeNcaaBasketballBracketManagerPlayer_userId)
                                    .value(CompiledVariable("userId"))
                                    .build()
                    ))
                    .build()
    )
}
