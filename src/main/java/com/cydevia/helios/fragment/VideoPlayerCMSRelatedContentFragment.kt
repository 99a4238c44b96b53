/*
 * Holds a parsed response fragment made of a type name, an optional category and an optional
 * nested object whose team, league and game parts are each null unless they were filled for that
 * type.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class VideoPlayerCMSRelatedContentFragment(
  val __typename: String,
  val category: String?,
  val `object`: Object?,
) : Fragment.Data {
  public data class Object(
    public val __typename: String,
    public val onTeam: OnTeam?,
    public val onLeague: OnLeague?,
    public val onGame: OnGame?,
  )

  public data class OnTeam(
    public val contentFeedTeamFragment: ContentFeedTeamFragment,
  )

  public data class OnLeague(
    public val contentFeedLeagueFragment: ContentFeedLeagueFragment,
  )

  public data class OnGame(
    public val id: String,
  )
}
