/*
 * Inflates the column-header row for the receiving section and decides in init, once for the
 * holder's lifetime, whether the fantasy-points header appears. The choice depends only on
 * leagueInt, so the header lines up with the receiving stat rows, which apply the same
 * Constants.isCollegeLeague test.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreReceivingHeaderItemBinding

class ReceivingHeaderViewHolder(
        parent: ViewGroup,
        leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreReceivingHeaderItemBinding = FootballBoxscoreReceivingHeaderItemBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueInt)) {
            binding.apply {
                boxscoreReceivingHeaderFpts.visibility = View.GONE
            }
        } else {
            binding.apply {
                boxscoreReceivingHeaderFpts.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_receiving_header_item
        const val type = layout
    }
}
