/*
 * Describes the response shape of a query that lists autofill sources for one game instance,
 * chosen by the `gameInstanceUid` variable. `__root` selects the list of sources. Each source
 * carries the scalar fields in `__ncaaBasketballAutofillSources` plus a nested `options` list, and
 * each option uses `__options`. The trees are built leaf first, so every nested list is declared
 * above the list that embeds it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballAutofillOption
import com.cydevia.picks.type.NcaaBasketballAutofillSource
import com.cydevia.picks.type.Query

object BracketsAutoPickSourcesQuerySelections {
    /**
     * All four option fields are non-null, so every option in a matching response carries an id, a
     * name, a description and the `disabled` flag.
     */
    private val __options = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "id",
                    type = GraphQLID.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "name",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "description",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "disabled",
                    type = GraphQLBoolean.type.notNull()
            )
                    .build()
    )

    /**
     * The type chain `NcaaBasketballAutofillOption.type.notNull().list().notNull()` reads inside
     * out as `[NcaaBasketballAutofillOption!]!`. The list itself is never null and holds no null
     * elements, though it may be empty. This list must stay below `__options`, which it embeds,
     * because object properties initialize in declaration order.
     */
    private val __ncaaBasketballAutofillSources = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "description",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "id",
                    type = GraphQLID.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "isExpert",
                    type = GraphQLBoolean.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "isSportsline",
                    type = GraphQLBoolean.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "options",
                    type = NcaaBasketballAutofillOption.type.notNull().list().notNull()
            )
                    .selections(__options)
                    .build()
    )

    /**
     * This uses the same `[Type!]!` wrapping as `options`, so the source list is always present
     * but may hold zero sources. The argument definition comes from `Query`, and its value is
     * taken from the operation variable `gameInstanceUid` at run time.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "ncaaBasketballAutofillSources",
                    type = NcaaBasketballAutofillSource.type.notNull().list().notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Query.__ncaaBasketballAutofillSources_gameInstanceUid)
                                    .value(CompiledVariable("gameInstanceUid"))
                                    .build()
                    ))
                    .selections(__ncaaBasketballAutofillSources)
                    .build()
    )
}
