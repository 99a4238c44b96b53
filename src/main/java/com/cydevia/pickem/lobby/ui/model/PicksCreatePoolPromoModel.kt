/*
 * Holds the four optional strings the create-pool promo item shows, all read from AppConfigManager
 * by build, and answers diff checks by type alone. Any two instances count as the same item with
 * the same contents.
 */
package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter

/**
 * The model for displaying the create a pool promos
 */
class PicksCreatePoolPromoModel(
        val lobbyCreatePoolTitle: String?,
        val lobbyCreatePoolImageUrl: String?,
        val lobbyCreatePoolDescription: String?,
        val lobbyCreatePoolCta: String?
) : PicksLobbyAdapter.IPicksLobbyItem {

    companion object {
        fun build(): PicksCreatePoolPromoModel {
            // Every value is read from AppConfigManager when build runs, so a fresh build reflects
            // the current config.
            return PicksCreatePoolPromoModel(
                    AppConfigManager.getPicksLobbyCreatePoolTitle(),
                    AppConfigManager.getPicksLobbyCreatePoolLogo(),
                    AppConfigManager.getPicksLobbyCreatePoolDescription(),
                    AppConfigManager.getPicksLobbyCreatePoolCTA()
            )
        }
    }

    /**
     * This class only ever has one item, so all items are the same.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksCreatePoolPromoModel
    }

    /**
     * Always true, so differing strings between two instances never count as a content change.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
