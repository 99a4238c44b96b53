/*
 * Shows the start-week setting as a RecyclerView row. bind copies a PicksStartDateModel into the
 * views, and a tap on the options area opens a dropdown of every option label. Picking an entry
 * hands the matching PicksStartDateOption to the listener and closes the popup. Tapping again
 * while the popup is open just closes it. The dismiss listener clears the popup reference, so the
 * next tap builds a fresh window.
 */
package com.cydevia.pickem.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.FixedHeightListPopupWindow
import com.cydevia.pickem.common.IPicksPoolStartClickListener
import com.cydevia.pickem.common.applyPicksDropdownPopupDimensions
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsStartWeekBinding

class PicksPoolStartDateViewHolder(parent: ViewGroup, private val clickListener: IPicksPoolStartClickListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = PickemPoolSettingsStartWeekBinding.bind(itemView)

    /**
     * Non-null only while a popup is showing, so it also acts as the open/closed toggle for taps.
     */
    private var startDateDropdown: FixedHeightListPopupWindow? = null

    /**
     * Kept so that the handlers, installed once in init, read whichever model was bound last.
     */
    private var model: PicksStartDateModel? = null

    fun bind(model: PicksStartDateModel) {
        this.model = model

        // A null selection leaves the option text as it was.
        model.selectedOption?.let {
            binding.pickemPoolSettingsStartWeekOption.text = it.label
        }
        // A resource id of 0 means no drawable, so the warning icon is removed when displayWarning
        // is false.
        binding.pickemPoolSettingsStartWeekTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (model.displayWarning) R.drawable.ic_warning else 0, 0, 0, 0)
        // A locked model shows the foreground overlay and makes the options area unclickable, so
        // the dropdown cannot open.
        binding.pickemPoolSettingsStartWeekForeground.setVisibleOrGone(model.isLocked)
        binding.pickemPoolSettingsStartWeekOptions.isClickable = !model.isLocked
    }

    init {
        binding.pickemPoolSettingsStartWeekOptions.setOnClickListener {
            val options = model?.options?.let { weeks ->
                weeks.map {
                    it.label
                }.toTypedArray()
            }
            options?.let {
                showGameOptionsPopup(binding.pickemPoolSettingsStartWeekOptions, options)
            }
        }
    }

    private fun showGameOptionsPopup(anchor: View?, options: Array<String>) {
        if (anchor == null) {
            return
        }


        val win = startDateDropdown
        if (win == null) {
            startDateDropdown = FixedHeightListPopupWindow(anchor.context, anchor, options)
            startDateDropdown?.applyPicksDropdownPopupDimensions(anchor, options.size)
            startDateDropdown?.setOnDismissListener {
                startDateDropdown = null
            }
            startDateDropdown?.setOnItemClickListener { _, _, position, _ ->
                model?.options?.let {
                    // position indexes the label array built from this same options list, so it
                    // maps straight back to the option that was shown.
                    clickListener?.onStartWeekClicked(it[position])
                    startDateDropdown?.dismiss()
                }
            }
            startDateDropdown?.show()
        }
        else {
            win.dismiss()
        }
    }

    companion object {

        private val layout = R.layout.pickem_pool_settings_start_week
        /**
         * The layout id also serves as this row's adapter view type.
         */
        val type = layout
    }
}
