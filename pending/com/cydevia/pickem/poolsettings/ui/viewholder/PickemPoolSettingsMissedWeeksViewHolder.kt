/*
 * Shows the missed-weeks choice as two custom radio rows, ZERO and LOWEST_MINUS_ONE, plus an info
 * icon. Selection is drawn with isSelected rather than a checked state. toggleOptions is the only
 * place that sets it, and both bind and the row taps use it. A tap updates the rows first and then
 * reports the chosen type to the settings listener; bind only redraws and reports nothing.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsMissedWeeksModel
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsMissedWeeksType
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsMissedWeeksBinding

class PickemPoolSettingsMissedWeeksViewHolder(
    parent: ViewGroup,
    private val settingsListener: IPoolSettingsClickListener?,
    private val infoClickListener: IPoolSettingsUIClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsMissedWeeksBinding.bind(itemView)


    companion object {
        val type = R.layout.pickem_pool_settings_missed_weeks
        private val layout = R.layout.pickem_pool_settings_missed_weeks
    }

    init {
        binding.pickemPoolSettingsMissedWeeksZeroArea.setOnClickListener {
            // Selecting locally before the callback keeps the rows correct even if no rebind
            // follows. Tapping the row that is already selected still reports it again.
            toggleOptions(PoolSettingsMissedWeeksType.ZERO)
            settingsListener?.onMissedWeeksChanged(PoolSettingsMissedWeeksType.ZERO)
        }

        binding.pickemPoolSettingsMissedWeeksLowestMinus1Area.setOnClickListener {
            toggleOptions(PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE)
            settingsListener?.onMissedWeeksChanged(PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE)
        }

        // The info icon goes to the separate UI listener with MISSED_WEEKS, not to the settings
        // listener.
        binding.pickemPoolSettingsMissedWeeksInfo.setOnClickListener { infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.MISSED_WEEKS) }
    }

    fun bind(model: PickemPoolSettingsMissedWeeksModel) {
        toggleOptions(model.missedWeeksOption)
    }


    /**
     * At most one row is ever selected because each case sets both buttons. NONE clears both, so a
     * model with no option yet shows neither row selected.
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
}
