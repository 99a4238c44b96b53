/*
 * Builds the compiled selections for an object's expertStreaks list, where each streak carries its
 * rank, win and loss counts, profit and win percentage plus a nested market type and team. The
 * private lists are built innermost first: __marketType and __team feed __expertStreaks, which
 * __root nests under the expertStreaks field. Kotlin initializes object properties in declaration
 * order, so this order must hold.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.ExpertStreak
import com.cydevia.helios.type.ExpertStreakMarketType
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Team

object ExpertStreaksFragmentSelections {
  private val __marketType: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbr", GraphQLString.type).build(),
    CompiledField.Builder("label", GraphQLString.type).build(),
    CompiledField.Builder("type", GraphQLString.type).build()
  )

  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * The label field is requested with its short argument set to true and returned under the alias
   * shortLabel. Response data therefore shows shortLabel, while the cache keys the field by label
   * together with that argument.
   */
  private val __expertStreaks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("rank", GraphQLInt.type).build(),
    CompiledField.Builder("label", GraphQLString.type).alias("shortLabel").arguments(listOf(
          CompiledArgument.Builder(ExpertStreak.__label_short).value(true).build()
        )).build(),
    CompiledField.Builder("profit", GraphQLFloat.type).build(),
    CompiledField.Builder("winPercentage", GraphQLFloat.type).build(),
    CompiledField.Builder("won", GraphQLInt.type).build(),
    CompiledField.Builder("lost", GraphQLInt.type).build(),
    CompiledField.Builder("pushed", GraphQLInt.type).build(),
    CompiledField.Builder("marketType", ExpertStreakMarketType.type).selections(__marketType).build(),
    CompiledField.Builder("team", Team.type).selections(__team).build()
  )

  /**
   * expertStreaks may itself be null but its elements are non-null, because notNull is applied to
   * the element type before list wraps it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("expertStreaks", ExpertStreak.type.notNull().list()).selections(__expertStreaks).build()
  )
}
