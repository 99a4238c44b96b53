/*
 * Inflates the pre-event leaderboard header row and, once in the constructor, hides round column
 * headers beyond the given round count; nothing changes afterwards because the class has no bind
 * method.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPreEventHeaderBinding

class LeaderboardPreEventHeaderViewHolder(parent: ViewGroup, rounds: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding = LeaderboardPreEventHeaderBinding.bind(itemView)

    companion object {
        @LayoutRes
        val layout: Int = R.layout.leaderboard_pre_event_header

        @LayoutRes
        val type: Int = R.layout.leaderboard_pre_event_header
    }

    /**
     * Each column shows only if rounds reaches its number: rounds = 2 shows r1 and r2 and hides
     * r3, and zero or less hides all three.
     */
    init {
        binding.r3.visibility = if (rounds >= 3) View.VISIBLE else View.GONE
        binding.r2.visibility = if (rounds >= 2) View.VISIBLE else View.GONE
        binding.r1.visibility = if (rounds >= 1) View.VISIBLE else View.GONE
    }
}
