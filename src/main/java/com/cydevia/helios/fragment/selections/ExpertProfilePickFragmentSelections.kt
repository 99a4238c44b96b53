/*
 * Describes, as Apollo compiled selections, the fields the ExpertProfilePick fragment reads from
 * an ExpertPick. These are its typename, the ExpertPickBase fragment's fields, and an optional
 * game with an id, optional scheduled time, required league id, and optional away and home teams.
 * Nested lists are private properties declared before the ones that use them, because an object's
 * properties initialize in declaration order and a forward reference would still be null when
 * __root is built.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.Game
import com.cydevia.helios.type.GameTeam
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League

object ExpertProfilePickFragmentSelections {
  private val __league: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * The __typename field comes first so the GameTeam fragment can be applied by matching the
   * runtime type; the team fields themselves come from ExpertPickGameTeamFragmentSelections.
   */
  private val __awayTeam: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "GameTeam",
          possibleTypes = listOf("GameTeam")
      ).selections(
          selections = ExpertPickGameTeamFragmentSelections.__root
      ).build()
  )

  /**
   * Same shape as the away team, kept as a separate list for the homeTeam field.
   */
  private val __homeTeam: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "GameTeam",
          possibleTypes = listOf("GameTeam")
      ).selections(
          selections = ExpertPickGameTeamFragmentSelections.__root
      ).build()
  )

  /**
   * Only id and league are non-null here; scheduledTime, awayTeam and homeTeam may be absent from
   * the response.
   */
  private val __game: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "scheduledTime",
          type = DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "league",
          type = League.type.notNull()
      ).selections(
          selections = __league
      ).build(),
      CompiledField.Builder(
          name = "awayTeam",
          type = GameTeam.type
      ).selections(
          selections = __awayTeam
      ).build(),
      CompiledField.Builder(
          name = "homeTeam",
          type = GameTeam.type
      ).selections(
          selections = __homeTeam
      ).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ExpertPick",
          possibleTypes = listOf("ExpertPick")
      ).selections(
          selections = ExpertPickBaseFragmentSelections.__root
      ).build(),
      CompiledField.Builder(
          name = "game",
          type = Game.type
      ).selections(
          selections = __game
      ).build()
  )
}
