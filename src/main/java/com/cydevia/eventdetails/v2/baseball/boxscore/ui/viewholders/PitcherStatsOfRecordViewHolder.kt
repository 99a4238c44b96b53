/*
 * Shows a pitcher's stat line in a box score row; bind copies ten stat strings from
 * PitcherStatsModel into their text views.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BoxScorePitcherStatsIncludeBinding

class PitcherStatsOfRecordViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_pitchers_of_record_stat_item
        private const val layout = R.layout.baseball_boxscore_pitchers_of_record_stat_item
    }

    /**
     * The binding looks up the include's views inside itemView, so the inflated layout must
     * contain every view id this binding declares.
     */
    private val binding = BoxScorePitcherStatsIncludeBinding.bind(itemView)

    /**
     * Each field is overwritten on every call, so nothing from a previously bound pitcher remains,
     * and the background is never changed.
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
}
