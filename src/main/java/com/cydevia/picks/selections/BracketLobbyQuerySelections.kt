/*
 * Describes the field tree of a bracket lobby query. It selects the non-null current user, a few
 * optional profile fields, and that user's entries. The entries field is requested twice under two
 * aliases, each bound to a different game instance variable. Each alias walks its own chain of
 * connection, edges and node lists, and each node spreads a shared entry fragment. Lists are
 * declared child first because object properties initialize in textual order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APILobbyEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.User

object BracketLobbyQuerySelections {
    /**
     * __typename is requested beside the fragment so the runtime can test each node against the
     * fragment's type condition. possibleTypes holds only "Entry", so the fragment's fields apply
     * only when __typename is "Entry".
     */
    private val __node = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledFragment.Builder(
            typeCondition = "Entry",
            possibleTypes = listOf("Entry")
        ).selections(APILobbyEntryFragmentSelections.__root).build()
        
    )

    /**
     * Each edge holds exactly one non-null node.
     */
    private val __edges = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "node", 
            type = Entry.type.notNull()
        ).selections(__node).build()
        
    )

    /**
     * edges is a non-null list whose items are also non-null.
     */
    private val __entries = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "edges", 
            type = EntryEdge.type.notNull().list().notNull()
        ).selections(__edges).build()
        
    )

    /**
     * This has the same shape as __node and serves the bpmEntries alias through __edges1 and
     * __entries1.
     */
    private val __node1 = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        
        CompiledFragment.Builder(
            typeCondition = "Entry",
            possibleTypes = listOf("Entry")
        ).selections(APILobbyEntryFragmentSelections.__root).build()
        
    )

    private val __edges1 = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "node", 
            type = Entry.type.notNull()
        ).selections(__node1).build()
        
    )

    private val __entries1 = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "edges", 
            type = EntryEdge.type.notNull().list().notNull()
        ).selections(__edges1).build()
        
    )

    /**
     * Only id is non-null here, so picksDbId, firstName, lastName and preferredEntryName may come
     * back null. The two entries fields need aliases because GraphQL cannot merge fields that
     * share a response name but have different arguments. Without bpcEntries and bpmEntries the
     * selection would be invalid. Both pass the literal 200 as first, and gameInstanceUid comes
     * from bpcGameInstance or bpmGameInstance respectively.
     */
    private val __currentUser = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLID.type.notNull()
        ).build(),
        
        CompiledField.Builder(
            name = "picksDbId", 
            type = GraphQLID.type
        ).build(),
        
        CompiledField.Builder(
            name = "firstName", 
            type = GraphQLString.type
        ).build(),
        
        CompiledField.Builder(
            name = "lastName", 
            type = GraphQLString.type
        ).build(),
        
        CompiledField.Builder(
            name = "preferredEntryName", 
            type = GraphQLString.type
        ).build(),
        
        CompiledField.Builder(
            name = "entries", 
            type = EntryConnection.type.notNull()
        )
        .alias("bpcEntries")
        .arguments(listOf(
            CompiledArgument.Builder(
                User.__entries_first
            ).value(200).build(),
            CompiledArgument.Builder(
                User.__entries_gameInstanceUid
            ).value(CompiledVariable("bpcGameInstance")).build()
        )
        )
        .selections(__entries).build(),
        
        CompiledField.Builder(
            name = "entries", 
            type = EntryConnection.type.notNull()
        )
        .alias("bpmEntries")
        .arguments(listOf(
            CompiledArgument.Builder(
                User.__entries_first
            ).value(200).build(),
            CompiledArgument.Builder(
                User.__entries_gameInstanceUid
            ).value(CompiledVariable("bpmGameInstance")).build()
        )
        )
        .selections(__entries1).build()
        
    )

    /**
     * This public entry is a single non-null currentUser field that takes no arguments.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "currentUser", 
            type = User.type.notNull()
        ).selections(__currentUser).build()
        
    )
}
