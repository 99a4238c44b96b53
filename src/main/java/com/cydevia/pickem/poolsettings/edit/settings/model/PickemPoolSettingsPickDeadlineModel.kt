/*
 * A list item for the pick deadline setting. It pairs the chosen deadline option with the
 * string-array resource of options to show, which depends on the game type. build derives that
 * resource from gameType, so callers only pass the option and the type.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import androidx.annotation.ArrayRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem
import com.cysario.sclib.R

data class PickemPoolSettingsPickDeadlineModel(
        val deadlineOption: PickemPoolPickDeadlineType,
        @ArrayRes val optionsResource: Int,
        val gameType: GameType?
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsPickDeadlineModel

    /**
     * Only gameType is compared. optionsResource follows from gameType, but a change to
     * deadlineOption alone is not reported as a content change.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as PickemPoolSettingsPickDeadlineModel).gameType == gameType

    companion object {
        fun build(
                deadlineOption: PickemPoolPickDeadlineType,
                gameType: GameType?
        ): PickemPoolSettingsPickDeadlineModel {
            return PickemPoolSettingsPickDeadlineModel(
                    deadlineOption = deadlineOption,
                    optionsResource = getOptionsResource(gameType),
                    gameType = gameType
            )
        }

        @ArrayRes
        private fun getOptionsResource(gameType: GameType?): Int {
            // COLLEGE gets the college option list, while NFL, any other type and null all get the
            // full list. Identity comparison works here because enum constants are single
            // instances.
            return if (gameType === GameType.COLLEGE) {
                R.array.pickem_pool_settings_pick_deadline_options_college
            } else {
                R.array.pickem_pool_settings_pick_deadline_options_full
            }
        }
    }
}
