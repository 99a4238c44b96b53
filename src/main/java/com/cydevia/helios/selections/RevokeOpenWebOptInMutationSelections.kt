/*
 * Describes the revokeOpenWebOptIn mutation's selection tree for Apollo: __root selects one
 * non-null field that takes no arguments and reads success, reason and resultCode from it.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.RegisterOpenWebUserResponse

object RevokeOpenWebOptInMutationSelections {
    /**
     * success and resultCode are non-null and reason is nullable; this list is declared first so
     * __root sees it initialized.
     */
    private val __revokeOpenWebOptIn: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "success", type = GraphQLBoolean.type.notNull())
            .build(),
        CompiledField.Builder(name = "reason", type = GraphQLString.type)
            .build(),
        CompiledField.Builder(name = "resultCode", type = GraphQLInt.type.notNull())
            .build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "revokeOpenWebOptIn", type = RegisterOpenWebUserResponse.type.notNull())
            .selections(__revokeOpenWebOptIn)
            .build()
    )
}
