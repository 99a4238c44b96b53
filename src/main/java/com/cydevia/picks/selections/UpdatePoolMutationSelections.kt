/*
 * Describes the selection set for an upsertPool mutation that changes a pool's name, constitution,
 * settings, season and magic-link flag. The nullable upsertPool result exposes a non-null pool.
 * That pool selects __typename and the APIUpdatePoolSettingsFragmentSelections fields under
 * typeCondition "Pool". Lists are declared innermost first because the object initializes its
 * properties in declaration order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIUpdatePoolSettingsFragmentSelections
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.UpdatedPool

object UpdatePoolMutationSelections {
    /**
     * __typename lets the response name its concrete type, which is matched against possibleTypes
     * before the fragment's fields are read.
     */
    private val __pool = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Pool",
            possibleTypes = listOf(
                "Pool"
            )
        ).selections(
            APIUpdatePoolSettingsFragmentSelections.__root
        ).build()
    )
    
    private val __upsertPool = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "pool", 
            type = Pool.type.notNull()
        )
        .selections(__pool)
        .build()
    )
    
    /**
     * All six arguments come from operation variables with the same names, in alphabetical order.
     * Unlike the upsertEntry mutations, no literal value is fixed here.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertPool", 
            type = UpdatedPool.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Mutation.__upsertPool_constitution)
              .value(CompiledVariable("constitution"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertPool_name)
              .value(CompiledVariable("name"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertPool_poolId)
              .value(CompiledVariable("poolId"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertPool_poolSettings)
              .value(CompiledVariable("poolSettings"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertPool_seasonId)
              .value(CompiledVariable("seasonId"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertPool_usesMagicLink)
              .value(CompiledVariable("usesMagicLink"))
              .build()
        ))
        .selections(__upsertPool)
        .build()
    )
}
