/*
 * Describes, as compiled selection trees, the fields the current user fragment requests. The
 * user's entries field is selected twice under two aliases, each with its own game instance uid
 * and a limit of one. For each of them only the ids of the edge nodes are read. The aliases keep
 * the two results apart in the response, since both use the field name entries.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.User

public object APICurrentUserFragmentSelections {
  /**
   * Object properties are initialized in declaration order, so each inner selection list is
   * declared before the list that nests it.
   */
  private val __node: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build())

  private val __edges: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "node", type =
      Entry.type.notNull()).selections(__node).build())

  private val __entries: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "edges", type =
      EntryEdge.type.notNull().list().notNull()).selections(__edges).build())

  /**
   * Same shape as __node, __edges and __entries, kept as a separate chain for the second alias.
   */
  private val __node1: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build())

  private val __edges1: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "node", type =
      Entry.type.notNull()).selections(__node1).build())

  private val __entries1: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "edges", type =
      EntryEdge.type.notNull().list().notNull()).selections(__edges1).build())

  /**
   * Each alias passes first = 1 and a fixed gameInstanceUid, and every edge node selects only its
   * id.
   */
  public val __root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "entries", type =
      EntryConnection.type.notNull()).alias("bpcEntriesMen").arguments(listOf(
      CompiledArgument.Builder(User.__entries_first).value(1).build(),
      CompiledArgument.Builder(User.__entries_gameInstanceUid).value("cbs-ncaab-tournament-challenge").build()
      )).selections(__entries).build(),
      CompiledField.Builder(name = "entries", type =
      EntryConnection.type.notNull()).alias("bpcEntriesWomen").arguments(listOf(
      CompiledArgument.Builder(User.__entries_first).value(1).build(),
      CompiledArgument.Builder(User.__entries_gameInstanceUid).value("cbs-ncaaw-tournament-challenge").build()
      )).selections(__entries1).build())
}
