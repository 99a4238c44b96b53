/*
 * Shows the game-weights pool setting as a RecyclerView row and reports edits to an optional
 * settings listener. Click handlers are attached once in init, while bind copies a model into the
 * views each time the row is bound. Both paths send option choices through swapOptionsSelection,
 * which marks one radio button as selected and forwards the chosen PoolSettingsGameWeightsType.
 * Because bind sets the switch and the selection in code, binding also sends the model's own
 * values back through these same listener callbacks.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsGameWeightsModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsGameWeightsBinding

class PickemPoolSettingsGameWeightsViewHolder(
    parent: ViewGroup,
    private val settingsListener: IPoolSettingsClickListener?,
    private val infoClickListener: IPickemPoolSettingsInfoClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false)) {

    /**
     * Binds to the itemView that the constructor inflates from the companion's layout, so the
     * binding and the row share one view tree.
     */
    private val binding: PickemPoolSettingsGameWeightsBinding =
        PickemPoolSettingsGameWeightsBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsGameWeightsInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.GAME_WEIGHTS)
        }
        // The row area only flips the switch, so the switch's checked-change listener is the
        // single place that reports the new value.
        binding.pickemPoolSettingsGameWeightsSwitchArea.setOnClickListener {
            binding.pickemPoolSettingsGameWeightsSwitch.isChecked = !binding.pickemPoolSettingsGameWeightsSwitch.isChecked
        }
        // Runs for user taps and for the isChecked assignment in bind, but only when the checked
        // value actually changes.
        binding.pickemPoolSettingsGameWeightsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsListener?.onUseGameWeightsChanged(isChecked)
        }
        // The radio button and its surrounding area select the same option, so the two handlers
        // below must stay paired the same way.
        binding.pickemPoolSettingsGameWeightsMinMaxRadioButton.setOnClickListener {
            swapOptionsSelection(PoolSettingsGameWeightsType.MIN_MAX)
        }
        binding.pickemPoolSettingsGameWeightsMinMaxArea.setOnClickListener {
            swapOptionsSelection(PoolSettingsGameWeightsType.MIN_MAX)
        }
        binding.pickemPoolSettingsGameWeightsMaxMinRadioButton.setOnClickListener {
            swapOptionsSelection(PoolSettingsGameWeightsType.MAX_MIN)
        }
        binding.pickemPoolSettingsGameWeightsMaxMinArea.setOnClickListener {
            swapOptionsSelection(PoolSettingsGameWeightsType.MAX_MIN)
        }
    }

    fun bind(model: PickemPoolSettingsGameWeightsModel) {
        binding.pickemPoolSettingsGameWeightsGroup.setVisibleOrGone(model.useGameWeights)
        binding.pickemPoolSettingsGameWeightsSwitch.isChecked = model.useGameWeights
        // Forwards the model's option to onGameWeightsChanged on every bind, even when it matches
        // what the listener already has.
        swapOptionsSelection(model.gameWeights)

        val numberPicksPerPeriod = model.numberPicksPerPeriod
        // Both format arguments get the same count, so 5 picks per period puts 5 into each
        // placeholder.
        binding.pickemPoolSettingsGameWeightsMaxMinOptionSubtitle.text =
            itemView.resources.getString(R.string.pickem_pool_settings_game_weights_max_min_option_subtitle, numberPicksPerPeriod, numberPicksPerPeriod)

        // Allow these settings to be changed or not
        val isClickable = !model.isLocked
        // These flags are set after init has attached click listeners, and that order matters
        // because setOnClickListener makes a view clickable again, which would undo the lock.
        binding.pickemPoolSettingsGameWeightsSwitchArea.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsMinMaxArea.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsMaxMinArea.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsSwitch.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsInfo.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsMinMaxRadioButton.isClickable = isClickable
        binding.pickemPoolSettingsGameWeightsMaxMinRadioButton.isClickable = isClickable
        // The foreground view is shown or hidden to match the locked state, while the clickable
        // flags above block taps.
        binding.pickemPoolSettingsGameWeightsForeground.setVisibleOrGone(model.isLocked)

        // Show a warning icon on the title when the model asks for it
        binding.pickemPoolSettingsGameWeightsTitle.setCompoundDrawablesWithIntrinsicBounds(if (model.displayWarning) R.drawable.ic_warning else 0, 0, 0, 0)
    }

    /**
     * Tracks the choice with isSelected on both buttons: MIN_MAX selects the first button, MAX_MIN
     * selects the second, and NONE clears both.
     */
    private fun swapOptionsSelection(gameWeights: PoolSettingsGameWeightsType) {
        when (gameWeights) {
            PoolSettingsGameWeightsType.MIN_MAX -> {
                binding.pickemPoolSettingsGameWeightsMinMaxRadioButton.isSelected = true
                binding.pickemPoolSettingsGameWeightsMaxMinRadioButton.isSelected = false
            }
            PoolSettingsGameWeightsType.MAX_MIN -> {
                binding.pickemPoolSettingsGameWeightsMinMaxRadioButton.isSelected = false
                binding.pickemPoolSettingsGameWeightsMaxMinRadioButton.isSelected = true
            }
            PoolSettingsGameWeightsType.NONE -> {
                binding.pickemPoolSettingsGameWeightsMinMaxRadioButton.isSelected = false
                binding.pickemPoolSettingsGameWeightsMaxMinRadioButton.isSelected = false
            }
        }
        // Notifies on every call, whether the call came from a tap or from bind.
        settingsListener?.onGameWeightsChanged(gameWeights)
    }

    companion object {
        @LayoutRes private val layout = R.layout.pickem_pool_settings_game_weights
        /**
         * Exposes the layout resource id as type, so each holder kind has its own distinct value.
         */
        val type = layout
    }
}
