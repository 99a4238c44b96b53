/*
 * Describes, as Apollo compiled selections, the shape of the deleteOpenWebUser mutation: __root
 * holds one non-null deleteOpenWebUser field, passes the deleteOpenWebUserInput variable as its
 * input argument, and reads the nullable success flag under it.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DeleteOpenWebUserResponse
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.Mutation

object DeleteOpenWebUserMutationSelections {
    /**
     * Declared above __root because object properties initialize in order, so __root can read this
     * list.
     */
    private val __deleteOpenWebUser: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "success", type = GraphQLBoolean.type)
            .build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "deleteOpenWebUser", type = DeleteOpenWebUserResponse.type.notNull())
            .arguments(listOf(
                CompiledArgument.Builder(Mutation.__deleteOpenWebUser_input)
                    .value(CompiledVariable("deleteOpenWebUserInput"))
                    .build(),
            ))
            .selections(__deleteOpenWebUser)
            .build()
    )
}
