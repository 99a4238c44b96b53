/*
 * Lays out, as Apollo compiled selections, the field tree for a lobby entry. The public __root
 * list names the entry's own fields and nests the private lists under championTeam,
 * tiebreakerAnswers, member and pool. The pool list in turn nests poolSettings and season.
 * Apollo's runtime walks this tree, for example when its normalized cache writes or reads an
 * entry, so each nested object gets only the sub-fields listed here. The private lists must stay
 * declared above __root, because object properties initialize in source order and __root captures
 * them while it is being built.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TiebreakerAnswer
import com.cydevia.picks.type.TiebreakerEnumType

object APILobbyEntryFragmentSelections {
  /**
   * Holds only two fields. championTeam is nullable in __root, so an entry with no champion yields
   * null instead of these fields.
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
   * Requests id and tiebreakerQuestionId besides value, so each answer carries its own identity
   * and question reference along with the value.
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
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Repeats three of the five fields in APIBracketsPoolSettingsSelections inline instead of
   * reusing that list. roundBonuses and roundModifiers are not requested for lobby entries, and
   * openInvites stays nullable.
   */
  private val __onPoolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainTiebreaker",
      type = TiebreakerEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * poolSettings is typed as a union, so __typename is requested to let the runtime choose a
   * branch. The PoolSettings fragment's fields apply only when __typename is PoolSettings; any
   * other union member yields just __typename.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    ).selections(
      selections = __onPoolSettings
    ).build()
  )

  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * parentPoolId is the only nullable field in this list. poolSettings and season are non-null
   * objects whose shape comes from the lists above.
   */
  private val __pool: List<CompiledSelection> = listOf(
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
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolType",
      type = PoolType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsUnion.type.notNull()
    ).selections(
      selections = __poolSettings
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(
      selections = __season
    ).build()
  )

  /**
   * The nullable fields here are poolPassword, poolRank, championTeam and totalPicksCount.
   * tiebreakerAnswers is [TiebreakerAnswer!]!, a required list of required elements that may still
   * be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolPassword",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "poolRank",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "championTeam",
      type = Team.type
    ).selections(
      selections = __championTeam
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
      name = "totalPicksCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "needsToMakePicks",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiebreakerAnswers",
      type = TiebreakerAnswer.type.notNull().list().notNull()
    ).selections(
      selections = __tiebreakerAnswers
    ).build(),
    CompiledField.Builder(
      name = "avatarUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type.notNull()
    ).selections(
      selections = __member
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = Pool.type.notNull()
    ).selections(
      selections = __pool
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
