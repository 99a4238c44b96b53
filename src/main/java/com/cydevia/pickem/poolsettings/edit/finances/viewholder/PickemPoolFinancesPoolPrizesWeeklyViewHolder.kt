/*
 * Shows one settings row for weekly pool payouts: a switch with a wider tap area, an info icon, a
 * payout-required error and one line for weekly-places errors. User actions go out through the two
 * nullable listeners wired in init, and bind pushes model state in. The places error line shows at
 * most one message, chosen by a fixed order of checks.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesWeeklyModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPoolPrizesWeeklyBinding

class PickemPoolFinancesPoolPrizesWeeklyViewHolder(parent: ViewGroup,
                                                   val clickListener: IPickemPoolFinancesClickListener?,
                                                   private val infoClickListener: IPickemPoolSettingsInfoClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsPoolPrizesWeeklyBinding = PickemPoolFinancesSettingsPoolPrizesWeeklyBinding.bind(itemView)

    init {
        // Tapping the hit area only flips the switch; the report to clickListener comes from the
        // switch's own listener below, so both paths end in the same single onWeeklyPayoutChanged
        // call.
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked = !binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked
        }

        // Android fires this listener on programmatic changes as well, so when bind sets a
        // different value this also calls onWeeklyPayoutChanged; with a null clickListener the
        // event is simply dropped.
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.setOnCheckedChangeListener { _, isChecked ->
            clickListener?.onWeeklyPayoutChanged(isChecked)
        }

        binding.pickemPoolFinancesSettingsPoolPrizesInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.POOL_PRIZES)
        }
    }

    fun bind(model: PickemPoolFinancesPoolPrizesWeeklyModel) {
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked = model.useWeeklyPayout

        // This error is set independently of the places error below, so both can be visible at the
        // same time.
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklyError.setVisibleOrGone(model.hasPayoutRequiredError)

        // Places Error messages
        if (model.hasWeeklyPlacesEmptyError) {
            // The first matching flag wins: if hasWeeklyPlacesEmptyError and
            // hasWeeklyOnlyPercentageNot100Error are both true, only the places-required text is
            // shown.
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.text =
                    itemView.resources.getString(R.string.pickem_pool_finances_settings_weekly_payout_places_required_error)

        } else if (model.hasWeeklyOnlyPercentageNot100Error) {
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.text =
                    itemView.resources.getString(R.string.pickem_pool_finances_settings_weekly_places_only_percentage_not_100_error)

        } else if (model.hasWeeklyPercentageNot100SeasonDollarError) {
            // Reached only when neither of the two earlier places errors is set.
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.setVisibleOrGone(true)
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.text =
                    itemView.resources.getString(R.string.pickem_pool_finances_settings_places_weekly_percentage_not_100_season_dollar_error)

        } else {
            // no errors
            binding.pickemPoolFinancesSettingsPoolWeeklyPlacesError.setVisibleOrGone(false)
        }
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_pool_prizes_weekly
        /**
         * Holds the same resource id as layout, but is public while layout is used only for the
         * inflate in the constructor.
         */
        val type = R.layout.pickem_pool_finances_settings_pool_prizes_weekly
    }
}
