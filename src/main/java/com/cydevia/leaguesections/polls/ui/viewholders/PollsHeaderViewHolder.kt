/*
 * Binds the column-header row above a poll list. The record and pts labels and the pts visibility
 * read from the inflated layout are kept as defaults. Each bind first restores them, then applies
 * the overrides for the poll identifier, and sets the name field to the formatted last-updated
 * time.
 */
package com.cydevia.leaguesections.polls.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.polls.ui.model.PollHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsListHeaderPollsBinding

class PollsHeaderViewHolder internal constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: StandingsListHeaderPollsBinding = StandingsListHeaderPollsBinding.bind(itemView)
    /**
     * These are captured once from the inflated layout and form the baseline that a recycled
     * holder returns to before each bind.
     */
    private val defaultRecordText: CharSequence = binding.record.text
    private val defaultPtsText: CharSequence = binding.pts.text
    private val defaultPtsVisibility: Int = binding.pts.visibility

    fun bind(pollHeader: PollHeader) {
        binding.record.text = defaultRecordText
        binding.pts.text = defaultPtsText
        binding.pts.visibility = defaultPtsVisibility
        // Identifiers not listed here keep the restored defaults. The reset above is what stops a
        // holder reused from an rpi header from keeping the rpi pts label, or a bcs one from
        // keeping the average label.
        when (pollHeader.identifier) {
            "net" -> {
                binding.pts.visibility = View.GONE
            }
            "bcs" -> {
                binding.record.setText(R.string.standings_column_header_average)
                binding.pts.visibility = View.GONE
            }
            "rpi" -> {
                binding.pts.setText(R.string.standings_column_header_rpi)
            }
            "playoffselectioncommitteepoll" -> {
                binding.pts.visibility = View.GONE
            }
        }
        val updatedTime = pollHeader.lastUpdated
        if (updatedTime != null) {
            val updatedString = itemView.context.getString(R.string.polls_updated, updatedTime)
            binding.name.text = updatedString
        } else {
            // Clearing the text keeps a recycled holder from showing an earlier poll's update
            // time.
            binding.name.text = null
        }
    }

    companion object {
        private val layout: Int = R.layout.standings_list_header_polls
        val type: Int = layout
    }
}
