/*
 * Builds the pick-deadline row of the settings list. It pairs the selected deadline option with
 * the array resource id of the options to offer, chosen by game type. Diffing matches any row of
 * this class and always reports equal content.
 */
package com.cydevia.pickem.poolsettings.ui.model

import androidx.annotation.ArrayRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem
import com.cysario.sclib.R

data class PickemPoolSettingsPickDeadlineModel(
        val deadlineOption: PickemPoolSettingsPickDeadlineType,
        val optionsResource: Int
): IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsPickDeadlineModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = true

    companion object {
        /**
         * A null gameType falls through to the full options array, as any non-college type does.
         */
        fun build(deadlineOption: PickemPoolSettingsPickDeadlineType, gameType: GameType?): PickemPoolSettingsPickDeadlineModel {
            return PickemPoolSettingsPickDeadlineModel(
                    deadlineOption = deadlineOption,
                    optionsResource = getOptionsResource(gameType)
            )
        }

        // College pools use their own deadline options array; all others use the full one
        @ArrayRes
        private fun getOptionsResource(gameType: GameType?) =
            when (gameType) {
                GameType.COLLEGE -> R.array.pickem_pool_settings_pick_deadline_options_college
                else -> R.array.pickem_pool_settings_pick_deadline_options_full
            }
    }
}
