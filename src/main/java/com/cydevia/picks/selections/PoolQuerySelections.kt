/*
 * Describes the response shape of a query that looks up one pool through the poolId variable. Only
 * the pool's __typename is always selected; survivor pools and pick'em manager pools also get
 * their full entry lists. Each entry's fields come from the shared
 * CommonPlayerSearchNameSelections list, reached through a CommonEntry fragment. As in the other
 * selection objects, each list is declared before the lists that nest it.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonPlayerSearchNameSelections
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.FootballPickemEntry
import com.cydevia.picks.type.FootballSurvivorEntry
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

@Suppress(
  "RemoveRedundantQualifierName",
  "Range",
  "UNUSED_EXPRESSION",
  "UnusedImport",
  "UnusedPrivateMember",
)
object PoolQuerySelections {
  /**
   * Entries of a survivor pool. The CommonEntry fragment lists eight possible types,
   * FootballSurvivorEntry among them, so every item in this list matches it and receives the
   * shared fields.
   */
  private val __allEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommonEntry",
      possibleTypes = listOf("FootballSurvivorEntry", "Entry", "UCLBracketManagerEntry", "UCLBracketChallengeEntry", "FootballPickemEntry", "FootballPickemChallengeEntry", "NcaaBasketballBracketChallengeEntry", "NcaaBasketballBracketManagerEntry")
    ).selections(CommonPlayerSearchNameSelections.__root).build()
  )

  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allEntries",
      type = FootballSurvivorEntry.type.notNull().list().notNull()
    ).selections(__allEntries).build()
  )

  /**
   * Same content as __allEntries, kept as its own list for the manager-pool branch;
   * FootballPickemEntry is also among the fragment's possible types, so every item matches here
   * too.
   */
  private val __allEntries1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommonEntry",
      possibleTypes = listOf("FootballSurvivorEntry", "Entry", "UCLBracketManagerEntry", "UCLBracketChallengeEntry", "FootballPickemEntry", "FootballPickemChallengeEntry", "NcaaBasketballBracketChallengeEntry", "NcaaBasketballBracketManagerEntry")
    ).selections(CommonPlayerSearchNameSelections.__root).build()
  )

  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allEntries",
      type = FootballPickemEntry.type.notNull().list().notNull()
    ).selections(__allEntries1).build()
  )

  /**
   * A pool of any type other than FootballSurvivorPool or FootballPickemManagerPool yields only
   * __typename.
   */
  private val __commonPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    ).selections(__onFootballSurvivorPool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(__onFootballPickemManagerPool).build()
  )

  /**
   * The poolId variable is passed as the id argument of commonPool, and the field itself is
   * declared non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__commonPool_id).value(CompiledVariable("poolId")).build()
      )
    ).selections(__commonPool).build()
  )
}
