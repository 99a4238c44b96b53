/*
 * Describes the response shape of a subscription that pushes fighter statistics for the fights in
 * the fightIds variable. The fight's scoreboard carries overall stats per fighter and a list of
 * rounds, each with its number and its own stats. Both stat paths take their fields from
 * MMAStatsFragmentSelections through a fragment on MMAFighterStats. Lists are declared leaf first,
 * because __root and the middle lists read them during object initialization.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.MMAStatsFragmentSelections
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAFight
import com.cydevia.helios.type.MMAFightScoreboard
import com.cydevia.helios.type.MMAFighterStats
import com.cydevia.helios.type.MMARound
import com.cydevia.helios.type.Subscription

object MMAFightStatsUpdatedSubscriptionSelections {
  /**
   * Stats for the whole fight; same contents as __fighterStats but bound to the totalFighterStats
   * path.
   */
  private val __totalFighterStats: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFighterStats", listOf("MMAFighterStats")).selections(MMAStatsFragmentSelections.__root).build()
  )

  private val __fighterStats: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFighterStats", listOf("MMAFighterStats")).selections(MMAStatsFragmentSelections.__root).build()
  )

  /**
   * fighterStats is a non-null list whose elements may be null, so a round can hold null entries;
   * number is required.
   */
  private val __rounds: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("fighterStats", MMAFighterStats.type.list().notNull()).selections(__fighterStats).build(),
    CompiledField.Builder("number", GraphQLInt.type.notNull()).build()
  )

  /**
   * Both lists here are nullable and hold nullable elements.
   */
  private val __scoreboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("totalFighterStats", MMAFighterStats.type.list()).selections(__totalFighterStats).build(),
    CompiledField.Builder("rounds", MMARound.type.list()).selections(__rounds).build()
  )

  /**
   * Only id is required; a fight with no scoreboard yet still matches this shape with scoreboard
   * null.
   */
  private val __mmaFightStatsUpdated: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("scoreboard", MMAFightScoreboard.type).selections(__scoreboard).build(),
    CompiledField.Builder("updatedAt", DateTime.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("mmaFightStatsUpdated", MMAFight.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(Subscription.__mmaFightStatsUpdated_fightIds).value(CompiledVariable("fightIds")).build()
        )).selections(__mmaFightStatsUpdated).build()
  )
}
