/*
 * A game row for the More tab, created from a server Game config only when its id, action and
 * display name are all present. Diffing treats rows with an equal id as the same item and compares
 * every other field to detect changed contents.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreGameModel(val id: String,
                    val action: String,
                    val title: String,
                    val subText: String?,
                    val logoLightUrl: String?,
                    val logoDarkUrl: String?) : MoreAdapter.IMoreTabItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        (other as MoreGameModel).let {
            return it.action == action &&
                    it.title == title &&
                    it.subText == subText &&
                    it.logoLightUrl == logoLightUrl &&
                    it.logoDarkUrl == logoDarkUrl
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreGameModel && other.id == id
    }

    companion object {
        /**
         * Returns null when id, action or displayName is null or empty, so callers can drop
         * incomplete games; subText and both logo URLs may stay null.
         */
        fun build(game: Game): MoreGameModel? {
            if (!game.id.isNullOrEmpty() &&
                !game.action.isNullOrEmpty() &&
                !game.displayName.isNullOrEmpty()) {
                return MoreGameModel(
                    game.id!!,
                    game.action!!,
                    game.displayName!!,
                    game.subText,
                    game.logoLightUrl,
                    game.logoOnDarkUrl
                )
            }
            return null
        }
    }
}
