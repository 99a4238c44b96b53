/*
 * Shows the missed-weeks setting as two mutually exclusive options, zero and lowest minus one,
 * plus an info icon. bind() marks the option held by the model and applies the lock state. The
 * click listeners set up once in init mark the tapped option right away and then report it to the
 * settings listener. They do not wait for a new model. toggleOptions() is the one place that sets
 * the two indicators, so the tap path and the bind path keep the same pair state.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsMissedWeeksModel
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsMissedWeeksBinding

class PickemPoolSettingsMissedWeeksViewHolder(
    parent: ViewGroup, private val settingsListener: IPoolSettingsClickListener?,
    private val infoClickListener: IPickemPoolSettingsInfoClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolSettingsMissedWeeksBinding =
        PickemPoolSettingsMissedWeeksBinding.bind(itemView)

    /**
     * When the model is locked, both option areas and the info icon stop taking clicks, and the
     * foreground view is shown over the row. Unlocking reverses all four.
     */
    fun bind(model: PickemPoolSettingsMissedWeeksModel) {
        toggleOptions(model.missedWeeksOption)
        // These isClickable writes run after init has attached the click listeners. Attaching a
        // listener makes a view clickable again, so this order lets the locked value stand.
        binding.pickemPoolSettingsMissedWeeksZeroArea.isClickable = !model.isLocked
        binding.pickemPoolSettingsMissedWeeksLowestMinus1Area.isClickable = !model.isLocked
        binding.pickemPoolSettingsMissedWeeksInfo.isClickable = !model.isLocked
        binding.pickemPoolSettingsMissedWeekForeground.setVisibleOrGone(model.isLocked)
    }

    init {
        // The indicator is updated before the listener is told. The row shows the new choice even
        // when settingsListener is null.
        binding.pickemPoolSettingsMissedWeeksZeroArea.setOnClickListener {
            toggleOptions(PoolSettingsMissedWeeksType.ZERO)
            settingsListener?.onMissedWeeksChanged(
                PoolSettingsMissedWeeksType.ZERO
            )
        }
        binding.pickemPoolSettingsMissedWeeksLowestMinus1Area.setOnClickListener {
            toggleOptions(PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE)
            settingsListener?.onMissedWeeksChanged(
                PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE
            )
        }
        binding.pickemPoolSettingsMissedWeeksInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(
                PoolSettingsInfoContentType.MISSED_WEEKS
            )
        }
    }

    /**
     * Uses isSelected rather than a checked state. Every case writes both indicators, so at most
     * one is ever selected. NONE clears both, which shows that no option is chosen.
     */
    private fun toggleOptions(missedWeeksOption: PoolSettingsMissedWeeksType) {
        when (missedWeeksOption) {
            PoolSettingsMissedWeeksType.ZERO -> {
                binding.pickemPoolSettingsMissedWeeksZeroRadioButton.isSelected = true
                binding.pickemPoolSettingsMissedWeeksLowestMinus1RadioButton.isSelected = false
            }

            PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE -> {
                binding.pickemPoolSettingsMissedWeeksZeroRadioButton.isSelected = false
                binding.pickemPoolSettingsMissedWeeksLowestMinus1RadioButton.isSelected = true
            }

            PoolSettingsMissedWeeksType.NONE -> {
                binding.pickemPoolSettingsMissedWeeksZeroRadioButton.isSelected = false
                binding.pickemPoolSettingsMissedWeeksLowestMinus1RadioButton.isSelected = false
            }
        }
    }

    companion object {
        /**
         * type holds the same layout resource id that the private layout uses for inflation.
         */
        val type = R.layout.pickem_pool_settings_missed_weeks
        private val layout = R.layout.pickem_pool_settings_missed_weeks
    }
}
