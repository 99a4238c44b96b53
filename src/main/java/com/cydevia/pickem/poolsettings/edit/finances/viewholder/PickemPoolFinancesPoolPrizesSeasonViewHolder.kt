/*
 * Shows the season payout switch together with a single validation message for the season payout
 * places. Tapping the row flips the switch. Each switch change, including one made in bind, is
 * forwarded to the listener. bind sets the switch from the model, then shows at most one error
 * text or hides the error view.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesSeasonModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPoolPrizesSeasonBinding

class PickemPoolFinancesPoolPrizesSeasonViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = PickemPoolFinancesSettingsPoolPrizesSeasonBinding.bind(itemView)

    init {
        binding.pickemPoolFinancesSettingsPoolPrizes2.setOnClickListener {
            // Flipping the switch here reaches the listener through the checked-change listener,
            // the same path as a direct tap on the switch.
            binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked = !binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked
        }
        binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSeasonPayoutChanged(isChecked)
        }
    }

    fun bind(model: PickemPoolFinancesPoolPrizesSeasonModel) {
        // The listener is already attached, so a changed state here is also sent to
        // onSeasonPayoutChanged.
        binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked = model.useSeasonPayout
        // The flags are checked in order and only the first true one is shown. For example, if the
        // places are empty and the percentages also do not total 100, only the empty-places
        // message appears.
        if (model.hasSeasonPlacesEmptyError) {
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.text = itemView.resources.getString(R.string.pickem_pool_finances_settings_pool_season_places_error)
        } else if (model.hasSeasonOnlyPercentageNot100Error) {
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.text = itemView.resources.getString(R.string.pickem_pool_finances_settings_season_places_only_percentage_not_100_error)
        } else if (model.hasWeeklyTotal100PercentageError) {
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.text = itemView.resources.getString(R.string.pickem_pool_finances_settings_use_season_percentage_but_weekly_100_error)
        } else {
            // GONE removes the error line's space, so the row collapses when there is no error.
            binding.pickemPoolFinancesSettingsPoolSeasonPlacesError.setVisibleOrGone(false)
        }
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_pool_prizes_season
        /**
         * The layout id is used as this row's view type.
         */
        val type = layout
    }
}
