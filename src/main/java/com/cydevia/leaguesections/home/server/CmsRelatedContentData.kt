/*
 * Holds the optional category, league and team feed fragments and event id tied to CMS content.
 */
package com.cydevia.leaguesections.home.server

import com.cydevia.helios.fragment.ContentFeedLeagueFragment
import com.cydevia.helios.fragment.ContentFeedTeamFragment

internal class CmsRelatedContentData(
    val category: String?,
    val leagueFragment: ContentFeedLeagueFragment?,
    val teamFragment: ContentFeedTeamFragment?,
    val eventId: String?
)
