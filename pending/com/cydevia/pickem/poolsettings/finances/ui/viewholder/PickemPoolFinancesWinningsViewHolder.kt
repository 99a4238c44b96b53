/*
 * Binds the winnings row, which shows the current winnings tracking choice and lets the user pick
 * another from a dropdown. bind loads the option strings, sets the label and keeps the array. A
 * tap on the options view then opens a ListPopupWindow built from that array. A pick is mapped to
 * a PickemPoolFinancesSettingsTrackingType, sent to the finances listener and written to the
 * label. Taps on the options view do nothing until bind has run once.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesWinningsModel
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsWinningsBinding

class PickemPoolFinancesWinningsViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?, private val infoClickListener: IPoolSettingsUIClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsWinningsBinding = PickemPoolFinancesSettingsWinningsBinding.bind(itemView)

    /**
     * This is non-null only while a popup is open. The dismiss listener clears it, so the next tap
     * knows to build a fresh popup.
     */
    private var currentWinningsTrackingDropdown: ListPopupWindow? = null
    /**
     * bind sets this; while it is null, taps on the options view are ignored.
     */
    private var winningsTrackingOptions: Array<String>? = null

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
        val options = itemView.resources.getStringArray(R.array.pickem_pool_finances_settings_tracking_options)
        // The enum ordinal is used as an index into the string array, so ordinal 1 shows
        // options[1]. An ordinal past the end of the array falls back to the I_WILL_TRACK_WINNINGS
        // text.
        if (model.trackingOption.ordinal >= 0 && model.trackingOption.ordinal < options.size) {
            binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text = options[model.trackingOption.ordinal]
        } else {
            binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text = options[PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS.ordinal]
        }
        winningsTrackingOptions = options
    }

    // Opens the tracking options dropdown, or dismisses it if it is already showing
    private fun showWinningsTrackingOptionsPopup(anchor: View?, options: Array<String>) {
        anchor?.let {
            when (currentWinningsTrackingDropdown) {
                null -> {
                    // Each open builds a new modal popup, anchored below the options view and
                    // filled with the array that bind stored.
                    currentWinningsTrackingDropdown = ListPopupWindow(anchor.context, null, tv.belsario.R.attr.listPopupWindowStyle)
                    currentWinningsTrackingDropdown?.setAdapter(ArrayAdapter(anchor.context, R.layout.pickem_one_line_popup_item, options))
                    currentWinningsTrackingDropdown?.setAnchorView(anchor)
                    currentWinningsTrackingDropdown?.setDropDownGravity(Gravity.BOTTOM)
                    currentWinningsTrackingDropdown?.isModal = true
                    currentWinningsTrackingDropdown?.setOnDismissListener {
                        currentWinningsTrackingDropdown = null
                    }
                    currentWinningsTrackingDropdown?.setOnItemClickListener { _, _, i, _ ->
                        if (i in 0 until options.size) {
                            listener?.onWinningsTrackingOptionChanged(getWinningsTrackingOptionFromIndex(i))
                            currentWinningsTrackingDropdown?.dismiss()
                            binding.pickemPoolFinancesSettingsWinningsTrackingOptionLabel.text = options[i]
                        } else {
                            currentWinningsTrackingDropdown?.dismiss()
                        }
                    }
                    currentWinningsTrackingDropdown?.show()
                }
                else -> {
                    // A tap while the popup is showing closes it, and its dismiss listener then
                    // resets the reference to null.
                    currentWinningsTrackingDropdown?.dismiss()
                }
            }
        }
    }

    /**
     * Maps a list position to a type: index 1 gives TRACK_WINNINGS_FOR_ME, and any other index,
     * such as 0 or 2, gives I_WILL_TRACK_WINNINGS.
     */
    private fun getWinningsTrackingOptionFromIndex(position: Int): PickemPoolFinancesSettingsTrackingType = if (position == 1) PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME else PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_winnings
        val type = layout
    }
}
