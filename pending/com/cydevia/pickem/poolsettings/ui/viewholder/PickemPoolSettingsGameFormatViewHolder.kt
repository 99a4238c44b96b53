/*
 * Renders the game-format choice as two exclusive options, straight up and against the spread, and
 * reports user picks to IPoolSettingsClickListener. Both user taps and bind go through
 * toggleOptions to update the selection. Only the tap handlers notify the listener, so binding a
 * model never echoes its value back.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsGameFormatModel
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsSpreadType
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsGameFormatBinding

class PickemPoolSettingsGameFormatViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    companion object {

        private val layout = R.layout.pickem_pool_settings_game_format
        val type = R.layout.pickem_pool_settings_game_format
    }

    private val binding = PickemPoolSettingsGameFormatBinding.bind(itemView)

    init {
        // The selection is updated locally before notifying, so the row shows the new choice even
        // if the listener is null or the list is not rebound.
        binding.pickemPoolSettingsGameFormatStraightUpArea.setOnClickListener {
            toggleOptions(PoolSettingsSpreadType.STRAIGHT_UP)
            listener?.onGameFormatChanged(PoolSettingsSpreadType.STRAIGHT_UP)
        }

        binding.pickemPoolSettingsGameFormatAgainstSpreadArea.setOnClickListener {
            toggleOptions(PoolSettingsSpreadType.AGAINST_SPREAD)
            listener?.onGameFormatChanged(PoolSettingsSpreadType.AGAINST_SPREAD)
        }
    }

    fun bind(model: PickemPoolSettingsGameFormatModel) {
        toggleOptions(model.gameFormat)
    }

    /**
     * Drives the radio buttons through isSelected rather than a checked state and keeps at most
     * one selected; NONE clears both, so a model with no format yet shows neither option picked.
     */
    private fun toggleOptions(gameFormat: PoolSettingsSpreadType) {
        when (gameFormat) {
            PoolSettingsSpreadType.STRAIGHT_UP -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = true
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = false
            }
            PoolSettingsSpreadType.AGAINST_SPREAD -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = false
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = true
            }
            PoolSettingsSpreadType.NONE -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = false
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = false
            }
        }
    }

}
