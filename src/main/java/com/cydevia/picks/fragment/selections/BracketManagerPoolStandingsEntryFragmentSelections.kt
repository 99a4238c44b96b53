/*
 * Describes the selection set of a GraphQL fragment for one entry in a bracket-manager pool's
 * standings: points, pick counts, rank, champion team, and the owning user and member. Three
 * private lists give the sub-selections for the object-typed fields championTeam, user and member,
 * and rootSelections attaches them to those fields. __root exposes the finished tree.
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

object BracketManagerPoolStandingsEntryFragmentSelections {
  /**
   * This list, like user and member, is declared before rootSelections because object properties
   * initialize in declaration order and rootSelections reads them while it is being built.
   */
  private val championTeam: List<CompiledSelection> = listOf(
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
   * preferredEntryName is nullable, unlike the entry's own name field selected in rootSelections.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "preferredEntryName",
          type = GraphQLString.type
        ).build()
  )

  private val member: List<CompiledSelection> = listOf(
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
   * fantasyPoints and maxPoints are Floats, while correctPicks, picksCount and maxPicksCount are
   * Ints. Only poolRank and championTeam lack notNull(), so only those two may be null in a
   * response. A null in any other field, including the nested user and member objects, breaks the
   * declared non-null type.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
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
        )
        .selections(BracketManagerPoolStandingsEntryFragmentSelections.championTeam)
        .build(),
    CompiledField.Builder(
          name = "canDeleteEntry",
          type = GraphQLBoolean.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
        )
        .selections(BracketManagerPoolStandingsEntryFragmentSelections.user)
        .build(),
    CompiledField.Builder(
          name = "member",
          type = Member.type.notNull()
        )
        .selections(BracketManagerPoolStandingsEntryFragmentSelections.member)
        .build()
  )

  /**
   * Returns the same list instance on every read, so every caller sees one shared selection tree.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
