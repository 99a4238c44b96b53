/*
 * Describes the fields read for an expert pick: id, lock flag, result status, write-up, creation
 * time and a required selection. The selection's concrete type is chosen at run time by
 * __typename. Standard, game-prop, player-prop and team-prop selections each add a label requested
 * with the SHORT variant. They reach team or player data through wrapper lists that reuse the
 * ExpertPickTeam and ExpertPickPlayer fragment roots. Fields listed outside the four type
 * conditions are read for every selection type.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ExpertPickPlayerFragmentSelections
import com.cydevia.helios.fragment.selections.ExpertPickTeamFragmentSelections
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.ExpertPickSelection
import com.cydevia.helios.type.ExpertPickSelectionGameProps
import com.cydevia.helios.type.ExpertPickSelectionPlayerProps
import com.cydevia.helios.type.ExpertPickSelectionStandard
import com.cydevia.helios.type.ExpertPickSelectionTeamProps
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Player
import com.cydevia.helios.type.Team

object ExpertPickBaseFragmentSelections {
  /**
   * Wrapper used by the standard branch: __typename plus the ExpertPickTeam fragment under a Team
   * type condition.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(ExpertPickTeamFragmentSelections.__root).build()
  )

  /**
   * The label argument is a literal rather than a variable, so every standard pick asks for the
   * SHORT variant. ExpertPickSelectionStandard.__label_variant supplies the argument's definition,
   * and the optional team is read through __team.
   */
  private val __onExpertPickSelectionStandard: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", GraphQLString.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(ExpertPickSelectionStandard.__label_variant).value("SHORT").build()
        )).build(),
    CompiledField.Builder("team", Team.type).selections(__team).build()
  )

  /**
   * Has the same contents as __team and serves the game-prop branch, whose label is likewise fixed
   * to SHORT.
   */
  private val __team1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(ExpertPickTeamFragmentSelections.__root).build()
  )

  /**
   * Game-prop selections read the same label and optional team as standard ones, but take the
   * argument definition from ExpertPickSelectionGameProps.
   */
  private val __onExpertPickSelectionGameProps: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", GraphQLString.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(ExpertPickSelectionGameProps.__label_variant).value("SHORT").build()
        )).build(),
    CompiledField.Builder("team", Team.type).selections(__team1).build()
  )

  /**
   * Wraps the ExpertPickPlayer fragment under a Player type condition for the player-prop branch.
   */
  private val __player: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Player", listOf("Player")).selections(ExpertPickPlayerFragmentSelections.__root).build()
  )

  /**
   * Has the same contents as __team, applied to the team recorded alongside a player-prop pick.
   */
  private val __playerTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(ExpertPickTeamFragmentSelections.__root).build()
  )

  /**
   * Player-prop selections read both an optional player and an optional playerTeam, next to the
   * SHORT label defined by ExpertPickSelectionPlayerProps.
   */
  private val __onExpertPickSelectionPlayerProps: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", GraphQLString.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(ExpertPickSelectionPlayerProps.__label_variant).value("SHORT").build()
        )).build(),
    CompiledField.Builder("player", Player.type).selections(__player).build(),
    CompiledField.Builder("playerTeam", Team.type).selections(__playerTeam).build()
  )

  /**
   * Has the same contents as __team and __team1, and is used by the team-prop branch.
   */
  private val __team2: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(ExpertPickTeamFragmentSelections.__root).build()
  )

  /**
   * Team-prop selections mirror the standard branch, with the argument definition taken from
   * ExpertPickSelectionTeamProps.
   */
  private val __onExpertPickSelectionTeamProps: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", GraphQLString.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(ExpertPickSelectionTeamProps.__label_variant).value("SHORT").build()
        )).build(),
    CompiledField.Builder("team", Team.type).selections(__team2).build()
  )

  /**
   * A selection whose type matches none of the four conditions still yields every field listed
   * before them. subLabel is required, while marketType, marketTypeLabel, odds, side and unit may
   * each be null.
   */
  private val __selection: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("subLabel", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("unit", GraphQLFloat.type).build(),
    CompiledField.Builder("marketType", GraphQLString.type).build(),
    CompiledField.Builder("marketTypeLabel", GraphQLString.type).build(),
    CompiledField.Builder("odds", GraphQLFloat.type).build(),
    CompiledField.Builder("side", GraphQLString.type).build(),
    CompiledField.Builder("unit", GraphQLFloat.type).build(),
    CompiledFragment.Builder("ExpertPickSelectionStandard", listOf("ExpertPickSelectionStandard")).selections(__onExpertPickSelectionStandard).build(),
    CompiledFragment.Builder("ExpertPickSelectionGameProps", listOf("ExpertPickSelectionGameProps")).selections(__onExpertPickSelectionGameProps).build(),
    CompiledFragment.Builder("ExpertPickSelectionPlayerProps", listOf("ExpertPickSelectionPlayerProps")).selections(__onExpertPickSelectionPlayerProps).build(),
    CompiledFragment.Builder("ExpertPickSelectionTeamProps", listOf("ExpertPickSelectionTeamProps")).selections(__onExpertPickSelectionTeamProps).build()
  )

  /**
   * Declared last so every private list above exists when it is built. locked and createdAt are
   * required, while resultStatus and writeup may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("locked", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("resultStatus", GraphQLString.type).build(),
    CompiledField.Builder("writeup", GraphQLString.type).build(),
    CompiledField.Builder("createdAt", DateTime.type.notNull()).build(),
    CompiledField.Builder("selection", ExpertPickSelection.type.notNull()).selections(__selection).build()
  )
}
