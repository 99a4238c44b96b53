/*
 * Describes one selectable game mode card in the create-pool list, with factories for the pickem
 * and survivor cards. Each factory fills the title and description from string resources and uses
 * a fixed logo drawable. The caller supplies the card state and the game mode. The diff callbacks
 * identify a card by its title and then compare every other field, so a new state for the same
 * title updates the existing card in place.
 */
package com.cydevia.pickem.createpool.ui.model

import androidx.annotation.DrawableRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class PickemGameModeCard(
    val title: String,
    val description: String,
    @DrawableRes val iconRes: Int,
    val state: GameModeCardState,
    val gameMode: GameMode,
) : PickemCreatePoolAdapter.ICreatePoolItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Title is the identity key, so two cards built by the same factory always match here,
        // whatever their state.
        return other is PickemGameModeCard && other.title == this.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as PickemGameModeCard
        return description == other.description && iconRes == other.iconRes &&
                state == other.state && gameMode == other.gameMode
    }

    companion object {
        /**
         * Taken from SportCaster.instance when the companion first loads; every later build call
         * reads its strings from this same Resources object.
         */
        private val resources = SportCaster.instance.resources
        fun buildPickem(
            state: GameModeCardState,
            gameMode: GameMode,
        ) = PickemGameModeCard(
            title = resources.getString(R.string.pickem_create_pool_pickem),
            description = resources.getString(R.string.pickem_create_pool_game_mode_pickem_description),
            iconRes = R.drawable.football_pickem_logo,
            state = state,
            gameMode = gameMode,
        )

        fun buildSurvivor(
            state: GameModeCardState,
            gameMode: GameMode,
        ) = PickemGameModeCard(
            title = resources.getString(R.string.pickem_create_pool_survivor),
            description = resources.getString(R.string.pickem_create_pool_game_mode_survivor_description),
            iconRes = R.drawable.football_pickem_survivor_logo,
            state = state,
            gameMode = gameMode,
        )
    }
}
