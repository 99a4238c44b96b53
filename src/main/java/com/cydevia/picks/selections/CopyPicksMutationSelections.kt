/*
 * Describes the field tree of a mutation that upserts an entry by copying picks from another
 * entry. The result carries the updated entry and the current user. Each is read through a shared
 * fragment guarded by __typename, so one response returns both the entry data and the user data.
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

object CopyPicksMutationSelections {
    /**
     * __typename lets the runtime check the object against the fragment condition, and only
     * "Entry" is listed as a possible type.
     */
    private val __entry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledFragment.Builder(
            typeCondition = "Entry",
            possibleTypes = listOf("Entry")
        ).selections(APIUpdatedEntryFragmentSelections.__root).build()
        
    )

    /**
     * This follows the same pattern for the user, where the fragment applies only when __typename
     * is "User".
     */
    private val __currentUser = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledFragment.Builder(
            typeCondition = "User",
            possibleTypes = listOf("User")
        ).selections(APICurrentUserFragmentSelections.__root).build()
        
    )

    /**
     * Both children are non-null whenever the upsert result itself is present.
     */
    private val __upsertEntry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "entry", 
            type = Entry.type.notNull()
        ).selections(__entry).build(),
        
        CompiledField.Builder(
            name = "currentUser", 
            type = User.type.notNull()
        ).selections(__currentUser).build()
        
    )

    /**
     * entryId and entryIdToCopy come from variables, while periodId is fixed to the string literal
     * "current", so callers cannot choose the period. The result type lacks notNull and may be
     * null.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertEntry", 
            type = UpdatedEntry.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                Mutation.__upsertEntry_entryId
            ).value(CompiledVariable("entryId")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_entryIdToCopy
            ).value(CompiledVariable("entryIdToCopy")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_periodId
            ).value("current").build()
        )
        )
        .selections(__upsertEntry).build()
        
    )
}
