/*
 * Describes the field tree of a mutation that upserts an offline entry from the name and poolId
 * variables and reads back only the resulting entry's id.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.UpdatedEntry

object BracketsUpsertOfflineEntryMutationSelections {
    private val __entry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLID.type.notNull()
        ).build()
        
    )

    /**
     * Whenever the result object is present, its entry is non-null.
     */
    private val __upsertOfflineEntry = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "entry", 
            type = Entry.type.notNull()
        ).selections(__entry).build()
        
    )

    /**
     * upsertOfflineEntry's type has no notNull, so the mutation result may be null. In that case
     * no entry id is read.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "upsertOfflineEntry", 
            type = UpdatedEntry.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                Mutation.__upsertOfflineEntry_name
            ).value(CompiledVariable("name")).build(),
            CompiledArgument.Builder(
                Mutation.__upsertOfflineEntry_poolId
            ).value(CompiledVariable("poolId")).build()
        )
        )
        .selections(__upsertOfflineEntry).build()
        
    )
}
