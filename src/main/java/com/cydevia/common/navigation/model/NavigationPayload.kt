package com.cydevia.common.navigation.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.common.navigation.model.placements.PlacementFactory
import com.cydevia.common.navigation.server.model.NavModelContainer
import com.cydevia.common.navigation.server.model.NavModelPlacement
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.Utils

internal const val TAG = "NavigationPayload"
/**
 * Builds the league list once from the server container; isQuickStart is only stored.
 */
class NavigationPayload(navModelContainer: NavModelContainer,
                        val isQuickStart: Boolean = false) {

    val arenas: List<League>

    init {
        // arenas is fixed after construction; the getters below read user preferences on every
        // call, so their order can change.
        arenas = buildArenas(navModelContainer)
    }

    /***************
     * PRIVATE
     ***************/

    private fun buildArenas(navModelContainer: NavModelContainer): List<League> {
        val results = mutableListOf<League>()
        // Null leagueData yields an empty list; entries without an id are skipped, and the
        // container order is kept.
        navModelContainer.leagueData?.forEach { navModelLeague ->
            navModelLeague.id?.let { leagueId ->
                val primaryColor = Utils.getColorFromHexString(navModelLeague.colorPrimary, League.getDefaultColor())
                val secondaryColor = Utils.getColorFromHexString(navModelLeague.colorSecondary, League.getDefaultColor())
                // Missing values default to "" for displayName, false for priority and
                // nativeScores, and true for standingsShortcut; null entries are dropped from the
                // lists.
                val result = League(
                    id = leagueId,
                    cbsLeagueId = navModelLeague.leagueId,
                    displayName = navModelLeague.displayName ?: "",
                    displayNameShort = navModelLeague.displayNameShort,
                    isPriority = navModelLeague.priority ?: false,
                    logoOnLight = navModelLeague.logoLight,
                    logoOnDark = navModelLeague.logoDark,
                    colorPrimary = primaryColor,
                    colorSecondary = secondaryColor,
                    nativeScores = navModelLeague.nativeScores ?: false,
                    placements = buildPlacements(navModelLeague.placements),
                    allowStandingsShortCut = navModelLeague.standingsShortcut ?: true,
                    videoLeagueIds = navModelLeague.videoIdMapping?.filterNotNull(),
                    scoreboardShortcutId = navModelLeague.scoreboardShortcutId,
                    primaryTopics = navModelLeague.primaryTopics?.filterNotNull()
                )
                results.add(result)
            } ?: run {
                // The id is null on this path, so the message shows "null".
                Diagnostics.w(TAG, "Navigation item ${navModelLeague.id} isn't a valid league")
            }
        }
        return results
    }

    private fun buildPlacements(navModelPlacements: List<NavModelPlacement>?): List<BasePlacement> {
        val results = mutableListOf<BasePlacement>()
        // Placements the factory returns null for are dropped; order is kept.
        navModelPlacements?.forEach { placement ->
            PlacementFactory.buildPlacement(placement)?.let { sportsPlacement ->
                results.add(sportsPlacement)
            }
        }
        return results
    }

    /**
     * Needs both scores eligibility and the user's enable flag; hidden leagues are still appended
     * at the end.
     */
    fun getUserEnabledLeaguesForHomeScores(): List<League> {
        val enabledLeagues = mutableListOf<League>()
        arenas.forEach { league ->
            if (league.isEligibleForHomeScores() && NavigationManager.isLeagueHomeScoresUserEnabled(league)) {
                enabledLeagues.add(league)
            }
        }

        return sortListByUserPrefs(enabledLeagues, true)
    }


    // Gets a list sorted by the user's league ordering.
    // NOTE : Disabled leagues are only included when includeHiddenLeagues is set, at the end of the list.
    private fun sortListByUserPrefs(leagueList: List<League>, includeHiddenLeagues: Boolean): List<League> {
        // The saved ordering drives the result; IDs with no matching league are ignored, and an ID
        // repeated in the ordering adds its league twice.
        val userLeagueOrdering = FavoritesManager.getInstance().getUserLeagueOrdering()
        val enabledLeagues = mutableListOf<League>()
        val prioritizedLeagues = mutableListOf<League>() // This will be sorted by user's existing list.
        val disabledLeagues = mutableListOf<League>()
        val unprioritizedLeagues = mutableListOf<League>() // This will include remaining allowed leagues, not accounted for.

        // First sort out the lists into enabled and disabled leagues
        userLeagueOrdering.forEach { userLeague ->
            val league = leagueList.firstOrNull { userLeague == it.id }
            league?.let {
                // If the user wants this specific league ID to be shown, then add to the prioritized list first.
                if (NavigationManager.isLeagueUserShown(league)) {
                    enabledLeagues.add(league)
                } else {
                    disabledLeagues.add(league)
                }
            }
        }
        // Then add unprioritized leagues (the leagues we know we support, but we don't have a user's entry yet)
        val unprioritizedLeagueList = leagueList.filter {
            // Leagues missing from the ordering keep arenas order; without includeHiddenLeagues
            // they stay only if shown by ID.
            !userLeagueOrdering.contains(it.id) && (
                (includeHiddenLeagues)
                    || (NavigationManager.isLeagueUserShown(it.id))
                )
        }
        unprioritizedLeagues.addAll(unprioritizedLeagueList)

        // Then combine our leagues, maintaining ordering preference
        prioritizedLeagues.addAll(enabledLeagues)
        prioritizedLeagues.addAll(unprioritizedLeagues)
        if (includeHiddenLeagues) {
            prioritizedLeagues.addAll(disabledLeagues)
        }
        return prioritizedLeagues
    }

    /**
     * All eligible leagues, whatever the user's enable flag, still in user order.
     */
    fun getAllLeaguesForHomeScores(): List<League> {
        val enabledLeagues = mutableListOf<League>()
        arenas.forEach { league ->
            if (league.isEligibleForHomeScores()) {
                enabledLeagues.add(league)
            }
        }

        return sortListByUserPrefs(enabledLeagues, true)
    }

    // Includes leagues the user has hidden.
    val allUserOrderedLeagues: List<League>
        get() {
            val enabledLeagues = mutableListOf<League>()
            arenas.forEach { league ->
                // add all leagues except 'home' league leagues
                if (league.id != "home") {
                    enabledLeagues.add(league)
                }
            }

            return sortListByUserPrefs(enabledLeagues, true)
        }

    /** News-eligible leagues the user shows, in the user's order (hidden leagues left out). */
    val userEnabledLeaguesForHomeNews: List<League>
        get() = sortListByUserPrefs(arenas.filter { it.isEligibleForNews() }, false)

    /** Ids of every news-eligible league, shown or hidden. */
    val shownAndHiddenHomeNewsLeagueIds: List<String>
        get() = arenas.filter { it.isEligibleForNews() }.map { it.id }

    /** The same list as [getAllUserOrderedEnabledLeagues], for the callers that read it as a property. */
    val allUserOrderedEnabledLeagues: List<League>
        @JvmName("allUserOrderedEnabledLeaguesProperty") get() = getAllUserOrderedEnabledLeagues()

    // Excludes leagues the user has hidden.
    fun getAllUserOrderedEnabledLeagues(): List<League> {
        val enabledLeagues = mutableListOf<League>()
        arenas.forEach { league ->
            // add all leagues except 'home' league leagues
            if (league.id != "home") {
                enabledLeagues.add(league)
            }
        }

        // Passing false drops hidden ordered leagues and unordered leagues the user has not shown.
        return sortListByUserPrefs(enabledLeagues, false)
    }
}
