/*
 * Renders the NBA roster table header and turns taps on its column cells into sort requests by
 * column index. The init block wires each cell to the listener once. bind then clears every cell's
 * sorted marker and marks only the cell matching the model's sortColumn with its sortDirection.
 * The jersey, name and position cells are looked up without null checks, so the layout must
 * contain them. The other five cells use safe calls and may be absent.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cydevia.teampage.roster.ui.view.RosterHeaderCellView
import com.cysario.sclib.R

/**
 * Inflates the companion's layout with attachToRoot false, because RecyclerView attaches item
 * views itself.
 */
class NbaRosterHeaderViewHolder(parent: ViewGroup, private val onSortColumnClickedListener: OnSortColumnClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Listeners are set once per holder rather than in bind, because the index each cell reports
     * never changes.
     */
    init {
        // Column indices: 0 jersey, 1 name, 2 position, 3 height, 4 weight, 5 age, 6 exp, 7 college
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_jersey_number).setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(0)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_name).setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(1)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_position).setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(2)
        }

        // From here the lookups use safe calls. A layout without height, weight, age, exp or
        // college leaves those columns untappable instead of failing.
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_height)?.setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(3)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_weight)?.setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(4)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_age)?.setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(5)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_exp)?.setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(6)
        }

        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_college)?.setOnClickListener { _ ->
            onSortColumnClickedListener.onSortColumnClicked(7)
        }
    }

    fun bind(model: RosterHeaderModel) {
        // Every marker is cleared first, so a column sorted before does not stay marked when the
        // holder is rebound with a different sortColumn.
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_jersey_number).removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_name).removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_position).removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_height)?.removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_weight)?.removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_age)?.removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_exp)?.removeSorted()
        itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_college)?.removeSorted()

        // For example, sortColumn 4 calls setSorted on the weight cell only. A value outside 0 to
        // 7, or a column missing from the layout, leaves no cell marked.
        when (model.sortColumn) {
            0 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_jersey_number).setSorted(model.sortDirection)
            1 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_name).setSorted(model.sortDirection)
            2 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_position).setSorted(model.sortDirection)
            3 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_height)?.setSorted(model.sortDirection)
            4 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_weight)?.setSorted(model.sortDirection)
            5 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_age)?.setSorted(model.sortDirection)
            6 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_exp)?.setSorted(model.sortDirection)
            7 -> itemView.findViewById<RosterHeaderCellView>(R.id.roster_header_college)?.setSorted(model.sortDirection)
        }
    }

    companion object {
        val layout = R.layout.roster_header_nba
        /**
         * type holds the same value as layout, the resource id of the NBA header layout.
         */
        val type = layout
    }
}
