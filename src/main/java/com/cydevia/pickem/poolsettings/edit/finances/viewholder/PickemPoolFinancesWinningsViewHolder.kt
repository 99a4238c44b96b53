/*
 * Shows the winnings settings row: an info icon, plus a label naming how winnings are tracked, and
 * tapping the options area opens a dropdown of choices. bind resolves the label from the model's
 * tracking type and caches the string array the click handler needs, so the dropdown does nothing
 * until bind has run. Picking an entry maps its position back to a tracking type, reports it
 * through listener and updates the label in place. Tapping again while the dropdown is open closes
 * it instead.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesWinningsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsWinningsBinding

class PickemPoolFinancesWinningsViewHolder(parent: ViewGroup,
                                           val listener: IPickemPoolFinancesClickListener?,
                                           private val infoClickListener: IPickemPoolSettingsInfoClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsWinningsBinding = PickemPoolFinancesSettingsWinningsBinding.bind(itemView)
    /**
     * Null until the first bind; the click handler in init skips opening the popup while this is
     * null.
     */
    private var winningsTrackingOptions: Array<String>? = null
    /**
     * Non-null only while a dropdown is showing; its dismiss listener clears it, which lets the
     * next tap open a fresh one.
     */
    private var currentWinningsTrackingDropdown: SingleLineListPopupWindow? = null

    init {
        binding.pickemPoolFinancesSettingsWinningsInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.WINNINGS)
        }

        binding.pickemPoolFinancesSettingsWinningsTrackingOptions.setOnClickListener {
            winningsTrackingOptions?.let {
                showWinningsTrackingOptionsPopup(binding.pickemPoolFinancesSettingsWinningsTrackingOptions, it)
            }
        }
    }

    fun bind(model: PickemPoolFinancesWinningsModel) {
       val trackingOptions = itemView.resources.getStringArray(R.array.pickem_pool_finances_settings_tracking_options)
        val numTrackingOptions = trackingOptions.size
        // The enum ordinal is used directly as an index into the string array, so the label is
        // right only while the enum order matches the array order.
        val selectedOptionIndex = model.trackingOption.ordinal

        // Example: with two strings, ordinals 0 and 1 pick their own text, and any larger ordinal
        // takes the fallback branch.
        if (selectedOptionIndex in 0 until numTrackingOptions) {
            binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text = trackingOptions[model.trackingOption.ordinal]
        } else {
            // The fallback shows the I_WILL_TRACK_WINNINGS entry instead of indexing past the end
            // of the array.
            binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text =
                    trackingOptions[PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS.ordinal]
        }

        // Cached after the label is set, so the dropdown lists the same strings the label was
        // taken from.
        winningsTrackingOptions = trackingOptions
    }

    private fun showWinningsTrackingOptionsPopup(anchor: View?, options: Array<String>) {
        anchor?.let {
            // Works as a toggle: with no open dropdown a new one is created and shown, and an open
            // one is dismissed.
            if (currentWinningsTrackingDropdown == null) {
                currentWinningsTrackingDropdown = SingleLineListPopupWindow(it.context, it, options)
                currentWinningsTrackingDropdown?.setOnDismissListener { currentWinningsTrackingDropdown = null }
                // A position outside the options only closes the dropdown and does not notify
                // listener.
                currentWinningsTrackingDropdown?.setOnItemClickListener { _, _, position, _ ->
                    if (position >= 0 && position < options.size) {

                        //Let main adapter know that the tracking option has changed
                        listener?.onWinningsTrackingOptionChanged(getWinningsTrackingOptionFromIndex(position))

                        // dismiss the popup and show the selected option in the label
                        currentWinningsTrackingDropdown?.dismiss()
                        // The label is updated here at once, without waiting for the model to be
                        // bound again.
                        binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text = options[position]

                    } else {
                        currentWinningsTrackingDropdown?.dismiss()
                    }
                }
                currentWinningsTrackingDropdown?.show()
            } else {
                currentWinningsTrackingDropdown?.dismiss()
            }
        }
    }

    /**
     * Maps by explicit position rather than by ordinal: 1 gives TRACK_WINNINGS_FOR_ME, while 0 and
     * any other value give I_WILL_TRACK_WINNINGS.
     */
    private fun getWinningsTrackingOptionFromIndex(position: Int): PickemPoolFinancesSettingsTrackingType {
        return when (position) {
            1 -> PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME
            0 -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
            else -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
        }
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_winnings
        /**
         * Holds the same resource id as layout, but is public while layout is used only for the
         * inflate in the constructor.
         */
        val type = R.layout.pickem_pool_finances_settings_winnings
    }
}
