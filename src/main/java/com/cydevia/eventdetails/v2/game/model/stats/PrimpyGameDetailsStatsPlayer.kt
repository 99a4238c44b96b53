/*
 * Holds one player's identity, stat entries and team associations from the game stats response,
 * and answers sport-specific questions by reading only the first entry of each list. Every check
 * tolerates a null or empty list, returning false or null instead of throwing.
 */
package com.cydevia.eventdetails.v2.game.model.stats

import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsAssets
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching

class PrimpyGameDetailsStatsPlayer(
    val playerId: Int?,
    val firstName: String?,
    val lastName: String?,
    val playerStats: List<PrimpyGameDetailsStatsPlayerStats>?,
    val playerTeamAssociations: List<PrimpyGameDetailsStatsPlayerTeamAssociation>?
) {
    /**
     * True only when the first stat entry carries baseball hitting data; later entries are never
     * examined.
     */
    fun hasHittingStats(): Boolean {
        return !playerStats.isNullOrEmpty() && playerStats[0].assets?.baseballHitting != null
    }

    /**
     * The extra null check repeats what hasHittingStats proves, because a function call gives no
     * smart cast and the list must be non-null before indexing.
     */
    val hittingStats: BaseballHitting? get() {
        return if (hasHittingStats() && playerStats != null) playerStats[0].assets?.baseballHitting else null
    }

    /**
     * Decides from the first team association alone, so associations listed as ["1B", "SP"] yield
     * false.
     */
    fun isPitcher(): Boolean {
        return !playerTeamAssociations.isNullOrEmpty() && playerTeamAssociations[0].isPitcher()
    }

    fun hasPitchingStats(): Boolean {
        return !playerStats.isNullOrEmpty() && playerStats[0].assets?.baseballPitching != null
    }

    val pitchingStats: BaseballPitching? get() {
        return if (hasPitchingStats() && playerStats != null) playerStats[0].assets?.baseballPitching else null
    }

    /**
     * Null when there is no stat entry; otherwise the first entry's assets, which may themselves
     * be null.
     */
    val assets: PlayerStatsAssets?
        get() = if (playerStats.isNullOrEmpty()) null else playerStats[0].assets

    /**
     * Safe calls with firstOrNull make null and empty lists both give false, matching the baseball
     * checks above.
     */
    fun hasPassingStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballPassing != null
    fun hasRushingStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballRushing != null
    fun hasReceivingStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballReceiving != null
    fun hasDefenseStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballDefense != null
    fun hasKickingStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballKicking != null
    fun hasPuntingStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballPunting != null
    fun hasPuntingReturnStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballPuntReturning != null
    fun hasKickoffReturnStats(): Boolean = playerStats?.firstOrNull()?.assets?.footballKickoffReturning != null

    /**
     * Comparing to true makes a missing qualification flag count as not qualified.
     */
    fun isQualifiedHittingLeader(): Boolean {
        return !playerStats.isNullOrEmpty() && playerStats[0].assets?.baseballHitting?.leaderBattingQualification == true
    }

    fun isQualifiedPitchingLeader(): Boolean {
        return !playerStats.isNullOrEmpty() && playerStats[0].assets?.baseballPitching?.leaderPitchingQualification == true
    }
}
