/*
 * Builds the compiled selection tree for an upsertEntry mutation that submits picks and tiebreaker
 * answers for an entry. It reads back the same entry and currentUser shape through fragment
 * spreads. The lists nest bottom-up into __root, and the object initializes them in declaration
 * order, so a list must be declared after any list it uses.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APICurrentUserFragmentSelections
import com.cydevia.picks.fragment.selections.APIUpdatedEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.UpdatedEntry
import com.cydevia.picks.type.User

object SetPicksMutationSelections {
    /**
     * Selecting __typename alongside the fragment gives the runtime the concrete type name to
     * check against possibleTypes "Entry".
     */
    private val __entry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Entry",
            possibleTypes = listOf(
                "Entry"
            )
        ).selections(
            APIUpdatedEntryFragmentSelections.__root
        ).build()
    )
    
    private val __currentUser = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "User",
            possibleTypes = listOf(
                "User"
            )
        ).selections(
            APICurrentUserFragmentSelections.__root
        ).build()
    )
    
    /**
     * Both fields are non-null. A null for either propagates up and nulls the nullable upsertEntry
     * field.
     */
    private val __upsertEntry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "entry", 
            type = Entry.type.notNull()
        )
        .selections(__entry)
        .build(),
        CompiledField.Builder(
            name = "currentUser", 
            type = User.type.notNull()
        )
        .selections(__currentUser)
        .build()
    )
    
    /**
     * No poolId argument is sent, and periodId is fixed to the literal "current". The
     * tiebreakerAnswers argument is fed from a variable named "tiebreaker", so the operation must
     * declare that shorter name rather than the argument's own name.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertEntry", 
            type = UpdatedEntry.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Mutation.__upsertEntry_entryId)
              .value(CompiledVariable("entryId"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_periodId)
              .value("current")
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_picks)
              .value(CompiledVariable("picks"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_tiebreakerAnswers)
              .value(CompiledVariable("tiebreaker"))
              .build()
        ))
        .selections(__upsertEntry)
        .build()
    )
}
