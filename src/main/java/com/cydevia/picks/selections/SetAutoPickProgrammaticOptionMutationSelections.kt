/*
 * Builds the compiled selection tree for an upsertEntry mutation that sets an entry's auto-pick
 * programmatic option. The public __root holds the nullable upsertEntry result. Its non-null entry
 * and currentUser fields each select __typename plus a fragment's fields. The private lists are
 * composed bottom-up: __entry and __currentUser feed __upsertEntry, which feeds __root. Object
 * properties initialize in declaration order, so each list must stay below the lists it
 * references, or it would read them before they are set.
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

object SetAutoPickProgrammaticOptionMutationSelections {
    /**
     * __typename is requested next to the fragment so the response carries the concrete type name
     * that typeCondition "Entry" is matched against before the fragment's fields are read.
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
     * Both children are non-null. If the server nulls either one, GraphQL null propagation turns
     * the whole nullable upsertEntry result into null.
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
     * periodId is not a variable: it is always sent as the literal string "current". Only
     * autoPickProgrammaticOption, entryId and poolId come from operation variables.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertEntry", 
            type = UpdatedEntry.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Mutation.__upsertEntry_autoPickProgrammaticOption)
              .value(CompiledVariable("autoPickProgrammaticOption"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_entryId)
              .value(CompiledVariable("entryId"))
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_periodId)
              .value("current")
              .build(),
          CompiledArgument.Builder(Mutation.__upsertEntry_poolId)
              .value(CompiledVariable("poolId"))
              .build()
        ))
        .selections(__upsertEntry)
        .build()
    )
}
