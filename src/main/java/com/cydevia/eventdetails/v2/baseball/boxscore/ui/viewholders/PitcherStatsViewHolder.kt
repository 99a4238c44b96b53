/*
 * Inflates one pitcher's stat row and fills ten columns from a PitcherStatsModel. The holder is
 * created once per row view, and bind runs again each time the row is reused, overwriting every
 * column.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BoxScorePitcherStatsIncludeBinding

class PitcherStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * The binding is attached once to the inflated itemView, so bind only sets text and does no
     * view lookups.
     */
    private val binding = BoxScorePitcherStatsIncludeBinding.bind(itemView)

    /**
     * Values are assigned as given, with no formatting or empty checks in this method.
     */
    fun bind(pitcherStats: PitcherStatsModel) {
        binding.boxscorePitcherStatIp.text = pitcherStats.inningsPitched
        binding.boxscorePitcherStatHits.text = pitcherStats.hits
        binding.boxscorePitcherStatRuns.text = pitcherStats.runs
        binding.boxscorePitcherStatEarnedRuns.text = pitcherStats.earnedRuns
        binding.boxscorePitcherStatWalks.text = pitcherStats.walks
        binding.boxscorePitcherStatK.text = pitcherStats.strikeOuts
        binding.boxscorePitcherStatHr.text = pitcherStats.homeRuns
        binding.boxscorePitcherStatEra.text = pitcherStats.earnedRunAverage
        binding.boxscorePitcherStatWhip.text = pitcherStats.whip
        binding.boxscorePitcherStatFpts.text = pitcherStats.fantasyPoints
    }

    companion object {
        private const val layout = R.layout.baseball_boxscore_pitchers_stat_item
        /**
         * The layout resource id doubles as the view type, which keeps it distinct from holders
         * built on other layouts.
         */
        const val type: Int = layout
    }
}
