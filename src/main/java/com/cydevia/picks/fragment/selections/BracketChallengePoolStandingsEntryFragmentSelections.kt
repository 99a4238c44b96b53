/*
 * Mirrors the selection set of one standings entry as a tree of Apollo CompiledField objects. The
 * three private lists hold the nested fields for championTeam, user and member, and __root
 * attaches them with selections(). __root is public because the pool standings fragment reuses it
 * twice, once for the caller's own entries and once for each standings node. No data passes
 * through here at runtime; it only describes the shape that responses take.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.User

public object BracketChallengePoolStandingsEntryFragmentSelections {
  /**
   * The sub-selections sit above __root because an object's properties initialize in textual
   * order. If they were moved below, they would still be null when __root calls selections() on
   * them.
   */
  private val __championTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * preferredEntryName is the only user field without notNull(), so a user may have no preferred
   * entry name.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "preferredEntryName",
      type = GraphQLString.type
    ).build()
  )

  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ncaaBasketballCanLeavePool",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only poolRank and championTeam are nullable here; an entry with no rank or no champion pick is
   * valid, and every other field is declared non-null. The fields championTeam, user and member
   * descend into the lists above, and the rest are scalar leaves.
   */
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
      name = "fantasyPoints",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPoints",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "correctPicks",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMine",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "picksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPicksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "needsToMakePicks",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolRank",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(__championTeam).build(),
    CompiledField.Builder(
      name = "canDeleteEntry",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type.notNull()
    ).selections(__member).build()
  )
}
