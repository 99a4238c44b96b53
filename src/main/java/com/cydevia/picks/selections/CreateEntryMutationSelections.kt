/*
 * Describes the field tree of a mutation that creates an entry through the same upsertEntry field
 * the copy picks mutation uses, but with a different argument set. Application, invitation, name,
 * platform, pool and sponsor data are all bound to variables. Only the resulting entry is read
 * back, through the shared updated-entry fragment.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIUpdatedEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.UpdatedEntry

object CreateEntryMutationSelections {
    /**
     * __typename sits beside the fragment so the runtime can confirm the object is an "Entry"
     * before applying the fragment's fields.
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
     * Unlike the copy mutation, this selects no currentUser, so the response carries no user data.
     */
    private val __upsertEntry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "entry", 
            type = Entry.type.notNull()
        ).selections(__entry).build()
        
    )

    /**
     * Of the eight arguments, seven bind to variables of the same name, and periodId is the
     * literal "current". entryIdToCopy is bound here as well, as in the copy mutation. The result
     * type lacks notNull, so the entry is read only when the result is present.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertEntry", 
            type = UpdatedEntry.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                Mutation.__upsertEntry_application
            ).value(CompiledVariable("application")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_entryIdToCopy
            ).value(CompiledVariable("entryIdToCopy")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_invitationId
            ).value(CompiledVariable("invitationId")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_name
            ).value(CompiledVariable("name")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_periodId
            ).value("current").build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_platform
            ).value(CompiledVariable("platform")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_poolId
            ).value(CompiledVariable("poolId")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertEntry_sponsorData
            ).value(CompiledVariable("sponsorData")).build()
        )
        )
        .selections(__upsertEntry).build()
        
    )
}
