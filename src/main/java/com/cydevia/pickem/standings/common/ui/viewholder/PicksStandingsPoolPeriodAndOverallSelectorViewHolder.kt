/*
 * Renders a selector row with a segmented control and an optional week dropdown, and passes the
 * user's choices to the click listener. The listeners are set once in init and read the model
 * field when they fire, so they act on the most recently bound model. Each bind replaces that
 * field and refreshes the views. Tapping the outline opens a popup that lists the dropdown option
 * labels. Picking an entry reports that option's id and label, and the popup clears its own
 * reference when it is dismissed.
 */
package com.cydevia.pickem.standings.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.FixedHeightListPopupWindow
import com.cydevia.pickem.common.applyPicksDropdownPopupDimensions
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsPoolPeriodAndSegmentClickListener
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksStandingsOverallWeekSelectionItemBinding

class PicksStandingsPoolPeriodAndOverallSelectorViewHolder(
        parent: ViewGroup,
        private val clickListener: IPicksStandingsPoolPeriodAndSegmentClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.picks_standings_overall_week_selection_item

        @LayoutRes
        val type = layout
    }

    /**
     * Non-null only while a popup is open; the dismiss listener resets it to null, which lets the
     * next tap open a new popup.
     */
    private var currentWeekDropdown: FixedHeightListPopupWindow? = null
    /**
     * Null until the first bind; before then, taps on the outline do nothing and segment
     * selections pass null as the selected option.
     */
    private var model: PicksStandingsSelectorDropdownModel? = null
    private val binding = PicksStandingsOverallWeekSelectionItemBinding.bind(itemView)

    init {
        binding.weekSelectorOutline.setOnClickListener {
            model?.dropdownOptions?.map { option -> option.label }?.apply {
                showWeekSelectorPopUp(binding.weekSelectorOutline, this)
            }
        }

        binding.weeklyVsOverallSelector.setSegmentSelectedListener(object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                clickListener.onSegmentSelected(title, model?.selectedDropdownOption)
            }
        })

        binding.weeklyVsOverallSelector.setSegmentTextSize(itemView.context.resources.getDimension(R.dimen.picks_standings_tab_text_size))
    }

    fun bind(model: PicksStandingsSelectorDropdownModel) {
        this.model = model
        if (model.displayDropdown) {
            binding.weekSelectorText.text = model.selectedDropdownOption
            binding.weekSelectorDropdownGroup.visibility = View.VISIBLE
        } else {
            binding.weekSelectorDropdownGroup.visibility = View.GONE
        }
        binding.weeklyVsOverallSelector.setSegments(model.selectorLabels)
        binding.weeklyVsOverallSelector.selectSegment(model.selectedSegment)
    }

    // Toggles the dropdown: dismisses an open one, otherwise builds and shows a new one.
    private fun showWeekSelectorPopUp(view: View?, weekNames: List<String>) {
        view?.apply {
            // dismiss() returns Unit, not null, so the run block runs only when no popup is open;
            // a tap while a popup is open just closes it.
            currentWeekDropdown?.dismiss() ?: run {
                val weeks = weekNames.toTypedArray()
                val windowForColorPicker = FixedHeightListPopupWindow(itemView.context, view, weeks).also {
                    it.applyPicksDropdownPopupDimensions(view, weeks.size)
                }
                currentWeekDropdown = windowForColorPicker
                // A position inside the label list reports the matching dropdown option's id and
                // label, and the popup is dismissed in both branches.
                currentWeekDropdown?.setOnItemClickListener { _, _, which, _ ->
                    if (which >= 0 && which < weekNames.size) {
                        model?.dropdownOptions?.get(which)?.apply {
                            clickListener.onDropdownSelected(id, label)
                        }
                        currentWeekDropdown?.dismiss()
                    } else {
                        currentWeekDropdown?.dismiss()
                    }
                }
                currentWeekDropdown?.setOnDismissListener {
                    currentWeekDropdown = null
                }
                currentWeekDropdown?.show()
            }
        }
    }
}
