/*
 * Game lobby row built from a server Game config, matched across list updates by id and redrawn
 * when any displayed field changes. build returns null when id, action or displayName is null or
 * empty, so callers can drop incomplete entries, while subText and both logo URLs may stay null.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class GameLobbyModel(val id: String, val action: String, val title: String, val subText: String?, val logoLightUrl: String?, val logoDarkUrl: String?) : IPicksTabItem {

    override fun areContentsSame(iOther: IDiffCompare?): Boolean {
        val gameLobbyModel = iOther as GameLobbyModel
        return gameLobbyModel.action == this.action
                && gameLobbyModel.title == this.title
                && gameLobbyModel.subText == this.subText
                && gameLobbyModel.logoLightUrl == this.logoLightUrl
                && gameLobbyModel.logoDarkUrl == this.logoDarkUrl
    }

    override fun areItemsSame(iOther: IDiffCompare?): Boolean {
        return iOther is GameLobbyModel && iOther.id == this.id
    }

    companion object {
        fun build(game: Game): GameLobbyModel? {
            // Example: a displayName of "" gives null; the !! assertions below hold because this
            // check has already excluded null.
            return if (game.id.isNullOrEmpty() || game.action.isNullOrEmpty() || game.displayName.isNullOrEmpty()) {
                null
            } else GameLobbyModel(game.id!!, game.action!!, game.displayName!!, game.subText, game.logoLightUrl, game.logoOnDarkUrl)
        }
    }
}
