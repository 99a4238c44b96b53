/*
 * Holds an expert pick as immutable values implementing Apollo's Fragment.Data, with a selection
 * whose kind-specific details sit in four nullable variant fields that wrap shared team or player
 * fragments.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * createdAt is typed Any, so callers must check or cast its runtime type before use.
 */
data class ExpertPickBaseFragment(
  val __typename: String,
  val id: String,
  val locked: Boolean,
  val resultStatus: String?,
  val writeup: String?,
  val createdAt: Any,
  val selection: Selection
) : Fragment.Data {
  /**
   * Any of the four onExpertPickSelection fields may be null, so readers must test each one rather
   * than assume a variant.
   */
  data class Selection(
    val __typename: String,
    val subLabel: String,
    val unit: Double?,
    val marketType: String?,
    val marketTypeLabel: String?,
    val odds: Double?,
    val side: String?,
    val onExpertPickSelectionStandard: OnExpertPickSelectionStandard?,
    val onExpertPickSelectionGameProps: OnExpertPickSelectionGameProps?,
    val onExpertPickSelectionPlayerProps: OnExpertPickSelectionPlayerProps?,
    val onExpertPickSelectionTeamProps: OnExpertPickSelectionTeamProps?
  )

  data class OnExpertPickSelectionStandard(
    val label: String,
    val team: Team?
  )

  /**
   * Team, Team1, PlayerTeam and Team2 have identical fields but are distinct types, so each must
   * be handled or mapped separately.
   */
  data class Team(
    val __typename: String,
    val expertPickTeamFragment: ExpertPickTeamFragment
  )

  data class OnExpertPickSelectionGameProps(
    val label: String,
    val team: Team1?
  )

  data class Team1(
    val __typename: String,
    val expertPickTeamFragment: ExpertPickTeamFragment
  )

  /**
   * player and playerTeam are nullable independently, so either can be absent while the other is
   * present.
   */
  data class OnExpertPickSelectionPlayerProps(
    val label: String,
    val player: Player?,
    val playerTeam: PlayerTeam?
  )

  data class Player(
    val __typename: String,
    val expertPickPlayerFragment: ExpertPickPlayerFragment
  )

  data class PlayerTeam(
    val __typename: String,
    val expertPickTeamFragment: ExpertPickTeamFragment
  )

  data class OnExpertPickSelectionTeamProps(
    val label: String,
    val team: Team2?
  )

  data class Team2(
    val __typename: String,
    val expertPickTeamFragment: ExpertPickTeamFragment
  )
}
