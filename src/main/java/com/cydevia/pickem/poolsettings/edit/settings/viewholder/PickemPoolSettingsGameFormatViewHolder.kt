/*
 * Binds a settings row offering two game formats, straight up and against the spread, as a pair of
 * tappable areas with radio buttons. toggleOptions marks at most one button selected. bind applies
 * the model's format through it without reporting anything, while a tap applies the tapped format
 * and then reports it to the listener. Locked rows ignore taps and show a foreground overlay.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameFormatModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsGameFormatBinding

class PickemPoolSettingsGameFormatViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsGameFormatBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsGameFormatStraightUpArea.setOnClickListener {
            // The selection is drawn before the listener is called, so the row reflects the tap
            // even when the listener is null.
            toggleOptions(PickemPoolSpreadType.STRAIGHT_UP)
            listener?.onGameFormatChanged(PickemPoolSpreadType.STRAIGHT_UP)
        }
        binding.pickemPoolSettingsGameFormatAgainstSpreadArea.setOnClickListener {
            toggleOptions(PickemPoolSpreadType.AGAINST_SPREAD)
            listener?.onGameFormatChanged(PickemPoolSpreadType.AGAINST_SPREAD)
        }
    }

    fun bind(model: PickemPoolSettingsGameFormatModel) = with(binding) {
        toggleOptions(model.gameFormat)
        // The description texts come from the model rather than being fixed in the layout.
        pickemPoolSettingsStraightUpOptionDesc.setText(model.straightUpDescriptionText)
        pickemPoolSettingsAgainstSpreadOptionDesc.setText(model.againstTheSpreadDescriptionText)

        pickemPoolSettingsGameFormatStraightUpArea.isClickable = !model.isLocked
        pickemPoolSettingsGameFormatAgainstSpreadArea.isClickable = !model.isLocked

        pickemPoolSettingsGameFormatForeground.setVisibleOrGone(model.isLocked)

        // Passing 0 for every other side leaves only the optional warning icon at the start of the
        // title.
        pickemPoolSettingsGameFormatTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (model.displayWarning)
                R.drawable.ic_warning
            else
                0,
            0,
            0,
            0
        )
    }

    private fun toggleOptions(gameFormat: PickemPoolSpreadType) {
        // Selection uses isSelected rather than a checked state, so setting it fires no listeners;
        // NONE clears both buttons.
        when (gameFormat) {
            PickemPoolSpreadType.STRAIGHT_UP -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = true
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = false
            }
            PickemPoolSpreadType.AGAINST_SPREAD -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = false
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = true
            }
            PickemPoolSpreadType.NONE -> {
                binding.pickemPoolSettingsStraightUpRadioButton.isSelected = false
                binding.pickemPoolSettingsAgainstSpreadRadioButton.isSelected = false
            }
        }
    }

    companion object {
        private val layout = R.layout.pickem_pool_settings_game_format
        val type = R.layout.pickem_pool_settings_game_format
    }
}
