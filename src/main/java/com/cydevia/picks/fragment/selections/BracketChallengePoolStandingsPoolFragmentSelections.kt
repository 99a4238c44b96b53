/*
 * Describes a pool together with its entries by nesting the standings entry fragment inside this
 * pool fragment. The entries appear in two places: myEntries, which is always selected, and a
 * standings connection reached through edges and node. Each of those places holds __typename plus
 * an inline fragment that pulls in BracketChallengePoolStandingsEntryFragmentSelections.__root.
 * The private lists are built innermost first, so each exists before an outer list refers to it. A
 * query variable, includeEntries, decides whether standings is selected at all.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntry
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntryConnection
import com.cydevia.picks.type.NcaaBasketballBracketChallengeEntryEdge

public object BracketChallengePoolStandingsPoolFragmentSelections {
  /**
   * __myEntries and __node hold the same content: __typename and a fragment whose type condition
   * and single possible type are NcaaBasketballBracketChallengeEntry. The runtime compares
   * __typename against possibleTypes to decide whether the entry fields apply.
   */
  private val __myEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengeEntry",
      possibleTypes = listOf(
        "NcaaBasketballBracketChallengeEntry"
      )
    ).selections(BracketChallengePoolStandingsEntryFragmentSelections.__root).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NcaaBasketballBracketChallengeEntry",
      possibleTypes = listOf(
        "NcaaBasketballBracketChallengeEntry"
      )
    ).selections(BracketChallengePoolStandingsEntryFragmentSelections.__root).build()
  )

  /**
   * A standings connection resolves in three steps: standings holds a non-null list of edges, each
   * edge holds one non-null node, and the node carries the entry fragment.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = NcaaBasketballBracketChallengeEntry.type.notNull()
    ).selections(__node).build()
  )

  private val __standings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type =
          NcaaBasketballBracketChallengeEntryEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  public val __root: List<CompiledSelection> = listOf(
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
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seasonId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastScoredAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myEntries",
      type =
          NcaaBasketballBracketChallengeEntry.type.notNull().list().notNull()
    ).selections(__myEntries).build(),
    CompiledField.Builder(
      name = "standings",
      type = NcaaBasketballBracketChallengeEntryConnection.type.notNull()
    ).condition(listOf(
      CompiledCondition("includeEntries", false)
    )).selections(__standings).build()
  )
}
