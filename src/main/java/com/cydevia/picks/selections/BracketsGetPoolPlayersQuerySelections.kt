/*
 * Describes the response shape of a paged query for the players of one pool, addressed by the
 * `poolId` variable. `__root` selects `commonPool`, whose fields are requested only through an
 * inline fragment on `NcaaBasketballBracketManagerPool`. That fragment adds pool counts and a
 * `players` connection. The connection branches into `pageInfo` for paging and `edges`, where each
 * edge holds a member `node` with its `userInfo`. Leaf lists sit at the top and each parent sits
 * below the lists it embeds, matching the order in which object properties initialize.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballBracketManagerMember
import com.cydevia.picks.type.NcaaBasketballBracketManagerMemberConnection
import com.cydevia.picks.type.NcaaBasketballBracketManagerMemberEdge
import com.cydevia.picks.type.NcaaBasketballBracketManagerPool
import com.cydevia.picks.type.PageInfo
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SimpleUser

object BracketsGetPoolPlayersQuerySelections {
    /**
     * This is Relay-style paging data. `hasNextPage` is non-null, while both cursors are nullable.
     * To fetch the next page, a caller passes `endCursor` back as the `after` variable, and it
     * must handle the case where that cursor is null.
     */
    private val __pageInfo = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "hasNextPage",
                    type = GraphQLBoolean.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "startCursor",
                    type = GraphQLString.type
            )
                    .build(),
            CompiledField.Builder(
                    name = "endCursor",
                    type = GraphQLString.type
            )
                    .build()
    )

    /**
     * `fullName` is always present, but `preferredEntryName` may be null, so any code that shows
     * it needs a fallback when it is absent.
     */
    private val __userInfo = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "fullName",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "preferredEntryName",
                    type = GraphQLString.type
            )
                    .build()
    )

    /**
     * Every field here is non-null, so each member node always carries its `userId`, both entry
     * counts, the nested `userInfo` object and the `isMine` flag.
     */
    private val __node = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "userId",
                    type = GraphQLID.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "entriesCount",
                    type = GraphQLInt.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "entriesWithPicksCount",
                    type = GraphQLInt.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "userInfo",
                    type = SimpleUser.type.notNull()
            )
                    .selections(__userInfo)
                    .build(),
            CompiledField.Builder(
                    name = "isMine",
                    type = GraphQLBoolean.type.notNull()
            )
                    .build()
    )

    /**
     * Each edge carries only its `node`; no per-edge cursor is selected, so paging relies on
     * `pageInfo` alone.
     */
    private val __edges = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "node",
                    type = NcaaBasketballBracketManagerMember.type.notNull()
            )
                    .selections(__node)
                    .build()
    )

    /**
     * `edges` is `[NcaaBasketballBracketManagerMemberEdge!]!`: it is never null and holds no null
     * items, but it may be empty. `pageInfo` is also non-null, so a page always reports
     * `hasNextPage` even when it has no edges.
     */
    private val __players = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "pageInfo",
                    type = PageInfo.type.notNull()
            )
                    .selections(__pageInfo)
                    .build(),
            CompiledField.Builder(
                    name = "edges",
                    type = NcaaBasketballBracketManagerMemberEdge.type.notNull().list().notNull()
            )
                    .selections(__edges)
                    .build()
    )

    /**
     * These fields exist only on the manager pool type. `players` takes three arguments bound to
     * the variables `after`, `first` and `searchTerm`. For example, a second page of 20 players
     * would pass `first` = 20 and `after` = the previous page's `endCursor`. The three pool counts
     * are requested without those arguments, so paging and searching do not change how they are
     * asked for.
     */
    private val __onNcaaBasketballBracketManagerPool = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "entriesCount",
                    type = GraphQLInt.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "entriesWithPicksCount",
                    type = GraphQLInt.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "membersCount",
                    type = GraphQLInt.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "players",
                    type = NcaaBasketballBracketManagerMemberConnection.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(NcaaBasketballBracketManagerPool.__players_after)
                                    .value(CompiledVariable("after"))
                                    .build(),
                            CompiledArgument.Builder(NcaaBasketballBracketManagerPool.__players_first)
                                    .value(CompiledVariable("first"))
                                    .build(),
                            CompiledArgument.Builder(NcaaBasketballBracketManagerPool.__players_searchTerm)
                                    .value(CompiledVariable("searchTerm"))
                                    .build()
                    ))
                    .selections(__players)
                    .build()
    )

    /**
     * Only one inline fragment is present. If `commonPool` resolves to any type other than
     * `NcaaBasketballBracketManagerPool`, only `__typename` is read, and none of the counts or
     * players appear.
     */
    private val __commonPool = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballBracketManagerPool",
                    possibleTypes = listOf("NcaaBasketballBracketManagerPool")
            )
                    .selections(__onNcaaBasketballBracketManagerPool)
                    .build()
    )

    /**
     * The `commonPool` `id` argument is bound to a variable named `poolId`, so the operation must
     * declare `poolId`, not `id`. This list must stay last in the object because it embeds
     * `__commonPool`.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "commonPool",
                    type = CommonPool.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Query.__commonPool_id)
                                    .value(CompiledVariable("poolId"))
                                    .build()
                    ))
                    .selections(__commonPool)
                    .build()
    )
}
