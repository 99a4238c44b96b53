/*
 * Describes, as a fixed tree of Apollo compiled selections, the response shape of a query that
 * fetches one pool by the `id` variable. `__root` is the entry point and nests `__commonPool`.
 * That list asks for `__typename` and then pulls in one of two shared fragment selection trees,
 * depending on which concrete pool type comes back. Nothing here sends a request; the lists are
 * static data read by the Apollo runtime.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.BracketChallengePoolFragmentSelections
import com.cydevia.picks.fragment.selections.BracketManagerPoolFragmentSelections
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

object BracketPoolSettingsQuerySelections {
    /**
     * `__typename` is selected so the concrete type is known. Each inline fragment lists exactly
     * one possible type, so a manager pool gets the manager fragment's fields and a challenge pool
     * gets the challenge fragment's fields. Any other type gets only `__typename`.
     */
    private val __commonPool = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballBracketManagerPool",
                    possibleTypes = listOf("NcaaBasketballBracketManagerPool")
            )
                    .selections(
                            selections = BracketManagerPoolFragmentSelections.__root
                    )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballBracketChallengePool",
                    possibleTypes = listOf("NcaaBasketballBracketChallengePool")
            )
                    .selections(
                            selections = BracketChallengePoolFragmentSelections.__root
                    )
                    .build()
    )

    /**
     * This must stay below `__commonPool`, because object properties initialize top to bottom and
     * moving it up would read `__commonPool` before it is set. The `id` argument is bound to the
     * operation variable named `id`, and `notNull()` marks `commonPool` as never null in
     * responses.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "commonPool",
                    type = CommonPool.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Query.__commonPool_id)
                                    .value(CompiledVariable("id"))
                                    .build()
                    ))
                    .selections(__commonPool)
                    .build()
    )
}
