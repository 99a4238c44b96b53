/*
 * Inflates the column header for the standings list and, once at construction, sizes the rank
 * column and shows or hides the correct-picks column. It has no bind method, so these settings
 * never change for the holder's lifetime.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeStandingsHeaderBinding

class PoolStandingsHeaderViewHolder(
    parent: ViewGroup,
    isBpm: Boolean,
    suppressCorrect: Boolean,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: PoolHomeStandingsHeaderBinding = PoolHomeStandingsHeaderBinding.bind(itemView)

    init {
        itemView.apply {
            // Uses the same rank width dimensions as PoolStandingsEntryViewHolder, so a header and
            // rows built with the same isBpm flag have rank columns of equal width.
            val params = binding.poolHomeStandingsHeaderColumnRank.layoutParams
            params?.let {
                if (isBpm) {
                    it.width = resources.getDimensionPixelSize(R.dimen.pool_home_standings_rank_width_bpm)
                } else {
                    it.width = resources.getDimensionPixelSize(R.dimen.pool_home_standings_rank_width_bpc)
                }
                binding.poolHomeStandingsHeaderColumnRank.layoutParams = it
            }
        }

        // GONE removes the column from layout, so the remaining columns take over its space.
        if (suppressCorrect) {
            binding.poolHomeStandingsHeaderColumnCorrect.visibility = View.GONE
        } else {
            binding.poolHomeStandingsHeaderColumnCorrect.visibility = View.VISIBLE
        }
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_standings_header
        @LayoutRes
        private val layout = R.layout.pool_home_standings_header
    }
}
