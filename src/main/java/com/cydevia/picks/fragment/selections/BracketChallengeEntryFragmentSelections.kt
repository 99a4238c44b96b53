/*
 * Lists the fields a bracket challenge entry fragment reads: identity, name, game instance, rank,
 * champion team, links, pick counts, flags and the owning member's manager flag. The nested lists
 * are declared before the root that uses them.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Team

public object BracketChallengeEntryFragmentSelections {
  /**
   * The champion team yields its id and abbrev, both required inside the team, but the team itself
   * is nullable at the root.
   */
  private val __championTeam: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "abbrev", type =
      GraphQLString.type.notNull()).build())

  private val __member: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "isManager", type =
      GraphQLBoolean.type.notNull()).build())

  /**
   * poolRank and championTeam are the only nullable fields here; every other field is marked
   * notNull.
   */
  public val __root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "id", type =
      GraphQLID.type.notNull()).build(), CompiledField.Builder(name = "name", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "gameInstanceUid", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "poolRank", type =
      GraphQLInt.type).build(), CompiledField.Builder(name = "championTeam", type =
      Team.type).selections(__championTeam).build(), CompiledField.Builder(name = "url", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "maxPicksCount", type =
      GraphQLInt.type.notNull()).build(), CompiledField.Builder(name = "picksCount", type =
      GraphQLInt.type.notNull()).build(), CompiledField.Builder(name = "needsToMakePicks", type =
      GraphQLBoolean.type.notNull()).build(), CompiledField.Builder(name = "avatarUrl", type =
      GraphQLString.type.notNull()).build(), CompiledField.Builder(name = "member", type =
      Member.type.notNull()).selections(__member).build(), CompiledField.Builder(name =
      "canDeleteEntry", type =
      GraphQLBoolean.type.notNull()).build())
}
