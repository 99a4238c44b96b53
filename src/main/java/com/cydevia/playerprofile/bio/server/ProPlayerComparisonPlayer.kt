/*
 * Holds one player's data, which ProPlayerComparisonResponse reads from its "data" key. Each
 * getter looks up the current association again through PlayerBioHelper and returns null when none
 * is found.
 */
package com.cydevia.playerprofile.bio.server

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper

class ProPlayerComparisonPlayer(
    val playerId: String?,
    val firstName: String?,
    val lastName: String?,
    val playerTeamAssociations: List<PlayerTeamAssociation>?
) {

    fun getPosition(): String? {
        return PlayerBioHelper.getCurrentPlayerAssociation(playerTeamAssociations)?.position
    }

    fun getJerseyNumber(): String? {
        return PlayerBioHelper.getCurrentPlayerAssociation(playerTeamAssociations)?.jerseyNum
    }

    fun getCurrentTeamId(): Int? {
        return PlayerBioHelper.getCurrentPlayerAssociation(playerTeamAssociations)?.teamId
    }
}
