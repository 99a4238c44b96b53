/*
 * Inflates the college standings table header and sizes its conference and overall columns once,
 * during construction. Widths come from per-league dimension resources read through the item
 * view's context. League 1 gets one pair of widths, and leagues 5 and 6 share another. Any other
 * league throws when diagnostics are enabled and otherwise gets zero-width columns. The layout id
 * doubles as the view type.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsCollegeTableHeaderBinding

class CollegeTableHeaderViewHolder(parent: ViewGroup, val leagueInt: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.standings_college_table_header

        val type = layout
    }

    val binding: StandingsCollegeTableHeaderBinding

    init {
        binding = StandingsCollegeTableHeaderBinding.bind(itemView)
        val lp = binding.collegeTableHeaderConference.layoutParams
        // The existing layout params object is changed in place during construction, with no
        // explicit relayout request.
        lp.width = when (leagueInt) {
            // College football
            1 -> itemView.context.resources.getDimensionPixelSize(R.dimen.standings_header_conference_width_cfb)
            // Men's and women's college basketball
            5,
            6 -> itemView.context.resources.getDimensionPixelSize(R.dimen.standings_header_conference_width_cbk)
            else -> {
                // error throws IllegalStateException, so this only fails in diagnostic builds.
                // Release builds fall through to width 0.
                if (Diagnostics.isEnabled) {
                    error("Unsupported league " + Constants.leagueDescFromId(leagueInt))
                }
                0
            }
        }
        val lp2 = binding.collegeTableHeaderOverall.layoutParams
        // Same league mapping as the conference column, applied to the overall column's width.
        lp2.width = when (leagueInt) {
            // College football
            1 -> itemView.context.resources.getDimensionPixelSize(R.dimen.standings_header_overall_width_cfb)
            // Men's and women's college basketball
            5,
            6 -> itemView.context.resources.getDimensionPixelSize(R.dimen.standings_header_overall_width_cbk)
            else -> {
                if (Diagnostics.isEnabled) {
                    error("Unsupported league " + Constants.leagueDescFromId(leagueInt))
                }
                0
            }
        }
    }
}
