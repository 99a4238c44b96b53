/*
 * Player record whose nullable association and stats lists are read only at their first entry.
 */
package com.cydevia.common.primpy.model.player

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation

class Player(
    val firstName: String?,
    val lastName: String?,
    val playerTeamAssociations: List<PlayerTeamAssociation>?,
    val playerStats: List<PlayerStats>?,
    val metaData: PlayerMetaData?
) {
    /**
     * Null when playerStats is null or empty; otherwise it is the first entry's assets.
     */
    val statAssets: Assets?
        get() = playerStats?.firstOrNull()?.assets

    /**
     * Takes the first team association's teamId, and is null if that list is null or empty.
     */
    val teamId: Int?
        get() = playerTeamAssociations?.firstOrNull().run { this?.teamId }
}
