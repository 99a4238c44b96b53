/*
 * Shows a flat list of week headers and week rows from weekModels and highlights the one week
 * whose position matches selectedWeekIndex. getItemViewType maps each model's class to a layout
 * resource id, and onCreateViewHolder maps that id back to a holder. onBindViewHolder then casts
 * the model to the type that holder expects. The list, schedule data and selected index are fixed
 * at construction, so a new selection needs a new adapter.
 */
package com.cydevia.leaguesections.scores.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.calendar.ui.model.IWeekModel
import com.cydevia.leaguesections.scores.calendar.ui.model.WeekDisplayModel
import com.cydevia.leaguesections.scores.calendar.ui.model.WeekHeaderModel
import com.cydevia.leaguesections.scores.calendar.ui.viewholders.ScoresWeekHeaderViewHolder
import com.cydevia.leaguesections.scores.calendar.ui.viewholders.ScoresWeekSelectionItemViewHolder
import com.cydevia.leaguesections.scores.calendar.viewmodels.WeekScheduleData
import com.cysario.sclib.R

/**
 * This [RecyclerView.Adapter] will display and highlight the selected week item. This will show headers if any
 */
class ScoresWeekSelectionAdapter(
    private val weekModels: ArrayList<IWeekModel>,
    private val scheduleData: WeekScheduleData?,
    private val selectedWeekIndex: Long,
    private val itemSelectedListener: ScoresWeekSelectionItemSelected
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Layout ids double as view type codes, so these branches must match what
            // getItemViewType returns; any other code throws.
            R.layout.recycler_group_header -> {
                ScoresWeekHeaderViewHolder(parent)
            }
            R.layout.scores_week_selection_item -> {
                ScoresWeekSelectionItemViewHolder(parent, itemSelectedListener)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = weekModels[position]
        if (holder is ScoresWeekSelectionItemViewHolder) {
            // A row is selected when its weekGame's position in scheduleData.weeks equals
            // selectedWeekIndex, e.g. weeks [A, B, C] with weekGame B gives 1, selected when
            // selectedWeekIndex is 1; null scheduleData or weeks compares null to a Long, so
            // nothing is highlighted.
            val isSelected = model.let {
                // This cast holds because only WeekDisplayModel yields this holder's view type.
                model as WeekDisplayModel
                scheduleData?.weeks?.indexOf(model.weekGame)?.toLong() == selectedWeekIndex
            }

            holder.bind(model as WeekDisplayModel, isSelected)
        } else if (holder is ScoresWeekHeaderViewHolder) {
            holder.bind(model as WeekHeaderModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = weekModels[position]
        // Any IWeekModel other than these two types throws.
        return when (model) {
            is WeekHeaderModel -> {
                R.layout.recycler_group_header
            }
            is WeekDisplayModel -> {
                R.layout.scores_week_selection_item
            }
            else -> {
                throw IllegalArgumentException("Invalid model type")
            }
        }
    }

    override fun getItemCount(): Int {
        return weekModels.size
    }
}
