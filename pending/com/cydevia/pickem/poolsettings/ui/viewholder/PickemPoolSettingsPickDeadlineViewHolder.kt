/*
 * Shows the pick-deadline row of the pool settings list, with a text label and a dropdown for
 * choosing among deadline options. bind loads the option strings from the model's array resource
 * and shows the one at the deadline's ordinal. Tapping the options view opens a modal popup of
 * those strings. Picking an entry turns its index back into a deadline type by position, reports
 * it to the click listener, closes the popup and updates the label. The info icon reports the
 * pick-deadline content type to the info listener.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPickDeadlineModel
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPickDeadlineType
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsPickDeadlineBinding

class PickemPoolSettingsPickDeadlineViewHolder(parent: ViewGroup,
                                               private val clickListener: IPoolSettingsClickListener?,
                                               private val infoClickListener: IPoolSettingsUIClickListener?) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsPickDeadlineBinding.bind(itemView)
    /**
     * Holds the popup only while it is open. The dismiss listener clears it, so a null value means
     * the next tap opens a new popup.
     */
    private var currentDeadlineDropdown: ListPopupWindow? = null
    /**
     * Stays null until bind runs, so a tap on the options view before the first bind opens
     * nothing.
     */
    private var deadlineOptions: Array<String>? = null

    init {
        binding.pickemPoolSettingsPickDeadlineInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.PICK_DEADLINE)
        }

        binding.pickemPoolSettingsPickDeadlineOptions.setOnClickListener {
            deadlineOptions?.apply {
                showGameOptionsPopup(binding.pickemPoolSettingsPickDeadlineOptions, this)
            }
        }
    }

    fun bind(model: PickemPoolSettingsPickDeadlineModel) {
        // The array order must match the declaration order of the deadline type enum. Strings are
        // looked up by ordinal here and mapped back by index on selection. For example, a deadline
        // with ordinal 2 shows the third string, and picking row 2 yields values()[2].
        deadlineOptions = itemView.resources.getStringArray(model.optionsResource)
        deadlineOptions?.apply {
            binding.pickemPoolSettingsPickDeadlineOption.text = this[model.deadlineOption.ordinal]
        }
    }

    private fun showGameOptionsPopup(anchor: View?, options: Array<String>) {
        anchor?.apply {
            // A new popup and adapter are built on each open, from the options passed in at that
            // moment, so a rebind with another array takes effect on the next open.
            if (currentDeadlineDropdown == null) {
                currentDeadlineDropdown =
                        ListPopupWindow(context, null, R.attr.listPopupWindowStyle)

                val deadlineDropdownAdapter = ArrayAdapter(
                        context, R.layout.pickem_one_line_popup_item, options)
                currentDeadlineDropdown?.run {
                    setAdapter(deadlineDropdownAdapter)
                    anchorView = anchor
                    dropDownGravity = Gravity.BOTTOM
                    isModal = true

                    // Runs on every dismissal, whether from a selection, a second tap or a tap
                    // outside the modal popup.
                    setOnDismissListener {
                        currentDeadlineDropdown = null
                    }

                    // A position outside the options array reports nothing and only closes the
                    // popup.
                    setOnItemClickListener { parent, view, position, id ->
                        if (position >= 0 && position < options.size) {
                            clickListener?.onPickDeadlineChanged(getDeadlineOptionFromIndex(position))
                            currentDeadlineDropdown?.dismiss()
                            // The label is updated here directly, so it shows the choice before
                            // any rebind happens.
                            binding.pickemPoolSettingsPickDeadlineOption.text = options[position]
                        } else {
                            currentDeadlineDropdown?.dismiss()
                        }
                    }
                    show()
                }
            } else {
                // A second tap while the dropdown is open closes it
                currentDeadlineDropdown?.dismiss()
            }
        }
    }

    private fun getDeadlineOptionFromIndex(index: Int) : PickemPoolSettingsPickDeadlineType {
        // Maps by declaration position, so index 0 is the first constant of the enum.
        return PickemPoolSettingsPickDeadlineType.values()[index]
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_settings_pick_deadline
        /**
         * The view type is the same value as the layout resource id.
         */
        val type = layout
    }
}
