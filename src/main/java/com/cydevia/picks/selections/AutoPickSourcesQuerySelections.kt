/*
 * Describes for Apollo's runtime the field tree of an auto-pick sources query. A root field takes
 * the poolId variable. Under it sits a list of sources, each carrying its options, plus a
 * sportline membership field with its own refresh variable. The lists are built child first, and
 * each parent passes its child list to selections(). Kotlin initializes object properties in
 * textual order, so a property that referenced a list declared after it would read null. Only
 * __root is public.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.AutoPickOption
import com.cydevia.picks.type.AutoPickSource
import com.cydevia.picks.type.AutoPickSources
import com.cydevia.picks.type.AutoPickSportlineMembership
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

object AutoPickSourcesQuerySelections {
    /**
     * Every leaf here is marked notNull, so a response with a missing or null id, name,
     * description or disabled value does not fit this shape.
     */
    private val __options = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLID.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "name", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "description", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "disabled", 
            type = GraphQLBoolean.type.notNull()
        ).build()
        
    )

    /**
     * Here id is typed as a String, while options use the ID scalar. options is a non-null list of
     * non-null items, and each item is read through __options.
     */
    private val __sources = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "description", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "id", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "isExpert", 
            type = GraphQLBoolean.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "isSportLine", 
            type = GraphQLBoolean.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "options", 
            type = AutoPickOption.type.notNull().list().notNull()
        ).selections(__options).build()
        
    )

    /**
     * This single flag is read through the sportlineMembership field below.
     */
    private val __sportlineMembership = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "isSubscriber", 
            type = GraphQLBoolean.type.notNull()
        ).build()
        
    )

    /**
     * sportlineMembership binds its argument to the operation variable
     * userSubscriptionsNeedsRefresh, so the value is supplied on each execution rather than fixed
     * here.
     */
    private val __autopickSources = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "sources", 
            type = AutoPickSource.type.notNull().list().notNull()
        ).selections(__sources).build(),
        
        CompiledField.Builder(
            name = "sportlineMembership", 
            type = AutoPickSportlineMembership.type.notNull()
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                AutoPickSources.__sportlineMembership_userSubscriptionsNeedsRefresh
            ).value(CompiledVariable("userSubscriptionsNeedsRefresh")).build()
        )
        )
        .selections(__sportlineMembership).build()
        
    )

    /**
     * This is the entry point the operation uses: one non-null autopickSources field whose poolId
     * argument comes from the poolId variable.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "autopickSources", 
            type = AutoPickSources.type.notNull()
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                Query.__autopickSources_poolId
            ).value(CompiledVariable("poolId")).build()
        )
        )
        .selections(__autopickSources).build()
        
    )
}
