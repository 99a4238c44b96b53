/*
 * Holds a graphics card's fields as Apollo fragment data, with an optional list of associations,
 * each pairing a typename with nullable league and team fragment data.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.GraphicsCardType

data class GraphicsCardFragment(
  val __typename: String,
  val id: String,
  val title: String,
  val subTitle: String?,
  val createdAt: Any,
  val updatedAt: Any,
  val url: String,
  val clickThroughURL: String?,
  val width: Int,
  val height: Int,
  val type: GraphicsCardType,
  val associations: List<Association>?
) : Fragment.Data {
  /**
   * onLeague and onTeam are both nullable, so callers must check each one.
   */
  data class Association(
    val __typename: String,
    val onLeague: OnLeague?,
    val onTeam: OnTeam?
  )

  data class OnLeague(
    val contentFeedLeagueFragment: ContentFeedLeagueFragment
  )

  data class OnTeam(
    val contentFeedTeamFragment: ContentFeedTeamFragment
  )
}
