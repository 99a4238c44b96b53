/*
 * Presents the weekly-tiebreaker setting as a switch row, forwarding each checked change to the
 * optional listener. Listeners are set once in init, and bind refreshes the checked state,
 * clickability and the lock overlay from the model on each reuse.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsWeeklyTiebreakerModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsWeeklyTiebreakerBinding

class PickemPoolSettingsWeeklyTiebreakerViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * The layout resource id is exposed as type and reused as layout, the resource inflated
         * for every holder.
         */
        val type = R.layout.pickem_pool_settings_weekly_tiebreaker
        private val layout = type
    }

    private val binding = PickemPoolSettingsWeeklyTiebreakerBinding.bind(itemView)

    init {
        with(binding) {
            pickemPoolSettingsWeeklyTiebreakerSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener?.onWeeklyTiebreakerChanged(isChecked)
            }
            // Tapping anywhere on the row flips the switch, whose callback then informs the
            // listener.
            pickemPoolSettingsWeeklyTiebreaker.setOnClickListener {
                pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked =
                    !pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked
            }
        }
    }

    fun bind(model: PickemPoolSettingsWeeklyTiebreakerModel) {
        with(binding) {
            // Setting isChecked fires the init callback when the state differs, so binding alone
            // can call onWeeklyTiebreakerChanged.
            pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked = model.useWeeklyTiebreaker
            // Locking disables clicks on the switch and the row together, and the foreground
            // overlay is shown only while locked.
            pickemPoolSettingsWeeklyTiebreakerSwitch.isClickable = !model.isLocked
            pickemPoolSettingsWeeklyTiebreaker.isClickable = !model.isLocked
            pickemPoolSettingsWeeklyTiebreakerForeground.setVisibleOrGone(model.isLocked)
        }
    }
}
