/*
 * Describes the query that loads one entry's details by the "entryId" variable. commonEntry
 * returns the CommonEntry abstract type, so the tree reads __typename and gameInstanceUid for
 * every entry and then branches by inline fragment into a challenge-entry or manager-entry
 * subtree. Each branch adds its own entry fragment, its pool (narrowed again by pool type to a
 * pool fragment) and its picks, each with an item id and a list of bracket matchup slot ids.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.BracketChallengeEntryPick
import com.cydevia.picks.type.BracketManagerEntryPick
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

public object BracketEntryDetailsQuerySelections {
    /**
     * Pick fields for the unaliased challenge picks; bracketMatchupSlotIds is a non-null list of
     * non-null ints, so neither the list nor any element may be null.
     */
    private val __picks: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "cbsItemId",
                type = GraphQLInt.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "bracketMatchupSlotIds",
                type = GraphQLInt.type.notNull().list().notNull()
            ).build()
    )

    /**
     * Narrows the challenge entry's pool to NcaaBasketballBracketChallengePool before applying the
     * challenge pool fragment; any other pool type yields only __typename.
     */
    private val __pool: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketChallengePool",
                possibleTypes = listOf("NcaaBasketballBracketChallengePool")
            ).selections(com.cydevia.picks.fragment.selections.BracketChallengePoolFragmentSelections.__root).build()
    )

    /**
     * Holds the same fields as __picks, kept as a separate list for the aliased challengePicks
     * field.
     */
    private val __picks1: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "cbsItemId",
                type = GraphQLInt.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "bracketMatchupSlotIds",
                type = GraphQLInt.type.notNull().list().notNull()
            ).build()
    )

    /**
     * Challenge-only subtree; picks is selected twice, once under its own name and once under the
     * alias challengePicks, and both keys hold the same list in the response.
     */
    private val __onNcaaBasketballBracketChallengeEntry: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketChallengeEntry",
                possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
            ).selections(com.cydevia.picks.fragment.selections.BracketChallengeEntryFragmentSelections.__root).build(),
            CompiledField.Builder(
                name = "picks",
                type = BracketChallengeEntryPick.type.notNull().list().notNull()
            ).selections(__picks).build(),
            CompiledField.Builder(
                name = "pool",
                type = CommonPool.type.notNull()
            ).selections(__pool).build(),
            CompiledField.Builder(
                name = "picks",
                type = BracketChallengeEntryPick.type.notNull().list().notNull()
            ).alias("challengePicks").selections(__picks1).build()
    )

    /**
     * Pool narrowing for manager entries, which applies the manager pool fragment only on
     * NcaaBasketballBracketManagerPool.
     */
    private val __pool1: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketManagerPool",
                possibleTypes = listOf("NcaaBasketballBracketManagerPool")
            ).selections(com.cydevia.picks.fragment.selections.BracketManagerPoolFragmentSelections.__root).build()
    )

    /**
     * Pick fields for the managerPicks alias, with the same shape as the challenge pick lists.
     */
    private val __picks2: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "cbsItemId",
                type = GraphQLInt.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "bracketMatchupSlotIds",
                type = GraphQLInt.type.notNull().list().notNull()
            ).build()
    )

    /**
     * The manager branch reads picks only as managerPicks. This distinct alias keeps the
     * BracketManagerEntryPick list apart from the challenge branch's picks, because GraphQL does
     * not let one response key carry two different types across sibling fragments.
     */
    private val __onNcaaBasketballBracketManagerEntry: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketManagerEntry",
                possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
            ).selections(com.cydevia.picks.fragment.selections.BracketManagerEntryFragmentSelections.__root).build(),
            CompiledField.Builder(
                name = "pool",
                type = CommonPool.type.notNull()
            ).selections(__pool1).build(),
            CompiledField.Builder(
                name = "picks",
                type = BracketManagerEntryPick.type.notNull().list().notNull()
            ).alias("managerPicks").selections(__picks2).build()
    )

    /**
     * __typename and gameInstanceUid are read for any entry type; the two inline fragments add
     * fields only when the typename matches their condition, so an entry of another CommonEntry
     * type gets just these two fields.
     */
    private val __commonEntry: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "gameInstanceUid",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketChallengeEntry",
                possibleTypes = listOf("NcaaBasketballBracketChallengeEntry")
            ).selections(__onNcaaBasketballBracketChallengeEntry).build(),
            CompiledFragment.Builder(
                typeCondition = "NcaaBasketballBracketManagerEntry",
                possibleTypes = listOf("NcaaBasketballBracketManagerEntry")
            ).selections(__onNcaaBasketballBracketManagerEntry).build()
    )

    /**
     * Root field of the query; the "entryId" variable feeds Query.__commonEntry_id.
     */
    public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "commonEntry",
                type = CommonEntry.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(
                    Query.__commonEntry_id
                ).value(com.apollographql.apollo.api.CompiledVariable("entryId")).build()
            )).selections(__commonEntry).build()
    )
}
