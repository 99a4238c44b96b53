/*
 * Renders the game-weights setting: an on/off switch, two ordering options (MIN_MAX and MAX_MIN)
 * and an info icon, wired to two separate listeners. Switch changes and option picks go to
 * settingsListener, while the info icon goes to infoClickListener with GAME_WEIGHTS. Unlike the
 * game-format row, every selection path, including bind, ends in swapOptionsSelection, which
 * reports onGameWeightsChanged to settingsListener. As a result, binding a model also pushes its
 * weights type back to the listener.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsGameWeightsModel
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsGameWeightsType
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsGameWeightsBinding

class PickemPoolSettingsGameWeightsViewHolder(
    parent: ViewGroup,
    private val settingsListener: IPoolSettingsClickListener?,
    private val infoClickListener: IPoolSettingsUIClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.pickem_pool_settings_game_weights
        val type = R.layout.pickem_pool_settings_game_weights
    }

    private val binding = PickemPoolSettingsGameWeightsBinding.bind(itemView)

    init {

        binding.pickemPoolSettingsGameWeightsInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.GAME_WEIGHTS)
        }

        // The surrounding area only flips the switch; the change listener below is what reports
        // onUseGameWeightsChanged, so area taps and direct switch taps share one notification
        // path.
        binding.pickemPoolSettingsGameWeightsSwitchArea.setOnClickListener {
            binding.pickemPoolSettingsGameWeightsSwitch.isChecked =
                !binding.pickemPoolSettingsGameWeightsSwitch.isChecked
        }

        binding.pickemPoolSettingsGameWeightsSwitch.setOnCheckedChangeListener { _, checked ->
            settingsListener?.onUseGameWeightsChanged(checked)
        }

        // The radio button and its surrounding area both select the same option, so either tap
        // target gives the same result.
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

    /**
     * Group visibility follows model.useGameWeights only here; flipping the switch reports to the
     * listener but does not show or hide the group until the row is bound again.
     */
    fun bind(model: PickemPoolSettingsGameWeightsModel) {
        binding.pickemPoolSettingsGameWeightsGroup.setVisibleOrGone(model.useGameWeights)
        // With the change listener already attached, this assignment also calls
        // onUseGameWeightsChanged when the value differs from the recycled switch's state.
        binding.pickemPoolSettingsGameWeightsSwitch.isChecked = model.useGameWeights
        swapOptionsSelection(model.gameWeights)
        val numberOfPicks = model.numberPicksPerPeriod

        // The same count fills both format arguments, so a numberPicksPerPeriod of 10 supplies 10
        // to each placeholder of the max-min subtitle.
        binding.pickemPoolSettingsGameWeightsMaxMinOptionSubtitle.text =
            itemView.resources.getString(
                R.string.pickem_pool_settings_game_weights_max_min_option_subtitle,
                numberOfPicks,
                numberOfPicks
            )
    }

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
        settingsListener?.onGameWeightsChanged(gameWeights)
    }

}
