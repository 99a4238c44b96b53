/*
 * Shows the current pick-deadline choice as text and lets the user change it from a popup list.
 * bind() loads the option strings from the model's array resource and records the game type. Both
 * the info icon and the options click read these two values. The array position and the enum order
 * are assumed to match. bind() shows the entry at deadlineOption.ordinal, and a tap at index i is
 * reported as the entry at i. Until bind() runs, tapping the options does nothing and the info
 * icon shows the general deadline content.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPickDeadlineModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsPickDeadlineBinding

class PickemPoolSettingsPickDeadlineViewHolder(
    parent: ViewGroup,
    private val clickListener: IPoolSettingsClickListener?,
    private val infoClickListener: IPickemPoolSettingsInfoClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolSettingsPickDeadlineBinding =
        PickemPoolSettingsPickDeadlineBinding.bind(itemView)
    /**
     * Holds the popup only while it is open. It is non-null from creation until its dismiss
     * listener clears it.
     */
    private var currentDeadlineDropdown: SingleLineListPopupWindow? = null
    private var deadlineOptions: Array<String>? = null
    private var gameType: GameType? = null

    fun bind(model: PickemPoolSettingsPickDeadlineModel) {
        // With an array of three strings and deadlineOption at ordinal 2, the third string is
        // shown.
        deadlineOptions = itemView.resources.getStringArray(model.optionsResource)
        deadlineOptions?.let {
            binding.pickemPoolSettingsPickDeadlineOption.setText(it[model.deadlineOption.ordinal])
        }
        gameType = model.gameType
    }

    init {
        binding.pickemPoolSettingsPickDeadlineInfo.setOnClickListener {
            // A null gameType, or any game type other than COLLEGE, gets the general PICK_DEADLINE
            // content.
            if (gameType == GameType.COLLEGE)
                infoClickListener?.onInfoIconClicked(
                    PoolSettingsInfoContentType.PICK_DEADLINE_COLLEGE_ONLY
                )
            else
                infoClickListener?.onInfoIconClicked(
                    PoolSettingsInfoContentType.PICK_DEADLINE
                )
        }
        binding.pickemPoolSettingsPickDeadlineOptions.setOnClickListener {
            deadlineOptions?.let {
                showGameOptionsPopup(
                    binding.pickemPoolSettingsPickDeadlineOptions, it
                )
            }
        }
    }

    // Toggles the dropdown: opens it if closed, otherwise dismisses it
    private fun showGameOptionsPopup(view: View?, options: Array<String>) {
        if (view == null)
            return
        // Clearing the field in the dismiss listener is what lets the next tap build a new popup.
        // Each popup therefore uses the options array from the latest bind.
        if (currentDeadlineDropdown == null) {
            currentDeadlineDropdown = SingleLineListPopupWindow(
                view.context, view,
                options
            )
            currentDeadlineDropdown?.setOnDismissListener {
                currentDeadlineDropdown = null
            }
            currentDeadlineDropdown?.setOnItemClickListener { _: AdapterView<*>?, _: View?, i: Int, _: Long ->
                if (i < 0 || i >= options.size) {
                    currentDeadlineDropdown?.dismiss()
                    return@setOnItemClickListener
                }
                // The listener is told first, then the popup is dismissed, then the label is
                // updated locally. The label therefore shows the pick even before any rebind.
                clickListener?.onPickDeadlineChanged(getDeadlineOptionFromIndex(i))
                currentDeadlineDropdown?.dismiss()
                binding.pickemPoolSettingsPickDeadlineOption.setText(
                    options[i]
                )
            }
            currentDeadlineDropdown?.show()
        } else {
            currentDeadlineDropdown?.dismiss()
        }
    }

    /**
     * Maps a list index back to the enum by declaration order. Index 0 gives the first entry of
     * PickemPoolPickDeadlineType.
     */
    private fun getDeadlineOptionFromIndex(i: Int): PickemPoolPickDeadlineType =  PickemPoolPickDeadlineType.entries[i]

    companion object {
        val type = R.layout.pickem_pool_settings_pick_deadline
        private val layout = R.layout.pickem_pool_settings_pick_deadline
    }

}
