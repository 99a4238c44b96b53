/*
 * Holds one lobby query response together with the teams picked in survivor entries, and answers
 * the questions the lobby screen asks about them. getVisibleEntries sets the display order of
 * entries. The enrollment checks compare the user's memberships with product ids read from
 * AppConfigManager. getPickedTeamShortName turns a survivor pick id into the team name that
 * getPickStatus shows.
 */
package com.cydevia.pickem.lobby.viewmodels

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.database.teams.Team
import com.cydevia.pickem.makepicks.viewmodel.getRawVisibleEntries
import com.cydevia.picks.PicksLobbyQuery

class PicksLobbyPayload(private val picksLobbyResponse: PicksLobbyQuery.Data,
                        private val activePickedSurvivorTeams: List<Team>?) {

    /**
     * Entries are ordered in three groups: non-challenge entries sorted by pool name, then
     * challenges in the promoted pro product, then all other challenges. partition keeps the
     * response order inside each challenge group.
     */
    fun getVisibleEntries(): List<PicksLobbyQuery.Entry> {
        val visibleEntries = picksLobbyResponse.getRawVisibleEntries()
        val nonChallengeEntries = visibleEntries
            .filter { !isChallenge(it.pool) }
            .sortedBy { it.pool.name }

        // Only the first configured pro id is used. When none is configured, -1 is compared
        // against each challenge's masterProductId instead.
        val promotedProChallengeMpid = AppConfigManager.getPromotedProChallengeMpids()?.firstOrNull() ?: -1
        val (promotedProChallenges, nonProPromotedChallenges) = visibleEntries
            .filter { isChallenge(it.pool) }
            .partition { it.pool.season.masterProductId == promotedProChallengeMpid }

        return nonChallengeEntries + promotedProChallenges + nonProPromotedChallenges
    }

    private fun isChallenge(pool: PicksLobbyQuery.Pool): Boolean {
        return pool.onFootballPickemChallengePool != null
    }

    fun isEnrolledInProChallenge(): Boolean {
        return isUserEnrolledInChallengeByMpids(AppConfigManager.getPromotedProChallengeMpids())
    }

    fun isEnrolledInCollegeChallenge(): Boolean {
        return isUserEnrolledInChallengeByMpids(AppConfigManager.getPromotedCollegeChallengeMpids())
    }

    /**
     * Each listed id, including a null one, must match the season masterProductId of some entry in
     * some membership. For example, with ids [1, 2] the user needs entries in both products.
     */
    private fun isUserEnrolledInChallengeByMpids(mpids: List<Int?>?): Boolean {
        // We want to return false if no Mpids are configured.
        //If array is empty, continue and return true;
        return mpids?.all { targetProductId ->
            picksLobbyResponse.currentUser.memberships
                .any { membership ->
                    membership.entries.any { entry ->
                        entry.pool.season.masterProductId == targetProductId
                    }
                }
        } ?: false
    }

    fun userHasPools(): Boolean {
        return picksLobbyResponse.currentUser.memberships.any { membership ->
            membership.entries.any { entry ->
                entry.pool.season.isCurrent
            }
        }
    }

    /**
     * Works like userHasPools but counts only memberships whose isVisible flag is set.
     */
    fun userHasVisiblePools(): Boolean {
        return picksLobbyResponse.currentUser.memberships.any { membership ->
            membership.isVisible &&
                    membership.entries.any { entry ->
                        entry.pool.season.isCurrent
                    }
        }
    }

    /**
     * Returns null when the team list itself is null or when no team has this cbsId.
     */
    fun getPickedTeamShortName(teamCbsId: String): String? {
        return activePickedSurvivorTeams?.find { team -> team.cbsId == teamCbsId }?.shortName
    }
}
