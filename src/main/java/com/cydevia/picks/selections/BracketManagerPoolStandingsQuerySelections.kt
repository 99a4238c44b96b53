/*
 * Mirrors the challenge pool standings query for a manager pool: commonPool is looked up by the
 * "poolId" variable and narrowed to NcaaBasketballBracketManagerPool for the manager standings
 * fragment.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

public object BracketManagerPoolStandingsQuerySelections {
    /**
     * __typename decides whether the fragment applies; when the pool is another CommonPool type,
     * the standings fields are absent and only the typename is returned.
     */
    private val __commonPool: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketManagerPool",
                possibleTypes = listOf("NcaaBasketballBracketManagerPool")
            ).selections(com.cydevia.picks.fragment.selections.BracketManagerPoolStandingsPoolFragmentSelections.__root).build()
    )

    /**
     * Uses the same argument binding as the challenge standings query, so both read their pool id
     * from a variable named poolId.
     */
    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "commonPool",
                type = CommonPool.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Query.__commonPool_id
                ).value(com.apollographql.apollo.api.CompiledVariable("poolId")).build()
            )).selections(__commonPool).build()
    )
}
