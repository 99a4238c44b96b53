/*
 * Renders one selectable week row and reports clicks on it. bind stores the model and fills the
 * week label, date range and check mark. The click listener is set once in init and reads the
 * model bound most recently, so a recycled holder reports its current row. The layout id serves as
 * the view type.
 */
package com.cydevia.leaguesections.scores.calendar.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.calendar.ui.ScoresWeekSelectionItemSelected
import com.cydevia.leaguesections.scores.calendar.ui.model.WeekDisplayModel
import com.cydevia.leaguesections.scores.calendar.util.WeekDisplayUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresWeekSelectionItemBinding

class ScoresWeekSelectionItemViewHolder(
    parent: ViewGroup,
    itemSelectedListener: ScoresWeekSelectionItemSelected
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
)
{
    val binding = ScoresWeekSelectionItemBinding.bind(itemView)
    /**
     * Stays null until the first bind, so a click before then does nothing.
     */
    private var model: WeekDisplayModel? = null

    init {
        itemView.setOnClickListener {
            // A row without a week game does nothing.
            model?.weekGame?.let { itemSelectedListener.onWeekItemSelected(it) }
        }
    }

    fun bind(
        model: WeekDisplayModel,
        selected: Boolean
    ) {
        this.model = model
        binding.scoresWeekSelectionWeek.text = WeekDisplayUtils.getWeekDisplay(model.weekGame, model.season, model.leagueInt, true)
        binding.scoresWeekSelectionRange.text = model.dateRange
        // INVISIBLE keeps the check mark's space, so the row layout is the same whether or not the
        // week is selected.
        binding.scoresWeekSelectionCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private val layout = R.layout.scores_week_selection_item
        @JvmField
        val type = layout
    }
}
