/*
 * Describes a bracket entry as seen from a manager's view, with status fields, a nullable rank and
 * champion, tiebreaker answers and a member flag. Each of the three private lists, for
 * championTeam, tiebreakerAnswers and member, is attached in __root through selections(). The
 * lists come before __root because Kotlin initializes object properties in declaration order. The
 * result is a static description of the fields and holds no per-request state.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.BracketManagerTiebreakerAnswer
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Team

public object BracketManagerEntryFragmentSelections {
  /**
   * This champion selection has the same id and abbrev shape used by the standings and
   * updated-entry fragments.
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
   * Unlike the updated-entry fragment, each answer here also carries tiebreakerQuestionId. That
   * lets an answer be paired with its question without relying on the order of the list. All three
   * fields are non-null.
   */
  private val __tiebreakerAnswers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerQuestionId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "answer",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * From member, only the isManager flag is read.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * poolRank and championTeam are the only nullable fields, so an unranked entry or one with no
   * champion pick is still valid. avatarUrl, url and every count or flag are declared non-null,
   * and picksCount is read next to maxPicksCount.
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
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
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
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxPicksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "picksCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "needsToMakePicks",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type =
          BracketManagerTiebreakerAnswer.type.notNull().list().notNull()
    ).selections(__tiebreakerAnswers).build(),
    CompiledField.Builder(
      name = "avatarUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type.notNull()
    ).selections(__member).build(),
    CompiledField.Builder(
      name = "canDeleteEntry",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
