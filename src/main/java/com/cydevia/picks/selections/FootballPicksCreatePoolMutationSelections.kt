/*
 * Builds the compiled selection tree for the create-pool mutation. It has one createPool field,
 * whose single input argument is an object literal, plus a selection of what the created pool
 * returns, including its season and that season's game instance. The private lists are declared
 * leaf-first, because __createPool and __season refer to the lists above them by name and object
 * properties initialize in textual order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Mutation
import com.cydevia.picks.type.Season

/**
 * Only __root is meant to be used from outside; the other lists exist to be nested beneath it.
 */
object FootballPicksCreatePoolMutationSelections {
    /**
     * Read only when the created pool's __typename is FootballPickemManagerPool; password is the
     * one nullable field here.
     */
    private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "inviteUrl",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "password",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "usesMagicLink",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * The game instance is identified by both a GraphQL id and a separate uid string, and both are
     * required.
     */
    private val __gameInstance: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "uid",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * The season's year is a non-null Int, and its gameInstance is always selected with the fields
     * listed above.
     */
    private val __season: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "year",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "gameInstance",
            type = GameInstance.type.notNull()
        ).selections(__gameInstance).build()
    )

    /**
     * __typename is requested so the fragment can be matched against the returned pool's concrete
     * type; id, name, url and season are read for any pool type.
     */
    private val __createPool: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FootballPickemManagerPool",
            possibleTypes = listOf("FootballPickemManagerPool")
        ).selections(__onFootballPickemManagerPool).build(),
        CompiledField.Builder(
            name = "season",
            type = Season.type.notNull()
        ).selections(__season).build()
    )

    /**
     * The input object mixes five variables with one literal. usesMagicLink is always sent as
     * true, so no variable can change it, while displayName, seasonId, partialPoolSettings,
     * platform and application come from the operation's variables at run time.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "createPool",
            type = CommonPool.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(Mutation.__createPool_input)
                .value(mapOf<String, Any?>(
                    "displayName" to CompiledVariable("displayName"),
                    "usesMagicLink" to true,
                    "seasonId" to CompiledVariable("seasonId"),
                    "partialPoolSettings" to CompiledVariable("partialPoolSettings"),
                    "platform" to CompiledVariable("platform"),
                    "application" to CompiledVariable("application")
                )).build()
        )).selections(__createPool).build()
    )
}
