/*
 * Describes, for the Apollo runtime, the selection set of a mutation that calls
 * sendPoolBackUpEmails and reads back one nullable Boolean. Because the result is a scalar, there
 * are no sub-selections.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.Mutation

object SendPoolBackUpEmailsMutationSelections {
    /**
     * The arguments are listed alphabetically. Each one binds a Mutation argument definition to
     * the operation variable of the same name, so renaming a variable means changing both the
     * operation and these strings.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "sendPoolBackUpEmails", 
            type = GraphQLBoolean.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Mutation.__sendPoolBackUpEmails_isPoolMail)
              .value(CompiledVariable("isPoolMail"))
              .build(),
          CompiledArgument.Builder(Mutation.__sendPoolBackUpEmails_message)
              .value(CompiledVariable("message"))
              .build(),
          CompiledArgument.Builder(Mutation.__sendPoolBackUpEmails_poolId)
              .value(CompiledVariable("poolId"))
              .build(),
          CompiledArgument.Builder(Mutation.__sendPoolBackUpEmails_subject)
              .value(CompiledVariable("subject"))
              .build()
        ))
        .build()
    )
}
