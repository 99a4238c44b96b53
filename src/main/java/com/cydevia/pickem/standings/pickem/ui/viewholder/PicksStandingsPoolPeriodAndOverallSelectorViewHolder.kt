/*
 * Drives one RecyclerView row that lets the user choose a pool period from a popup list and switch
 * between weekly and overall segments, passing each choice to the click listener. bind stores the
 * model, and the tap handlers read it only when a tap happens, so a tap before any bind does
 * nothing. The popup field is non-null only while the popup is open, so the next tap on the
 * selector either opens or closes it.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.pickem.ui.adapter.IPicksStandingsPoolPeriodAndOverallClickListener
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsPoolPeriodAndOverallSelectionModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksStandingsOverallWeekSelectionItemBinding

class PicksStandingsPoolPeriodAndOverallSelectorViewHolder(parent: ViewGroup, private val clickListener: IPicksStandingsPoolPeriodAndOverallClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    
    companion object {
        private val layout = R.layout.picks_standings_overall_week_selection_item
        /**
         * Exposes the same layout resource id as the public type value.
         */
        val type = R.layout.picks_standings_overall_week_selection_item
    }

    private val binding: PicksStandingsOverallWeekSelectionItemBinding = PicksStandingsOverallWeekSelectionItemBinding.bind(itemView)
    /**
     * Null until the first bind, and replaced on each later bind, so handlers always see the most
     * recently bound model.
     */
    private var model: PicksStandingsPoolPeriodAndOverallSelectionModel? = null
    private var currentWeekDropdown: ListPopupWindow? = null

    init {
        binding.weekSelectorOutline.setOnClickListener {
            // The tap is ignored when no model is bound or it has no period options; the names are
            // taken in option order.
            model?.poolPeriodOptions?.let { poolPeriodOptions ->
                val poolPeriodNames = poolPeriodOptions.map { it.description }
                showWeekSelectorPopUp(binding.weekSelectorOutline, poolPeriodNames)
            }
        }

        binding.weeklyVsOverallSelector.setSegmentSelectedListener(object: OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                clickListener.onWeekOrOverallSelected(title)
            }
        })
    }

    fun bind(model: PicksStandingsPoolPeriodAndOverallSelectionModel) {
        this.model = model

        // When hidden, the selector text is left as it was.
        if (model.displayPoolPeriodSelector){
            binding.weekSelectorText.text = model.selectedPoolPeriod
            binding.weekSelectorDropdownGroup?.visibility = View.VISIBLE
        } else {
            binding.weekSelectorDropdownGroup?.visibility = View.GONE
        }
        
        // Segments are reset on every bind before the selection is applied, so the selection
        // refers to the new labels.
        binding.weeklyVsOverallSelector.setSegments(model.overallSelectorLabels)
        binding.weeklyVsOverallSelector.selectSegment(model.selectedSegment)
    }

    private fun showWeekSelectorPopUp(anchor: View?, options: List<String>) {
        if (anchor == null) {
            return
        }
        // Tapping the selector while the dropdown is open closes it
        if (currentWeekDropdown == null) {
            // A new popup is built on each open from the option names passed in for this tap.
            currentWeekDropdown = ListPopupWindow(itemView.context, null, tv.belsario.R.attr.listPopupWindowStyle)
            val adapter = ArrayAdapter(itemView.context, R.layout.pickem_one_line_popup_item, options)
            currentWeekDropdown?.setAdapter(adapter)
            currentWeekDropdown?.anchorView = anchor
            currentWeekDropdown?.setDropDownGravity(Gravity.BOTTOM)
            currentWeekDropdown?.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                if (position < 0 || position >= options.size) {
                    currentWeekDropdown?.dismiss()
                    return@setOnItemClickListener
                }

                // Row position indexes the options in the same order the names were built; an
                // option without an id closes the popup without notifying the listener.
                model?.poolPeriodOptions?.get(position)?.let {
                    it.id?.let { poolPeriodId ->
                        clickListener.onPoolPeriodSelected(poolPeriodId)
                    }
                }

                currentWeekDropdown?.dismiss()
            }
            // Clearing the field here is what lets the next tap open a new popup.
            currentWeekDropdown?.setOnDismissListener { currentWeekDropdown = null }
            currentWeekDropdown?.show()
        } else {
            // Dismissing fires the dismiss listener above, which resets the field to null.
            currentWeekDropdown?.dismiss()
        }
    }

}
