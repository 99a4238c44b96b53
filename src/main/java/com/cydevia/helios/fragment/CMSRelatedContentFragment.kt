/*
 * Holds the parsed data of an Apollo GraphQL fragment for one related content item: an optional
 * category plus an object that may be a player, team, league, game or event.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSRelatedContentFragment(
    val __typename: String,
    val category: String?,
    val `object`: Object?
) : Fragment.Data {
    /**
     * __typename names the object's concrete type, and each nullable On field carries the data for
     * one possible type.
     */
    data class Object(
        val __typename: String,
        val onPlayer: OnPlayer?,
        val onTeam: OnTeam?,
        val onLeague: OnLeague?,
        val onGame: OnGame?,
        val onEvent: OnEvent?
    )

    /**
     * Player fields sit here directly, while the other kinds each wrap a shared content-feed
     * fragment.
     */
    data class OnPlayer(
        val id: String,
        val lastName: String?,
        val firstName: String?
    )

    data class OnTeam(
        val contentFeedTeamFragment: ContentFeedTeamFragment
    )

    data class OnLeague(
        val contentFeedLeagueFragment: ContentFeedLeagueFragment
    )

    data class OnGame(
        val contentFeedGameFragment: ContentFeedGameFragment
    )

    data class OnEvent(
        val contentFeedEventFragment: ContentFeedEventFragment
    )
}
