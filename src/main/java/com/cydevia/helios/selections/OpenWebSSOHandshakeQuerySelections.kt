/*
 * Describes the openWebSSOHandshake query's selection tree for Apollo: __root asks for one
 * non-null field, passes the codeA variable as its codeA argument, and reads back the five fields
 * listed in __openWebSSOHandshake. The result is typed as RegisterOpenWebUserResponse, the same
 * type the revokeOpenWebOptIn mutation uses.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.RegisterOpenWebUserResponse

object OpenWebSSOHandshakeQuerySelections {
    /**
     * Only success and resultCode are non-null, while codeB, reason and url may come back null;
     * this list must stay above __root so it is initialized first.
     */
    private val __openWebSSOHandshake: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "codeB", type = GraphQLString.type)
            .build(),
        CompiledField.Builder(name = "success", type = GraphQLBoolean.type.notNull())
            .build(),
        CompiledField.Builder(name = "reason", type = GraphQLString.type)
            .build(),
        CompiledField.Builder(name = "resultCode", type = GraphQLInt.type.notNull())
            .build(),
        CompiledField.Builder(name = "url", type = GraphQLString.type)
            .build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "openWebSSOHandshake", type = RegisterOpenWebUserResponse.type.notNull())
            .arguments(listOf(
                CompiledArgument.Builder(Query.__openWebSSOHandshake_codeA)
                    .value(CompiledVariable("codeA"))
                    .build(),
            ))
            .selections(__openWebSSOHandshake)
            .build()
    )
}
