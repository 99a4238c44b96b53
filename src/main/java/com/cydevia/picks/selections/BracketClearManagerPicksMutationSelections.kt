/*
 * Describes a mutation request that clears both the picks and the tiebreakers of one bracket
 * manager entry by passing the same "entryId" variable to two root fields. The picks field reads
 * the updated entry through a shared fragment, while the tiebreaker field reads back only the
 * entry id.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.NcaaBasketballBracketManagerEntry

public object BracketClearManagerPicksMutationSelections {
    /**
     * Uses the same __typename-plus-fragment pattern as the challenge clear, but with the manager
     * updated-entry fragment.
     */
    private val __clearNcaaBasketballBracketManagerPicks: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketManagerEntry",
                possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
            ).selections(com.cydevia.picks.fragment.selections.BracketManagerUpdatedEntryFragmentSelections.__root).build()
    )

    /**
     * Only id is read from the tiebreaker result; the full entry shape comes from the picks field.
     */
    private val __clearNcaaBasketballBracketManagerTiebreakers: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build()
    )

    /**
     * Both fields share the "entryId" variable, so they act on the same entry; as root mutation
     * fields they execute serially under GraphQL rules, with picks cleared first.
     */
    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "clearNcaaBasketballBracketManagerPicks",
                type = NcaaBasketballBracketManagerEntry.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Mutation.__clearNcaaBasketballBracketManagerPicks_entryId
                ).value(com.apollographql.apollo.api.CompiledVariable("entryId")).build()
            )).selections(__clearNcaaBasketballBracketManagerPicks).build(),
            CompiledField.Builder(
                name = "clearNcaaBasketballBracketManagerTiebreakers",
                type = NcaaBasketballBracketManagerEntry.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Mutation.__clearNcaaBasketballBracketManagerTiebreakers_entryId
                ).value(com.apollographql.apollo.api.CompiledVariable("entryId")).build()
            )).selections(__clearNcaaBasketballBracketManagerTiebreakers).build()
    )
}
