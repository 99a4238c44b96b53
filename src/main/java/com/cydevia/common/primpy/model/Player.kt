/*
 * Player model whose convenience getters read only the first stats entry and the first team
 * association.
 */
package com.cydevia.common.primpy.model

import com.cydevia.common.primpy.model.playerstats.PlayerTeamAssociation

class Player (
    val firstName: String?,
    val lastName: String?,
    val playerTeamAssociations: List<PlayerTeamAssociation>?,
    val playerStats: List<PlayerStats>?,
    val metaData: PlayerMetaData?
) {
    /**
     * Null when the stats list is missing, is empty, or its first entry has no assets.
     */
    val statAssets: Assets?
        get() = playerStats?.firstOrNull()?.assets

    val teamId: Int?
        get() = playerTeamAssociations?.firstOrNull()?.teamId
}
