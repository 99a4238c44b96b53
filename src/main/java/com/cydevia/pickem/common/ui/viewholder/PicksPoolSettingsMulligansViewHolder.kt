/*
 * Shows a pool's mulligan setting as one RecyclerView row: a switch that turns mulligans on or
 * off, and a number that opens a dropdown of counts. The constructor inflates the row and sets up
 * the click handlers once. bind must then be called, and it stores the model, so later clicks read
 * whatever model was bound last. Neither the switch nor the dropdown changes the model. They only
 * report the chosen count through onMulligansChanged. The open popup is kept in a field, so a
 * second tap closes it instead of stacking another.
 */
package com.cydevia.pickem.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.pickem.common.ui.IMulliganSettingsClickListener
import com.cydevia.pickem.common.ui.model.PicksPoolSettingsMulligansModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksPoolSettingsSurvivorMulligansBinding

class PicksPoolSettingsMulligansViewHolder(
    parent: ViewGroup,
    val clickListener: IMulliganSettingsClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    /**
     * Non-null only while a popup is open. The dismiss listener sets it back to null, and that is
     * how showMulligansPopUp tells an open popup from a closed one.
     */
    private var mulligansDropdown: SingleLineListPopupWindow? = null
    /**
     * Null until the first bind, and every click handler does nothing while it is null.
     */
    private var mulligansModel: PicksPoolSettingsMulligansModel? = null
    private val binding: PicksPoolSettingsSurvivorMulligansBinding

    companion object {
        /**
         * The count sent when the row is switched on from off. It is also the text the option
         * shows before a count is bound.
         */
        private const val DEFAULT_NUMBER_OF_MULLIGANS_IF_TOGGLED_ON = 1
        private val layout = R.layout.picks_pool_settings_survivor_mulligans
        /**
         * The view type this row reports is the layout resource id itself.
         */
        val type = layout
    }

    init {
        binding = PicksPoolSettingsSurvivorMulligansBinding.bind(itemView)
        // bind makes this layer visible only for a locked model, so the empty listener then takes
        // the taps meant for the row.
        binding.picksSettingsMulligansForeground.setOnClickListener {
            // this on click lister is just to prevent any clicks on the foreground
        }
        // The whole background acts as the switch. It reads the switch's current state and asks
        // for the opposite: unchecked sends 1, checked sends 0. The switch itself is not flipped
        // here.
        binding.picksSettingsMulligansBackground.setOnClickListener {
            mulligansModel?.let { model ->
                if (model.isMulliganSettingChangeAllowed) {
                    val numberOfMulligans = if (!binding.picksSettingsMulligansSwitch.isChecked) {
                        DEFAULT_NUMBER_OF_MULLIGANS_IF_TOGGLED_ON
                    } else {
                        0
                    }
                    clickListener?.onMulligansChanged(numberOfMulligans)
                }
            }
        }
        // Both the number and its arrow run the same toggle. A second tap on either one closes the
        // popup.
        binding.picksPoolSettingsMulligansOption.setOnClickListener {
            buildAndDisplayMulliganOptions()
        }
        binding.picksPoolSettingsMulligansOptionArrow.setOnClickListener {
            buildAndDisplayMulliganOptions()
        }
    }

    fun bind(model: PicksPoolSettingsMulligansModel) {
        this.mulligansModel = model
        binding.apply {
            // Reset on every bind because rows are recycled. Otherwise a row last bound to a
            // locked model would keep its cover.
            picksSettingsMulligansForeground.visibility = View.GONE
            mulligansEnabledGroup.setVisibleOrGone(model.isMulligansEnabled)
            // Written on every bind and replaced below only when mulligans are enabled. A disabled
            // row therefore shows 1, the count that switching on would send.
            picksPoolSettingsMulligansOption.text = DEFAULT_NUMBER_OF_MULLIGANS_IF_TOGGLED_ON.toString()
            picksSettingsMulligansSwitch.isChecked = model.isMulligansEnabled
            picksSettingsMulligansSwitch.isEnabled = model.isMulliganSettingChangeAllowed
            picksSettingsMulligansAllowanceText.setVisibleOrGone(
                model.isMulligansAllowanceTextDisplayed && model.isMulligansEnabled
            )
            if (model.isMulligansEnabled) {
                picksPoolSettingsMulligansOption.text = model.numberOfMulligans.toString()
            }
            // Hidden when changes aren't allowed. Its click handler also checks the flag.
            picksSettingsMulligansBackground.setVisibleOrGone(model.isMulliganSettingChangeAllowed)
            // Locking overrides isMulliganSettingChangeAllowed: the switch is disabled even when
            // changes are allowed, and the foreground covers the row.
            if (model.isLocked) {
                picksSettingsMulligansSwitch.isEnabled = false
                picksSettingsMulligansForeground.visibility = View.VISIBLE
            }
        }
    }

    private fun buildAndDisplayMulliganOptions() {
        // A null model or null option list opens nothing. An empty list still opens an empty
        // popup.
        val options = mulligansModel?.dropdownOptions?.toTypedArray()
        options?.let {
            showMulligansPopUp(binding.picksPoolSettingsMulligansOption, it)
        }
    }

    private fun showMulligansPopUp(anchor: View?, options: Array<String>) {
        anchor?.let {
            // Opens a popup only when none is open; otherwise the tap dismisses the open one.
            if (mulligansDropdown == null) {
                val context = anchor.context
                mulligansDropdown = SingleLineListPopupWindow(context, anchor, options).apply {
                    // Clearing the field here, rather than in the item handler, also covers
                    // outside taps. The next open then builds a fresh popup with the current
                    // options.
                    setOnDismissListener { mulligansDropdown = null }
                }
                mulligansDropdown?.setOnItemClickListener { _, _, optionIndex, _ ->
                    if (optionIndex in 0 until options.size) {
                        val option = options[optionIndex]
                        // An option that doesn't parse as an integer is still shown as text, but
                        // it is not reported.
                        option.toIntOrNull()?.also {
                            clickListener?.onMulligansChanged(it)
                        }
                        mulligansDropdown?.dismiss()
                        // The label changes at once, without waiting for a new bind.
                        binding.picksPoolSettingsMulligansOption.text = option
                    } else {
                        mulligansDropdown?.dismiss()
                    }
                }
                mulligansDropdown?.show()
            } else {
                mulligansDropdown?.dismiss()
            }
        }
    }
}
